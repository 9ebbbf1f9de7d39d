// Stand-in for the GMF runtime class org.eclipse.gmf.runtime.draw2d.ui.geometry.PointListUtilities (called members only).
package org.eclipse.gmf.runtime.draw2d.ui.geometry;

import org.eclipse.draw2d.geometry.Point;
import org.eclipse.draw2d.geometry.PointList;

/** Point list helpers. */
public final class PointListUtilities {

	private PointListUtilities() {
	}

	/** The polyline for drawing; kept unsmoothed here (a copy). */
	public static PointList calcSmoothPolyline(PointList points, int smoothFactor, int tolerance) {
		return points.getCopy();
	}

	/** The point of the list closest to the given one. */
	public static Point pickClosestPoint(PointList points, Point point) {
		Point closest = null;
		double best = Double.MAX_VALUE;
		for (int i = 0; i < points.size(); i++) {
			double d = points.getPoint(i).getDistance(point);
			if (d < best) {
				best = d;
				closest = points.getPoint(i);
			}
		}
		return closest;
	}
}
