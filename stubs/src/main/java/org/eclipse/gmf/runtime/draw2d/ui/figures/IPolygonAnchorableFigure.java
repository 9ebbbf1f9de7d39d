// Stand-in for the GMF runtime interface org.eclipse.gmf.runtime.draw2d.ui.figures.IPolygonAnchorableFigure.
package org.eclipse.gmf.runtime.draw2d.ui.figures;

import org.eclipse.draw2d.geometry.PointList;

/** A figure whose outline (for anchoring connections) is a polygon. */
public interface IPolygonAnchorableFigure {

	PointList getPolygonPoints();
}
