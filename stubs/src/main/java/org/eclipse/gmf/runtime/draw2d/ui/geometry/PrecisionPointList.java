// Stand-in for the GMF runtime class org.eclipse.gmf.runtime.draw2d.ui.geometry.PrecisionPointList.
package org.eclipse.gmf.runtime.draw2d.ui.geometry;

import org.eclipse.draw2d.geometry.PointList;

/** A point list (kept in integer precision here). */
public class PrecisionPointList extends PointList {

	public PrecisionPointList() {
	}

	public PrecisionPointList(PointList points) {
		addAll(points);
	}
}
