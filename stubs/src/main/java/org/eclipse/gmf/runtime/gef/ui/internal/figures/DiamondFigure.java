// Stand-in for the GMF runtime class org.eclipse.gmf.runtime.gef.ui.internal.figures.DiamondFigure.
package org.eclipse.gmf.runtime.gef.ui.internal.figures;

import org.eclipse.draw2d.Graphics;
import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.draw2d.geometry.PointList;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.gmf.runtime.draw2d.ui.figures.IPolygonAnchorableFigure;
import org.eclipse.gmf.runtime.gef.ui.figures.DefaultSizeNodeFigure;

/** A diamond-shaped node figure. */
public class DiamondFigure extends DefaultSizeNodeFigure implements IPolygonAnchorableFigure {

	public DiamondFigure(Dimension size) {
		super(size);
	}

	public PointList getPolygonPoints() {
		Rectangle r = getBounds();
		PointList points = new PointList();
		points.addPoint(r.x + r.width / 2, r.y);
		points.addPoint(r.x + r.width, r.y + r.height / 2);
		points.addPoint(r.x + r.width / 2, r.y + r.height);
		points.addPoint(r.x, r.y + r.height / 2);
		points.addPoint(r.x + r.width / 2, r.y);
		return points;
	}

	@Override
	protected void paintFigure(Graphics graphics) {
		graphics.fillPolygon(getPolygonPoints());
		graphics.drawPolygon(getPolygonPoints());
	}
}
