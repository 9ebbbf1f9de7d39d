// Stand-in for the GMF runtime class org.eclipse.gmf.runtime.diagram.ui.handles.ConnectionHandle (called members only).
package org.eclipse.gmf.runtime.diagram.ui.handles;

import org.eclipse.draw2d.Graphics;
import org.eclipse.draw2d.Label;
import org.eclipse.draw2d.Locator;
import org.eclipse.draw2d.PositionConstants;
import org.eclipse.draw2d.RelativeLocator;
import org.eclipse.gef.DragTracker;
import org.eclipse.gef.handles.AbstractHandle;
import org.eclipse.gmf.runtime.diagram.ui.editparts.IGraphicalEditPart;
import org.eclipse.gmf.runtime.diagram.ui.internal.tools.ConnectionHandleTool;
import org.eclipse.swt.graphics.Image;

/** A handle from which a connection is dragged out of (or into) its owner. */
public class ConnectionHandle extends AbstractHandle {

	/** Whether the connection starts or ends at the owner. */
	public static final class HandleDirection {
		public static final HandleDirection INCOMING = new HandleDirection();
		public static final HandleDirection OUTGOING = new HandleDirection();

		private HandleDirection() {
		}
	}

	private final HandleDirection handleDirection;

	public ConnectionHandle(IGraphicalEditPart ownerEditPart, HandleDirection relationshipDirection, String tooltip) {
		super(ownerEditPart, new RelativeLocator(ownerEditPart.getFigure(), PositionConstants.EAST));
		this.handleDirection = relationshipDirection;
		setToolTip(new Label(tooltip));
		setSize(16, 16);
	}

	public boolean isIncoming() {
		return handleDirection == HandleDirection.INCOMING;
	}

	@Override
	public void setLocator(Locator locator) {
		super.setLocator(locator);
	}

	@Override
	protected DragTracker createDragTracker() {
		return new ConnectionHandleTool(this);
	}

	/** The image of the handle on a side of its owner (PositionConstants). */
	protected Image getImage(int side) {
		return null;
	}

	@Override
	protected void paintFigure(Graphics graphics) {
		Image image = getImage(PositionConstants.EAST);
		if (image != null) {
			graphics.drawImage(image, getBounds().getTopLeft());
		}
	}
}
