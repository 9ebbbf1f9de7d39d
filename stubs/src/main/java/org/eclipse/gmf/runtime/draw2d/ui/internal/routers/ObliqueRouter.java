// Stand-in for the GMF runtime class org.eclipse.gmf.runtime.draw2d.ui.internal.routers.ObliqueRouter.
package org.eclipse.gmf.runtime.draw2d.ui.internal.routers;

import org.eclipse.draw2d.BendpointConnectionRouter;
import org.eclipse.draw2d.Connection;
import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.geometry.PointList;
import org.eclipse.draw2d.geometry.Rectangle;

/** Routes through the bendpoints; a straight line whose ends' shapes overlap is left out. */
public class ObliqueRouter extends BendpointConnectionRouter {

	/** Whether the shapes at both ends of the connection intersect (then no line is drawn between them). */
	protected boolean checkShapesIntersect(Connection conn, PointList newLine) {
		IFigure source = conn.getSourceAnchor() == null ? null : conn.getSourceAnchor().getOwner();
		IFigure target = conn.getTargetAnchor() == null ? null : conn.getTargetAnchor().getOwner();
		if (source == null || target == null || newLine.size() >= 3) {
			return false;
		}
		Rectangle s = source.getBounds().getCopy();
		Rectangle t = target.getBounds().getCopy();
		source.translateToAbsolute(s);
		target.translateToAbsolute(t);
		return s.intersects(t);
	}

	@Override
	public void route(Connection conn) {
		super.route(conn);
		if (checkShapesIntersect(conn, conn.getPoints())) {
			PointList points = new PointList();
			points.addPoint(conn.getPoints().getFirstPoint());
			points.addPoint(conn.getPoints().getFirstPoint());
			conn.setPoints(points);
		}
	}
}
