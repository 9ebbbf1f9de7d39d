/*
 * Contract for a clickable diagram tool: its image, tooltip text, optional background color,
 * enabled state, and the drag tracker that performs its action on an edit part.
 */
package com.zenriza.gmf.map.diagram.custom.edit.policies.tools;

import org.eclipse.draw2d.IFigure;
import org.eclipse.gef.DragTracker;
import org.eclipse.gmf.runtime.diagram.ui.editparts.IGraphicalEditPart;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.Image;

public interface IToolDescriptor {
	public Image getImage();
	public String getDescription();
	public Color getBackgroundColor();
	public DragTracker createTracker(IGraphicalEditPart gep, IFigure triggerFigure);
	public boolean isEnabled();
}
