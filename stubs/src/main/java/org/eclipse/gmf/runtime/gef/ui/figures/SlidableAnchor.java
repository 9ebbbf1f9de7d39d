// Stand-in for the GMF runtime class org.eclipse.gmf.runtime.gef.ui.figures.SlidableAnchor (called members only).
package org.eclipse.gmf.runtime.gef.ui.figures;

import org.eclipse.draw2d.AbstractConnectionAnchor;
import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.draw2d.geometry.PointList;
import org.eclipse.draw2d.geometry.PrecisionPoint;
import org.eclipse.draw2d.geometry.PrecisionRectangle;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.gmf.runtime.draw2d.ui.figures.IPolygonAnchorableFigure;
import org.eclipse.gmf.runtime.draw2d.ui.geometry.LineSeg;

/**
 * An anchor on the outline of its owner, where the line from a reference point inside the owner
 * (its center, or a relative point) to the other end crosses the outline.
 */
public class SlidableAnchor extends AbstractConnectionAnchor {

	private final PrecisionPoint relativeReference;

	public SlidableAnchor() {
		this(null, null);
	}

	public SlidableAnchor(IFigure owner) {
		this(owner, null);
	}

	public SlidableAnchor(IFigure owner, PrecisionPoint relativeReference) {
		super(owner);
		this.relativeReference = relativeReference;
	}

	/** The owner's bounds, in absolute coordinates. */
	protected Rectangle getBox() {
		Rectangle box = new PrecisionRectangle(getOwner().getBounds());
		getOwner().translateToAbsolute(box);
		return box;
	}

	/** The owner's outline in absolute coordinates (closed). */
	protected PointList getPolygonPoints() {
		if (getOwner() instanceof IPolygonAnchorableFigure) {
			PointList points = ((IPolygonAnchorableFigure) getOwner()).getPolygonPoints().getCopy();
			getOwner().translateToAbsolute(points);
			return points;
		}
		Rectangle box = getBox();
		PointList points = new PointList();
		points.addPoint(box.getTopLeft());
		points.addPoint(box.getTopRight());
		points.addPoint(box.getBottomRight());
		points.addPoint(box.getBottomLeft());
		points.addPoint(box.getTopLeft());
		return points;
	}

	@Override
	public Point getReferencePoint() {
		Rectangle box = getBox();
		if (relativeReference == null) {
			return box.getCenter();
		}
		return new PrecisionPoint(box.x + relativeReference.preciseX * box.width,
				box.y + relativeReference.preciseY * box.height);
	}

	protected PointList getIntersectionPoints(Point ownReference, Point foreignReference) {
		return new LineSeg(ownReference, foreignReference).getLineIntersectionsWithLineSegs(getPolygonPoints());
	}

	/** The crossing of the outline closest to the foreign reference. */
	protected Point getLocation(Point ownReference, Point foreignReference) {
		PointList intersections = getIntersectionPoints(ownReference, foreignReference);
		Point best = null;
		double distance = Double.MAX_VALUE;
		for (int i = 0; i < intersections.size(); i++) {
			Point p = intersections.getPoint(i);
			double d = p.getDistance(foreignReference);
			if (d < distance) {
				distance = d;
				best = p;
			}
		}
		return best;
	}

	/** The own reference moved onto the foreign one's x (or y) when they are closer than the tolerance, so the line is straight. */
	protected Point normalizeToStraightlineTolerance(Point foreignReference, Point ownReference, int tolerance) {
		PrecisionPoint own = new PrecisionPoint(ownReference);
		PrecisionPoint foreign = new PrecisionPoint(foreignReference);
		if (Math.abs(foreign.preciseX - own.preciseX) < tolerance) {
			own.preciseX = foreign.preciseX;
		}
		if (Math.abs(foreign.preciseY - own.preciseY) < tolerance) {
			own.preciseY = foreign.preciseY;
		}
		own.updateInts();
		return own;
	}

	public Point getLocation(Point reference) {
		Point location = getLocation(getReferencePoint(), reference);
		return location != null ? location : getReferencePoint();
	}
}
