/*
 * Draws a small clickable tool icon for an edit part and starts the tool's drag when it is
 * pressed. The handle keeps a separate inner figure that stacks the descriptor's image, optional
 * background colour and border. Its locator places the handle over that inner figure, and its
 * hover listener swaps the inner figure's border. Pressing asks the descriptor for a drag tracker,
 * and the handle claims every hit inside its bounds so the press reaches it.
 */
package com.zenriza.gmf.map.diagram.custom.edit.policies.tools;

import org.eclipse.draw2d.Border;
import org.eclipse.draw2d.Figure;
import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.ImageFigure;
import org.eclipse.draw2d.Label;
import org.eclipse.draw2d.LineBorder;
import org.eclipse.draw2d.Locator;
import org.eclipse.draw2d.MarginBorder;
import org.eclipse.draw2d.MouseEvent;
import org.eclipse.draw2d.MouseMotionListener;
import org.eclipse.draw2d.StackLayout;
import org.eclipse.draw2d.TreeSearch;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.gef.DragTracker;
import org.eclipse.gef.handles.AbstractHandle;
import org.eclipse.gmf.runtime.diagram.ui.editparts.IGraphicalEditPart;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.Image;

/**
 * Mouse-over handle showing a tool descriptor's image.
 */
public class ToolHandle extends AbstractHandle {

    private IToolDescriptor descriptor;
    private ImageFigure figureImage;
    /**
     * Inner figure holding the image. getFigure returns this rather than the handle, and the
     * locator sizes the handle to match it.
     */
    private IFigure figure = new Figure();
    
    protected static Color hoverColor = new Color(null, 222, 239, 255);
    protected static Color borderColor = new Color(null, 102, 167, 232);
    protected static Color selectedColor = new Color(null, 191, 223, 255);
    
    /**
     * A 1-pixel margin, matching the width of the default LineBorder used on hover, so swapping
     * borders does not shift the image.
     */
    public static Border NO_BORDER = new MarginBorder(1);
    public static Border HOVER_BORDER = new LineBorder(borderColor);
    
    /**
     * While true, entering or leaving the handle leaves the border unchanged.
     */
    protected boolean isSelected = false;
    private Color unhoverColor;

    public ToolHandle(IGraphicalEditPart gep, IToolDescriptor descriptor) {
        // No locator is passed here; the one set at the end of the constructor takes its place.
        super(gep, null);
        figure.setLayoutManager(new StackLayout());
        this.descriptor  = descriptor;
        figureImage = new ImageFigure(descriptor.getImage());
        figure.add(figureImage);
        figure.setBorder(NO_BORDER);
        if (descriptor.getBackgroundColor() != null) {
            figure.setOpaque(true);
            figure.setBackgroundColor(descriptor.getBackgroundColor());
        }
        
        addMouseMotionListener(new MouseMotionListener.Stub() {
            public void mouseMoved(MouseEvent me) {
                validate();
            }
            
            public void mouseEntered(MouseEvent me) {
                if (!isSelected) {
                    figure.setBorder(HOVER_BORDER);
                    // Records the handle's background colour from before the hover in
                    // unhoverColor.
                    unhoverColor = getBackgroundColor();
                    validate();
                }
            }
            public void mouseExited(MouseEvent me) {
                if (!isSelected) {
                    figure.setBorder(NO_BORDER);
                    validate();
                }
            }
        });
    
        setToolTip(new Label(descriptor.getDescription()));
        
        setLocator(new Locator() {

                public void relocate(IFigure target) {
                    // Converts the inner figure's bounds from its own coordinates to absolute,
                    // then into this handle's relative coordinates, so the handle covers exactly
                    // where the image is drawn.
                    Rectangle r = getFigure().getBounds().getCopy();
                    getFigure().translateToAbsolute(r);
                    translateToRelative(r);
                    target.setBounds(r);
                }});
    }

    public void setImage(Image img) {
        figureImage.setImage(img);
    }
    
    public IFigure getFigure() {
        return figure;
    }
    
    @Override
    protected DragTracker createDragTracker() {
        // Passes the owning edit part, and this handle as the trigger figure.
        return getDescriptor().createTracker((IGraphicalEditPart)getOwner(), this);
    }
    
    public IFigure findFigureAt(int x, int y, TreeSearch search) {
        // Any point inside the handle's bounds resolves to the handle itself, ignoring the search
        // filter, so the handle receives the press instead of a figure beneath it.
        if (getBounds().contains(x, y)) {
            return this;
        }
        return super.findFigureAt(x, y, search);
    }

    public void validate() {
        super.validate();
    }

    /**
     * Gets the descriptor.
     * 
     * @return Returns a IToolDescriptor
     */
    public IToolDescriptor getDescriptor() {
        return descriptor;
    }
}
