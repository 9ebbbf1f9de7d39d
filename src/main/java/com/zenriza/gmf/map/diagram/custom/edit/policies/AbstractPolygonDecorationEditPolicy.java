/*
 * Draws polygon-shaped decorations over a host diagram edit part and redraws them whenever the
 * underlying geometry or model may have changed. activate wires listeners onto the zoom manager,
 * the host, selected child figures and their semantic elements, and the map reference; each of
 * these funnels into the abstract refresh, which subclasses implement. Subclasses build figures
 * with createPolygon and record them through addPolygon so that clearFigures can later remove them
 * from the "customSetLayer" layer. quickHull, generateCubicBezier and circleInter are geometry
 * helpers for turning child positions into an outline, and deactivate undoes the wiring and clears
 * the figures.
 */
package com.zenriza.gmf.map.diagram.custom.edit.policies;

import com.zenriza.gmf.map.diagram.custom.edit.parts.ClauseEditPart;
import com.zenriza.gmf.map.diagram.custom.edit.parts.ContainerEditPart;
import com.zenriza.map.Map;
import com.zenriza.map.diagram.edit.parts.FilterEditPart;
import com.zenriza.map.diagram.edit.parts.JoinEditPart;
import com.zenriza.map.diagram.edit.parts.OperatorEditPart;
import com.zenriza.map.ref.RMap;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.eclipse.draw2d.FigureListener;
import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.draw2d.geometry.PointList;
import org.eclipse.draw2d.geometry.PrecisionPoint;
import org.eclipse.draw2d.zoom.ZoomListener;
import org.eclipse.emf.common.notify.Adapter;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.impl.AdapterImpl;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.gef.EditPart;
import org.eclipse.gef.EditPartListener;
import org.eclipse.gef.editpolicies.GraphicalEditPolicy;
import org.eclipse.gmf.runtime.diagram.ui.editparts.DiagramRootEditPart;
import org.eclipse.gmf.runtime.diagram.ui.editparts.IGraphicalEditPart;
import org.eclipse.gmf.runtime.draw2d.ui.geometry.LineSeg;

public abstract class AbstractPolygonDecorationEditPolicy extends GraphicalEditPolicy implements ZoomListener
{
	/**
	 * Orders points by the angle of the vector from refPoint to each point, as returned by atan2
	 * in the range -π to π, so sorting walks the points around refPoint; equal angles compare as
	 * 0.
	 */
	protected class PointComparator implements Comparator<Point>
	{
		protected Point refPoint;

		public PointComparator(Point refPoint)
		{
			this.refPoint = refPoint;
		}

		public int compare(Point o1, Point o2)
		{
			double aTanA = Math.atan2(o1.y - refPoint.y, o1.x - refPoint.x);
			double aTanB = Math.atan2(o2.y - refPoint.y, o2.x - refPoint.x);

			if (aTanA < aTanB)
			{
				return -1;
			}
			else if (aTanB < aTanA)
			{
				return 1;
			}
			return 0;
		}
	}

	/**
	 * Figures recorded through addPolygon; clearFigures removes exactly these from the layer and
	 * empties the list.
	 */
	private List<IFigure> polygons = new ArrayList<IFigure>();

	/**
	 * May be null; every place that attaches or detaches it checks for null first.
	 */
	private Adapter semanticListener;

	/**
	 * Listens on the map reference. Only NOTIFICATION_TYPE_REF_MODEL_RECOMPUTED notifications trigger a
	 * redraw; all others are ignored.
	 */
	private Adapter refModelAdapter = new AdapterImpl()
	{
		public void notifyChanged(Notification msg)
		{
			if (msg.getEventType() == RMap.NOTIFICATION_TYPE_REF_MODEL_RECOMPUTED)
			{
				refresh();
			}
		}
	};

	/**
	 * Called from the constructor, so it runs before the subclass's own field initializers; it
	 * must not rely on subclass fields. Returning null disables semantic listening.
	 */
	protected abstract Adapter createSemanticAdapter();

	public AbstractPolygonDecorationEditPolicy()
	{
		semanticListener = createSemanticAdapter();
	}

	/**
	 * Keeps listeners in step as children come and go, so that figure moves and semantic changes
	 * of newly added children also trigger refresh.
	 */
	private EditPartListener editPartListener = new EditPartListener.Stub()
	{
		public void childAdded(EditPart child, int index)
		{

			if (child instanceof ContainerEditPart || child instanceof JoinEditPart || child instanceof FilterEditPart || child instanceof OperatorEditPart)
			{
				((IGraphicalEditPart) child).getFigure().addFigureListener(childMoveListener);

				registerSemanticAdapter(((IGraphicalEditPart) child).resolveSemanticElement());

			}
			else if (child instanceof JoinEditPart)
			{
				refresh();
			}
		}

		public void removingChild(EditPart child, int index)
		{

			if (child instanceof ContainerEditPart || child instanceof JoinEditPart || child instanceof FilterEditPart || child instanceof OperatorEditPart)
			{
				((IGraphicalEditPart) child).getFigure().removeFigureListener(childMoveListener);
				unregisterSemanticAdapter(((IGraphicalEditPart) child).resolveSemanticElement());
			}
			else if (child instanceof JoinEditPart)
			{
				refresh();
			}
		}
	};

