/*
 * Provides a rectangle with a beveled scheme border that can be faded as a group. Setting the
 * blend flag stores it, passes the same value to the nearest blendable figures below this one, and
 * repaints. Paint then draws the rectangle and its children under an alpha of 255 or 20.
 */
package com.zenriza.gmf.map.diagram.custom.figures;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.draw2d.ColorConstants;
import org.eclipse.draw2d.Graphics;
import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.RectangleFigure;
import org.eclipse.draw2d.SchemeBorder;
import org.eclipse.swt.graphics.Color;

public class BlendableRectangleFigure extends RectangleFigure implements IBlendableFigure {

    private boolean alphaBlended = false;

    public BlendableRectangleFigure() {
        super();
        // The first color row is the highlight side and the second the shadow side. Light shades
        // against dark shades give the raised bevel.
        SchemeBorder.Scheme sch = new SchemeBorder.Scheme(
                new Color[] {
                        ColorConstants.button, ColorConstants.buttonLightest, ColorConstants.button },
                new Color[] {
                        ColorConstants.buttonDarkest, ColorConstants.buttonDarker, ColorConstants.button });
        SchemeBorder border = new SchemeBorder(sch);
        setBorder(border);
    }

    @Override
    public void paint(Graphics graphics) {
        graphics.pushState();
        graphics.setAlpha(!alphaBlended ? 0xFF : 20);

        super.paint(graphics);

        graphics.popState();
    }

    public void setAlphaBlended(boolean value) {
        if (value == alphaBlended) {
            return;
        }

        alphaBlended = value;
        // Descendants get the same flag so they fade together with this figure. A blendable
        // descendant decides for itself whether to pass the flag further down.
        for (IBlendableFigure f : getDescendantBlendableFigures(this)) {
            f.setAlphaBlended(value);
        }

        repaint();
    }

    @SuppressWarnings({ "rawtypes", "unchecked" })
    private List<IBlendableFigure> getDescendantBlendableFigures(IFigure f) {
        List<IBlendableFigure> l = new ArrayList<IBlendableFigure>();
        for (Object o : f.getChildren()) {
            if (o instanceof IBlendableFigure) {
                l.add((IBlendableFigure) o);
            } else {
                l.addAll(getDescendantBlendableFigures((IFigure) o));
            }
        }
        return l;
    }

    public boolean isAlphaBlended() {
        return alphaBlended;
    }

}
