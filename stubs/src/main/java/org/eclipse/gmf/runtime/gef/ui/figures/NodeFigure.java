// Stand-in for the GMF runtime class org.eclipse.gmf.runtime.gef.ui.figures.NodeFigure (called members only).
package org.eclipse.gmf.runtime.gef.ui.figures;

import org.eclipse.draw2d.ConnectionAnchor;
import org.eclipse.draw2d.Figure;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.draw2d.geometry.PrecisionPoint;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.gef.handles.HandleBounds;

/** The figure of a node: it makes the anchors of the connections ending at it. */
public class NodeFigure extends Figure implements HandleBounds {

	public Rectangle getHandleBounds() {
		return getBounds();
	}

	protected ConnectionAnchor createDefaultAnchor() {
		return new SlidableAnchor(this);
	}

	protected ConnectionAnchor createAnchor(PrecisionPoint p) {
		return p == null ? createDefaultAnchor() : new SlidableAnchor(this, p);
	}

	/** The anchor of a terminal (an anchor's ID); the default anchor when none. */
	public ConnectionAnchor getConnectionAnchor(String terminal) {
		return createDefaultAnchor();
	}

	public ConnectionAnchor getSourceConnectionAnchorAt(Point p) {
		return createDefaultAnchor();
	}

	public ConnectionAnchor getTargetConnectionAnchorAt(Point p) {
		return createDefaultAnchor();
	}
}