	protected void registerSemanticAdapter(EObject obj)
	{
		if (obj != null && semanticListener != null)
		{
			obj.eAdapters().add(semanticListener);
		}
	}

	protected void unregisterSemanticAdapter(EObject obj)
	{
		if (obj != null && semanticListener != null)
		{
			obj.eAdapters().remove(semanticListener);
		}
	}

	/**
	 * Any move or resize of a watched child figure changes the outline, so the decoration is
	 * rebuilt.
	 */
	private FigureListener childMoveListener = new FigureListener()
	{
		public void figureMoved(IFigure source)
		{
			refresh();
		}
	};

	// 2D cross product of OA and OB vectors, returns positive for counter-clockwise
	// turn, negative for clockwise turn, and zero if the points are collinear.
	private static long cross(Point o, Point a, Point b)
	{
		return (a.x - o.x) * (b.y - o.y) - (a.y - o.y) * (b.x - o.x);
	}

	/**
	 * Sorts the caller's list in place by x, then y, and builds the convex hull in two chains:
	 * left to right, then right to left. A point is kept only while the last two hull points and
	 * it make a turn with positive cross product, so collinear points are dropped. Example:
	 * (0,0),(1,1),(2,0) gives first chain [(0,0),(2,0)] because cross((0,0),(1,1),(2,0)) = -2. The
	 * second chain appends (1,1), then the repeated (0,0), which is removed at the end, giving
	 * [(0,0),(2,0),(1,1)]. Lists of zero or one point are returned as the same object.
	 */
	protected List<Point> quickHull(List<Point> points)
	{
		// Sort points by x and then y
		Collections.sort(points, new java.util.Comparator<Point>()
		{
			public int compare(Point o1, Point o2)
			{
				if (o1.x == o2.x)
				{
					return o1.y - o2.y;
				}
				else
				{
					return o1.x - o2.x;
				}
			}
		});

		// Creates a point list for the upper and lower curves of the hull.
		int sz = points.size();
		// k mirrors the number of points currently in hull; every decrement is paired with a
		// remove.
		int k = 0;
		List<Point> hull = new ArrayList<Point>();

		if (sz > 1)
		{

			// Starting from the leftmost point of the set, the first half of
			// the hull is computed.
			for (int i = 0; i < sz; i++)
			{
				// While the last two points of the hull and the current i-th
				// point do not make a counter-clockwise turn, the last point
				// is cancelled from the hull.
				while (k >= 2 && cross(hull.get(k - 2), hull.get(k - 1), points.get(i)) <= 0)
				{
					k--;
					hull.remove(k);
				}

				if (k < hull.size())
				{
					hull.set(k++, points.get(i));
				}
				else

				{
					hull.add(k++, points.get(i));
				}
			}

			// Lower bound for the second half, so that points of the first
			// half are never cancelled
			int t = k + 1;
			for (int i = sz - 2; i >= 0; i--)
			{
				// The second half is computed from the rightmost point back to
				// the leftmost one.
				while (k >= t && cross(hull.get(k - 2), hull.get(k - 1), points.get(i)) <= 0)
				{
					// We cancel the last point from the hull
					k--;
					hull.remove(k);
				}

				if (k < hull.size())
				{
					hull.set(k++, points.get(i));
				}
				else
				{
					hull.add(k++, points.get(i));
				}
			}

			if (k > 1)
			{
				// Removes the last point from the hull because the last element in
				// hull vector is equal to the first point in points vector
				hull.remove(k - 1);
			}

			return hull;
		}
		else
		{
			return points;
		}
	}

	public abstract void refresh();

	protected abstract IFigure createPolygon(PointList pl);

	protected void addPolygon(IFigure f)
	{
		polygons.add(f);
	}

	/**
	 * Attaches every listener before the first refresh so the initial drawing and later updates
	 * come from the same state; the map reference adapter is attached only when the host's
	 * semantic element is a Map with a non-null reference.
	 */
	@Override
	public void activate()
	{
		((DiagramRootEditPart) getHost().getViewer().getRootEditPart()).getZoomManager().addZoomListener(this);

		getHost().addEditPartListener(editPartListener);

		if (semanticListener != null)
		{
			((IGraphicalEditPart) getHost()).resolveSemanticElement().eAdapters().add(semanticListener);
		}

		for (Object obj : getHost().getChildren())
		{
			if (obj instanceof ContainerEditPart || obj instanceof ClauseEditPart)
			{
				((IGraphicalEditPart) obj).getFigure().addFigureListener(childMoveListener);

				registerSemanticAdapter(((IGraphicalEditPart) obj).resolveSemanticElement());
			}
		}

		EObject obj = ((IGraphicalEditPart) getHost()).resolveSemanticElement();
		if (obj instanceof Map)
		{
			RMap ref = (RMap) ((Map) obj).getMapReference();
			if (ref != null)
			{
				ref.eAdapters().add(refModelAdapter);
			}
		}

		super.activate();

		// Draws the decoration once on activation, since no event may arrive until something
		// changes.
		refresh();
	}

