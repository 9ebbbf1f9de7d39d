/*
 * Displays a field name as a single wrapping label filling the width of a zero-margin grid. The
 * label asks this figure for its foreground color, so subclasses overriding
 * getLocalForegroundColor control the text color. Mouse listeners are attached to the label rather
 * than to this figure. setDisablementColor records disabled and mapped states, and the text turns
 * light grey only when both are true.
 */
package com.zenriza.gmf.map.diagram.custom.figures;

import com.zenriza.gmf.map.diagram.custom.tooltip.TooltipHelper;

import org.eclipse.draw2d.Border;
import org.eclipse.draw2d.ColorConstants;
import org.eclipse.draw2d.Figure;
import org.eclipse.draw2d.GridData;
import org.eclipse.draw2d.GridLayout;
import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.MouseListener;
import org.eclipse.gmf.runtime.draw2d.ui.figures.WrappingLabel;
import org.eclipse.swt.graphics.Color;

/**
 * The figure use to represent a logical field 
 */
public class LogicalFieldFigure extends Figure implements TooltipHelper.ITooltipable {

    /** The label to display the logical field label */
    private WrappingLabel labelFigure;

    private IFigure improvedTooltip;

    public IFigure getImprovedTooltip() {
        return improvedTooltip;
    }

    public void setImprovedTooltip(IFigure tooltip) {
        improvedTooltip = tooltip;
    }

    public LogicalFieldFigure() {

        super();

        GridLayout gl = new GridLayout();
        // All spacing and margins are zero, so the figure is as large as its label.
        gl.horizontalSpacing = 0;
        gl.marginHeight = 0;
        gl.marginWidth = 0;
        gl.verticalSpacing = 0;
        setLayoutManager(gl);
        labelFigure = new WrappingLabel("") {

            // Overridden to do nothing, so selection changes do not reach the WrappingLabel.
            public void setSelected(boolean selected) {

                // selection is ignored by the label
            }

            public Color getLocalForegroundColor() {

                // Delegates to the enclosing figure, which lets LogicalFieldFigure and its
                // subclasses decide the label text color.
                return LogicalFieldFigure.this.getLocalForegroundColor();
            }
        };
        add(labelFigure);
        // The label fills the width and sits at the top without taking extra height.
        setConstraint(labelFigure, new GridData(GridData.FILL, GridData.BEGINNING, true, false));

        // Sets the label's own stored color; the color the label reports still comes from the
        // enclosing figure.
        labelFigure.setForegroundColor(ColorConstants.black);
    }

    /**
     * Get the figure table label 
     * @return the table label figure
     */
    public WrappingLabel getFieldLabelFigure() {

        return labelFigure;
    }

    public void setBorder(Border border) {
        super.setBorder(border);
    }

    public void addMouseListener(MouseListener listener) {

        // Listeners go to the label, the only child, so mouse events arrive through it.
        labelFigure.addMouseListener(listener);
    }

    private boolean disablementColor = false;
    private boolean mapped = false;

    /*
     * Grey color is used when mapped and disabled;
     * repaints only if a state is changed
     */
    public void setDisablementColor(boolean disabled, boolean mapped) {
        // Each state repaints only when it changes, so repeating the same values does no painting.
        // Changing both states repaints twice.
        if (disabled != disablementColor) {
            disablementColor = disabled;
            labelFigure.repaint();
        }
        if (mapped != this.mapped) {
            this.mapped = mapped;
            labelFigure.repaint();
        }
    }

    public Color getLocalForegroundColor() {
        // Light grey only for disabled and mapped together; disabled but unmapped, for example,
        // keeps the inherited color.
        if (mapped == true && disablementColor == true)
            return ColorConstants.lightGray;
        return super.getLocalForegroundColor();
    }

}
