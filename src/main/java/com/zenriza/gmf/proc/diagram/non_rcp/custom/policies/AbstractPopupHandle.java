/*
 * Computes the screen rectangle for a popup opened from a diagram element's handle. computeSize
 * pads the requested size with a border and pads the owner figure's bounds by 20 pixels on each
 * side. It maps that padded box into display coordinates and measures the free space between the
 * box and each edge of the viewer control. The popup is then placed on whichever side has more
 * room, horizontally and vertically, and its size is cut down to fit that room.
 */
package com.zenriza.gmf.proc.diagram.non_rcp.custom.policies;

import org.eclipse.draw2d.FigureCanvas;
import org.eclipse.draw2d.Locator;
import org.eclipse.draw2d.MouseListener;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.gmf.runtime.diagram.ui.editparts.IGraphicalEditPart;
import org.eclipse.gmf.runtime.diagram.ui.render.editparts.RenderedDiagramRootEditPart;
import org.eclipse.swt.graphics.Cursor;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.graphics.Point;

/**
 * Abstract Popup Handle with custom popup location and size
 */
public abstract class AbstractPopupHandle extends ActionToolEditPolicy.ToolHandle {

	public AbstractPopupHandle(IGraphicalEditPart owner, Locator loc, Cursor c, Image img, MouseListener handleListener) {
		super(owner, loc, c, img, handleListener);
	}