	@Override
	public void deactivate()
	{
		// The adapter's target is the notifier it was added to, so this detaches it from whichever
		// reference it was attached to, if any.
		if (refModelAdapter != null && refModelAdapter.getTarget() != null)
		{
			refModelAdapter.getTarget().eAdapters().remove(refModelAdapter);
		}

		if (semanticListener != null)
		{
			((IGraphicalEditPart) getHost()).resolveSemanticElement().eAdapters().remove(semanticListener);
		}

		((DiagramRootEditPart) getHost().getViewer().getRootEditPart()).getZoomManager().removeZoomListener(this);

		getHost().removeEditPartListener(editPartListener);

		for (Object obj : getHost().getChildren())
		{
			if (obj instanceof ContainerEditPart || obj instanceof ClauseEditPart)
			{
				((IGraphicalEditPart) obj).getFigure().removeFigureListener(childMoveListener);

				if (semanticListener != null)
				{
					((IGraphicalEditPart) obj).resolveSemanticElement().eAdapters().remove(semanticListener);
				}

				if (((IGraphicalEditPart) obj).isActive())
				{
					unregisterSemanticAdapter(((IGraphicalEditPart) obj).resolveSemanticElement());
				}
			}
		}

		// Figures are removed before super.deactivate so none outlive the policy on the shared
		// layer.
		clearFigures();
		super.deactivate();

	}

	protected void clearFigures()
	{
		for (IFigure f : polygons)
		{
			getLayer("customSetLayer").remove(f);
		}
		polygons.clear();
	}

	public void zoomChanged(double zoom)
	{
		refresh();
	}

	/**
	 * Samples the standard cubic Bernstein form at t = 0.01, 0.11, … 0.91, giving ten points; the
	 * exact endpoints t = 0 and t = 1 are not included.
	 */
	protected PointList generateCubicBezier(PrecisionPoint start, PrecisionPoint c1, PrecisionPoint c2, PrecisionPoint end)
	{
		PointList l = new PointList();
		for (double t = 0.01; t < 1.0; t += 0.1)
		{
			double x = Math.pow((1 - t), 3) * start.preciseX + 3 * Math.pow((1 - t), 2) * t * c1.preciseX + 3 * (1 - t) * t * t * c2.preciseX + Math.pow(t, 3) * end.preciseX;
			double y = Math.pow((1 - t), 3) * start.preciseY + 3 * Math.pow((1 - t), 2) * t * c1.preciseY + 3 * (1 - t) * t * t * c2.preciseY + Math.pow(t, 3) * end.preciseY;

			l.addPoint(new PrecisionPoint(x, y));
		}

		return l;
	}

	/**
	 * Finds where the line through pointA and pointB meets a circle of fixed radius 45 around
	 * center by solving a quadratic in the line parameter. Returns null when there is no real
	 * root, and the single point when the line is tangent. Otherwise it prefers the root lying on
	 * segment AB within tolerance 1. Example: center (0,0), A (0,0), B (100,0) gives roots ±0.45
	 * and candidates (-45,0) and (45,0); only (45,0) lies on the segment.
	 */
	protected PrecisionPoint circleInter(Point center, Point pointA, Point pointB)
	{
		double radius = 45;
		
		double baX = (double) (pointB.x - pointA.x);
		double baY = (double) (pointB.y - pointA.y);
		double caX = (double) (center.x - pointA.x);
		double caY = (double) (center.y - pointA.y);

		double a = baX * baX + baY * baY;
		double bBy2 = baX * caX + baY * caY;
		double c = caX * caX + caY * caY - radius * radius;

		double pBy2 = bBy2 / a;
		double q = c / a;

		double disc = pBy2 * pBy2 - q;
		if (disc < 0)
		{
			return null;
		}

		// if disc == 0 ... dealt with later
		double tmpSqrt = Math.sqrt(disc);
		double abScalingFactor1 = -pBy2 + tmpSqrt;
		double abScalingFactor2 = -pBy2 - tmpSqrt;

		PrecisionPoint p1 = new PrecisionPoint(pointA.x - baX * abScalingFactor1, pointA.y - baY * abScalingFactor1);
		if (disc == 0)
		{ // abScalingFactor1 == abScalingFactor2
			return p1;
		}
		PrecisionPoint p2 = new PrecisionPoint(pointA.x - baX * abScalingFactor2, pointA.y - baY * abScalingFactor2);

		LineSeg s = new LineSeg(pointA, pointB);

		if (s.containsPoint(p1, 1))
		{
			return p1;
		}
		else
		{
			return p2;
		}
	}
}
