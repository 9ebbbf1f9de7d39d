/*
 * Shows a logical field whose text color can come from callbacks and which fades when blended. The
 * constructor stores a width scale and two optional color callbacks. getLocalForegroundColor and
 * setForegroundColor consult these callbacks before falling back to the inherited colors. Paint
 * lowers the alpha only when no enclosing figure has already lowered it.
 */
package com.zenriza.gmf.map.diagram.custom.figures;

import org.eclipse.draw2d.ColorConstants;
import org.eclipse.draw2d.Graphics;
import org.eclipse.swt.graphics.Color;

public class DatastoreFieldFigure extends LogicalFieldFigure implements IBlendableFigure {

    private int transparentPixelWidth = 0;
    private boolean alphaBlended;
    private int transparentWidth;
    /**
     * Either overrider may be null; a null overrider, or a null color from one, means the
     * inherited color is used.
     */
    private ColorOverrider localForegroundOverrider;
    private ColorOverrider foregroundOverrider;

    /*
     * transparentWidth scales the transparent pixel width; the overriders,
     * when they return a color, replace the foreground colors.
     */
    public DatastoreFieldFigure(
            int transparentWidth,
            ColorOverrider localForegroundOverrider,
            ColorOverrider foregroundOverrider) {
        this.localForegroundOverrider = localForegroundOverrider;
        this.foregroundOverrider = foregroundOverrider;
        this.transparentWidth = transparentWidth;
    }

    @Override
    public void paint(Graphics graphics) {
        graphics.pushState();
        // Only a fully opaque context is changed, so inside a faded container the container's
        // lower alpha is kept. Otherwise blending uses 0x7E, about half opacity.
        if (graphics.getAlpha() == 255) {
            graphics.setAlpha(!alphaBlended ? 0xFF : 0x7E);
        }
        super.paint(graphics);
        graphics.popState();
    }

    public int getTransparentPixelWidth() {
        // The stored width multiplied by the constructor scale; for example 3 times 2 gives 6.
        // With the default stored width of 0 the result is 0.
        return transparentPixelWidth * transparentWidth;
    }

    public void setTransparentPixelWidth(int transparentPixelWidth) {
        this.transparentPixelWidth = transparentPixelWidth;
    }

    //begin foreground color overrides
    @Override
    public Color getLocalForegroundColor() {
        // The label inside LogicalFieldFigure takes its color from this method, so the overrider's
        // color becomes the field text color.
        if (localForegroundOverrider != null) {
            Color c = localForegroundOverrider.getColor();
            if (c != null) {
                return c;
            }
        }
        return super.getLocalForegroundColor();
    }

    @Override
    public void setForegroundColor(Color fg) {
        // Only the exact ColorConstants.black instance is replaced, compared by reference. Any
        // other color, or black when the overrider returns null, is applied as given.
        if (fg == ColorConstants.black && foregroundOverrider != null) {
            Color color = foregroundOverrider.getColor();
            if (color != null) {
                super.setForegroundColor(color);
                return;
            }
        }
        super.setForegroundColor(fg);
    }
    //end foreground color overrides

    @Override
    public void setAlphaBlended(boolean value) {
        if (value == alphaBlended) {
            return;
        }

        alphaBlended = value;

        repaint();

    }

    @Override
    public boolean isAlphaBlended() {
        return alphaBlended;
    }

    public interface ColorOverrider {
        Color getColor();
    }
}