	/**
	 * Override the method to define the popup location and size.
	 */
	protected Rectangle computeSize(Point preferredSize) {
		// The caller's Point is changed in place. Each axis grows by 10 here, and the result grows
		// by another 10 at the end, so a preferred width of 200 gives 220 when there is enough
		// room.
		int BORDER_SIZE = 10;
		preferredSize.x += BORDER_SIZE; // borders
		preferredSize.y += BORDER_SIZE;

		// Converts the viewer control's top-left corner from parent-relative to display
		// coordinates, so it can be compared with swtBounds, which Display.map with a null target
		// also returns in display coordinates.
		final Point viewerLocation = getOwner().getViewer().getControl().getParent().toDisplay(getOwner().getViewer().getControl().getLocation());
		final Point viewerSize = new Point(((FigureCanvas)getOwner().getViewer().getControl()).getClientArea().width,
				((FigureCanvas)getOwner().getViewer().getControl()).getClientArea().height);

		Rectangle ownerBounds = getOwnerFigure().getBounds().getCopy();
		double zoom = ((RenderedDiagramRootEditPart) (getOwner().getViewer().getRootEditPart())).getZoomManager().getZoom();
		// Grows the owner box by 20 on every side. For example, bounds (100,50,60,30) become
		// (80,30,100,70); translateToAbsolute then maps them into viewer-control coordinates.
		ownerBounds = ownerBounds.translate(-20, -20);
		ownerBounds.setSize(ownerBounds.width + 40, ownerBounds.height + 40);
		getOwnerFigure().translateToAbsolute(ownerBounds);

		org.eclipse.swt.graphics.Rectangle swtBounds = getOwner().getViewer().getControl().getDisplay().map(getOwner().getViewer().getControl(), null,
				new org.eclipse.swt.graphics.Rectangle(ownerBounds.x, ownerBounds.y, ownerBounds.width, ownerBounds.height));

		final Point figureLocation = new Point(swtBounds.x, swtBounds.y);
		final Point figureSize = new Point(swtBounds.width, swtBounds.height);

		// Each free space is clamped at zero, so a figure that is partly scrolled out of view
		// gives 0 rather than a negative room. Example: viewer x=0 and width 800, box x=600 and
		// width 100 gives east 100 and west 600.
		int eastAvaiblableSpace = Math.max(0, viewerSize.x + viewerLocation.x - (figureLocation.x + figureSize.x));
		int westAvaiblableSpace = Math.max(0, figureLocation.x - viewerLocation.x);
		int northAvaiblableSpace = Math.max(0, figureLocation.y - viewerLocation.y);
		int southAvaiblableSpace = Math.max(0, viewerSize.y + viewerLocation.y - (figureLocation.y + figureSize.y));

		Point swtLocation = new Point(-1, -1);
		Point swtSize = new Point(-1, -1);
		// position flags: 16 east, 8 west, 4 south, 1 north
		int position = 0;
		int x = 0;
		int y = 0;

		// The side with more room wins, and ties go west. The position flags record east (16) or
		// west (8), then south (4) or north (1), and the blocks below take the final size and
		// location from these flags.
		if (eastAvaiblableSpace > westAvaiblableSpace) {
			position = 16;
			x = figureLocation.x + figureSize.x;
			
			swtLocation.x = figureLocation.x + figureSize.x;
			swtSize.x = Math.min(eastAvaiblableSpace, preferredSize.x);
		} else {
			position = 8;
			x = figureLocation.x + figureSize.x;
			if (westAvaiblableSpace > preferredSize.x) {
				swtLocation.x = figureLocation.x - preferredSize.x;
				swtSize.x = preferredSize.x;
			} else {
				swtLocation.x = Math.max(figureLocation.x - westAvaiblableSpace, viewerLocation.x);
				swtSize.x = figureLocation.x - swtLocation.x;
			}
		}

		if (southAvaiblableSpace > northAvaiblableSpace) {
			position |= 4;
			y = figureLocation.y + figureSize.y;
			swtLocation.y = figureLocation.y + figureSize.y;
			swtSize.y = Math.min(southAvaiblableSpace, preferredSize.y);
		} else {
			position |= 1;
			y = figureLocation.y + figureSize.y;
			if (northAvaiblableSpace > preferredSize.y) {
				swtLocation.y = figureLocation.y - preferredSize.y;
				swtSize.y = preferredSize.y;
			} else {
				swtLocation.y = Math.max(figureLocation.y - northAvaiblableSpace, viewerLocation.y);
				swtSize.y = figureLocation.y - swtLocation.y + figureSize.y;
			}
		}

		// East placement starts at the box's right edge. The width is the padded preferred width
		// only when the free space is strictly larger; otherwise it is all of the east space.
		if ((position & 16) == 16) {
			swtLocation.x = x;
			if (eastAvaiblableSpace > preferredSize.x) {
				swtSize.x = preferredSize.x;
			} else {
				swtSize.x = eastAvaiblableSpace;
			}
		} else { // WEST
			// West placement ends at the box's left edge. Example: west 600 and preferred 210 give
			// width 210 and x = 600 - 210 = 390.
			if (westAvaiblableSpace > preferredSize.x) {
				swtSize.x = preferredSize.x;
				swtLocation.x = figureLocation.x - swtSize.x;
			} else {
				swtSize.x = westAvaiblableSpace;
				swtLocation.x = figureLocation.x - westAvaiblableSpace;
			}
		}

		// South placement starts at the top of the padded box, so the popup extends downward from
		// there, with its height cut to the south space.
		if ((position & 4) == 4) {
			swtLocation.y = figureLocation.y;
			if (southAvaiblableSpace > preferredSize.y) {
				swtSize.y = preferredSize.y;
			} else {
				swtSize.y = southAvaiblableSpace;
			}
		} else { // NORTH
			// Here y is the bottom of the padded box, so a north popup ends at that bottom edge
			// and grows upward by the preferred height or by the north space.
			if (northAvaiblableSpace > preferredSize.y) {
				swtSize.y = preferredSize.y;
				swtLocation.y = y - preferredSize.y;
			} else {
				swtSize.y = northAvaiblableSpace;
				swtLocation.y = y - northAvaiblableSpace;
			}
		}

		swtSize.x = swtSize.x + BORDER_SIZE;
		swtSize.y = swtSize.y + BORDER_SIZE;

		// West popups are shifted left by the border so their right edge stays on the box edge
		// after widening. In the example, x 390 with width 220 ends at 610, and the shift moves it
		// to 380, ending at 600.
		if ((position & 8) == 8) {
			swtLocation.x -= BORDER_SIZE;
		}

		return new Rectangle(swtLocation.x, swtLocation.y, swtSize.x, swtSize.y);

	}
}
