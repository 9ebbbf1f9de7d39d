/*
 * Draws a GMF polyline connection either fully opaque or faint, depending on a blend flag that
 * setAlphaBlended changes and that paint reads. A repaint happens only when the flag actually
 * changes.
 */
package com.zenriza.gmf.map.diagram.custom.figures;

import org.eclipse.draw2d.Graphics;
import org.eclipse.gmf.runtime.draw2d.ui.figures.PolylineConnectionEx;

public class BlendableLinkFigure extends PolylineConnectionEx implements IBlendableFigure {

    private boolean alphaBlended = false;

    public BlendableLinkFigure() {
        super();
    }

    @Override
    public void paint(Graphics graphics) {
        graphics.pushState();
        // Alpha 255 is opaque and 20 leaves the link barely visible. The pushed state is popped
        // after painting, so the alpha does not leak to figures painted later.
        graphics.setAlpha(!alphaBlended ? 0xFF : 20);

        super.paint(graphics);

        graphics.popState();
    }

    public void setAlphaBlended(boolean value) {
        if (value == alphaBlended) {
            return;
        }

        alphaBlended = value;

        repaint();
    }

    public boolean isAlphaBlended() {
        return alphaBlended;
    }

}
