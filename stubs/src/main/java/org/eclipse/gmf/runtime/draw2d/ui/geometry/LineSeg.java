// Stand-in for the GMF runtime class org.eclipse.gmf.runtime.draw2d.ui.geometry.LineSeg (called members only).
package org.eclipse.gmf.runtime.draw2d.ui.geometry;

import org.eclipse.draw2d.geometry.Point;
import org.eclipse.draw2d.geometry.PointList;

/** A line segment; intersections are those of the (infinite) line through it. */
public class LineSeg {

	private final Point origin;
	private final Point terminus;

	public LineSeg(Point origin, Point terminus) {
		this.origin = origin.getCopy();
		this.terminus = terminus.getCopy();
	}

	public Point getOrigin() {
		return origin;
	}

	public Point getTerminus() {
		return terminus;
	}

	/** The intersection of the lines through this and the other segment (none when parallel). */
	public PointList getLinesIntersections(LineSeg line) {
		PointList result = new PointList();
		double a1 = terminus.y - origin.y, b1 = origin.x - terminus.x, c1 = a1 * origin.x + b1 * origin.y;
		double a2 = line.terminus.y - line.origin.y, b2 = line.origin.x - line.terminus.x,
				c2 = a2 * line.origin.x + b2 * line.origin.y;
		double det = a1 * b2 - a2 * b1;
		if (det != 0) {
			result.addPoint((int) Math.round((b2 * c1 - b1 * c2) / det), (int) Math.round((a1 * c2 - a2 * c1) / det));
		}
		return result;
	}

	/** The points where the line through this segment crosses the segments of the polyline. */
	public PointList getLineIntersectionsWithLineSegs(PointList points) {
		PointList result = new PointList();
		for (int i = 0; i < points.size() - 1; i++) {
			LineSeg seg = new LineSeg(points.getPoint(i), points.getPoint(i + 1));
			PointList crossing = getLinesIntersections(seg);
			if (crossing.size() > 0 && seg.containsPoint(crossing.getFirstPoint(), 1)) {
				result.addPoint(crossing.getFirstPoint());
			}
		}
		return result;
	}

	/** Whether the point lies on this segment, within the tolerance. */
	public boolean containsPoint(Point point, int tolerance) {
		double length = origin.getDistance(terminus);
		if (length == 0) {
			return origin.getDistance(point) <= tolerance;
		}
		double cross = Math.abs((terminus.x - origin.x) * (double) (origin.y - point.y)
				- (origin.x - point.x) * (double) (terminus.y - origin.y)) / length;
		return cross <= tolerance && point.x >= Math.min(origin.x, terminus.x) - tolerance
				&& point.x <= Math.max(origin.x, terminus.x) + tolerance
				&& point.y >= Math.min(origin.y, terminus.y) - tolerance
				&& point.y <= Math.max(origin.y, terminus.y) + tolerance;
	}
}
