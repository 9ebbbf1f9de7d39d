/*
 * Draws a translucent, rounded outline around the diagram children that belong to each DataSet of
 * the map. The outlines are not drawn while the "mapShowSourceSet" preference is on. refresh
 * discards earlier figures and gathers each qualifying dataset's points from the absolute bounds
 * of its children. It orders them by angle, converts them to "customSetLayer" coordinates and
 * rounds every corner with Bezier curves. The polygons are stored per dataset for getPolygon and
 * createConnection. The host must carry a SourceSetDecorationEditPolicy under "sourceSet.role",
 * and refresh also reads the policy under "hightlightMappingRole".
 */
package com.zenriza.gmf.map.diagram.custom.edit.policies;

import com.zenriza.gmf.map.diagram.custom.edit.parts.ClauseEditPart;
import com.zenriza.gmf.map.diagram.custom.edit.parts.ContainerEditPart;
import com.zenriza.gmf.map.diagram.custom.edit.parts.InheritanceLinkEditPart;
import com.zenriza.gmf.map.diagram.custom.edit.parts.LinkEditPart;
import com.zenriza.gmf.map.diagram.custom.preferences.MapPreferenceConstants;
import com.zenriza.map.DataSet;
import com.zenriza.map.IContainer;
import com.zenriza.map.Join;
import com.zenriza.map.Map;
import com.zenriza.map.Operator;
import com.zenriza.map.diagram.edit.parts.OperatorEditPart;
import com.zenriza.map.diagram.part.MapDiagramEditorPlugin;
import com.zenriza.map.ref.RMap;
import com.zenriza.map.ref.RSourceSet;
import com.zenriza.ui.custom.out.Activator;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.eclipse.draw2d.ColorConstants;
import org.eclipse.draw2d.ConnectionAnchor;
import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.Polygon;
import org.eclipse.draw2d.PolylineConnection;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.draw2d.geometry.PointList;
import org.eclipse.draw2d.geometry.PrecisionPoint;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.emf.common.notify.Adapter;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.gmf.runtime.diagram.ui.editparts.IGraphicalEditPart;
import org.eclipse.gmf.runtime.draw2d.ui.figures.IPolygonAnchorableFigure;
import org.eclipse.jface.preference.PreferenceConverter;
import org.eclipse.swt.graphics.RGB;

public class DataSetDecorationEditPolicy extends AbstractPolygonDecorationEditPolicy {
	public final static String DATASET_FEEDBACK_ROLE = "dataSet.role"; //$NON-NLS-1$

	/**
	 * Figures on the "Connection Layer"; clearFigures removes each one from that layer and empties
	 * the list.
	 */
	private List<IFigure> connections = new ArrayList<IFigure>();
	/**
	 * Polygon drawn for each dataset during the latest refresh, rebuilt from empty every time.
	 */
	private HashMap<DataSet, IFigure> dataSetFigureMap = new HashMap<DataSet, IFigure>();

	/**
	 * Bounds are taken in absolute coordinates and grown by 15 on every side. For example,
	 * (100,50,40,20) becomes (85,35,70,50) and gives the corners (85,35), (155,35), (155,85) and
	 * (85,85). An inheritance join adds only its centre, and only when a side's dataset is a
	 * parent of ds. An operator adds its centre only when it filters ds.
	 */
	private List<Point> getAllPoints(DataSet ds, boolean onlyDataset) {
		List<Point> l = new ArrayList<Point>();
		for (Object ep : ((IGraphicalEditPart) getHost()).getChildren()) {
			if (ep instanceof ContainerEditPart || ep instanceof ClauseEditPart || ep instanceof OperatorEditPart) {
				IGraphicalEditPart child = (IGraphicalEditPart) ep;
				EObject model = child.resolveSemanticElement();
				if (ds.getContainer().contains(model) || ds.getFilter().contains(model) || ds.getOperator().contains(model) || ds.getJoin().contains(model)) {
					Rectangle bounds = child.getFigure().getBounds().getCopy();
					child.getFigure().translateToAbsolute(bounds);
					int expansion = 15;
					bounds.expand(expansion, expansion);

					if (model instanceof Join && ((Join) model).isInheritance()) {
						if (((Join) model).getLeft() != null && ds.getParent().contains(((Join) model).getLeft().getDataset()) || ((Join) model).getRight() != null
								&& ds.getParent().contains(((Join) model).getRight().getDataset()))
							l.add(new Point(bounds.x + bounds.width / 2, bounds.y + bounds.height / 2));
					} else if (model instanceof Operator) {
						if (((Operator) model).getFilteredDataSet() == ds)
							l.add(new Point(bounds.x + bounds.width / 2, bounds.y + bounds.height / 2));
					} else {
						l.add(new Point(bounds.x, bounds.y));
						l.add(new Point(bounds.x + bounds.width, bounds.y));
						l.add(new Point(bounds.x + bounds.width, bounds.y + bounds.height));
						l.add(new Point(bounds.x, bounds.y + bounds.height));
					}
				}
			}
		}
		return l;
	}

	@Override
	protected void clearFigures() {
		super.clearFigures();
		// remove HashMAPs
		dataSetFigureMap.clear();
		// remove all connections
		for (IFigure f : connections) {
			getLayer("Connection Layer").remove(f); //$NON-NLS-1$
		}
		connections.clear();
	}

	protected boolean isEnabled() {
		return !MapPreferenceConstants.getBoolean("mapShowSourceSet"); //$NON-NLS-1$
	}

	@Override
	public void refresh() {
		// Clearing comes first, so old outlines vanish even when drawing is disabled or no dataset
		// qualifies.
		clearFigures();

		if (!isEnabled())
			return;

		// True while source set outlines are disabled. The cast fails if the host has no
		// SourceSetDecorationEditPolicy under that role.
		boolean onlyDataset = !((SourceSetDecorationEditPolicy) getHost().getEditPolicy("sourceSet.role")).isEnabled(); //$NON-NLS-1$
		Map map = (Map) ((IGraphicalEditPart) getHost()).resolveSemanticElement();
		MappingHighlightingEditPolicy policy = (MappingHighlightingEditPolicy) getHost().getEditPolicy("hightlightMappingRole"); //$NON-NLS-1$
		IContainer target = null;
		if (policy != null)
			target = policy.getSelectedTargetContainer();
		if (map != null) {
			for (DataSet ds : map.getDataSet()) {
				if (!shouldDrawDataset(onlyDataset, ds))
					continue;

				// The dataset of the container selected in the highlighting policy gets no
				// outline.
				if (target != null && target.getDataset() == ds)
					continue;

				if (policy.isDataSetVisible(ds)) {
					List<Point> pointList = quickHull(getAllPoints(ds, onlyDataset));

					if (!pointList.isEmpty()) {
						// Create the polygon
						PointList pl = new PointList();
						for (Point pt : pointList) {
							pl.addPoint(pt);
						}
						// The centre of the points' bounding box is the pivot for the angular
						// sort. Because y grows downward, increasing atan2 orders the points
						// clockwise on screen. Around (0,0), the points (-10,-1), (0,-10), (10,0)
						// and (0,10) sort left, top, right, bottom.
						final Point ref = pl.getBounds().getCenter();
						Collections.sort(pointList, new Comparator<Point>() {

							public int compare(Point o1, Point o2) {
								double aTanA = Math.atan2(o1.y - ref.y, o1.x - ref.x);
								double aTanB = Math.atan2(o2.y - ref.y, o2.x - ref.x);
								if (aTanA < aTanB)
									return -1;
								if (aTanB < aTanA)
									return 1;
								return 0;
							}
						});

						pl = new PointList();
						for (Point pt : pointList) {
							// translateToRelative changes each Point in place, so pointList also
							// ends up in layer coordinates, which the polygon on "customSetLayer"
							// needs.
							getLayer("customSetLayer").translateToRelative(pt); //$NON-NLS-1$
							pl.addPoint(pt);
						}

						PointList re = new PointList();
						// Step i rounds the vertex at i+1, using the neighbours at i and i+2, with
						// indices wrapping. With four points, i=3 rounds pl[0] between pl[3] and
						// pl[1]. Each curve runs between the two circleInter points, and both
						// control points sit on the vertex.
						for (int i = 0; i < pl.size(); i++) {

							Point next = pl.getPoint(i);
							Point cur = pl.getPoint((i + 1) % pointList.size());
							Point prev = pl.getPoint((i + 2) % pointList.size());

							PrecisionPoint prevCircleinter, nextCircleinter;
							prevCircleinter = circleInter(cur, cur, next);
							nextCircleinter = circleInter(cur, cur, prev);
							re.addAll(generateCubicBezier(new PrecisionPoint(prevCircleinter), new PrecisionPoint(cur), new PrecisionPoint(cur), new PrecisionPoint(nextCircleinter)));
						}

						IFigure polygon = createPolygon(re);
						// While a target is selected, a dataset with parents or children stays
						// hidden unless the target's source set contains it.
						if ((!ds.getParent().isEmpty() || !ds.getChild().isEmpty()) && target != null) {
							if (!((RMap) map.getMapReference()).getTargetSetRef(target).getSourceSet().getDataSet().contains(ds))
								polygon.setVisible(false);
						}
						addPolygon(polygon);
						dataSetFigureMap.put(ds, polygon);
						getLayer("customSetLayer").add(polygon); //$NON-NLS-1$
					}
				}
			}
		}

		// Links attached to the children are refreshed after the polygons change. A link whose two
		// ends are both children is found twice and refreshed twice.
		for (Object o : ((IGraphicalEditPart) getHost()).getChildren()) {
			if (o instanceof IGraphicalEditPart) {
				List l = new ArrayList();
				l.addAll(((IGraphicalEditPart) o).getSourceConnections());
				l.addAll(((IGraphicalEditPart) o).getTargetConnections());
				for (Object c : l) {
					if (c instanceof InheritanceLinkEditPart)
						((InheritanceLinkEditPart) c).refresh();
					if (c instanceof LinkEditPart)
						((LinkEditPart) c).refresh();
				}
			}
		}
	}

	/**
	 * Draws a dataset that filters or is filtered, or that appears in any source set of the map
	 * reference. ds must be contained directly in a Map.
	 */
	private boolean shouldDrawDataset(boolean onlyDataset, DataSet ds) {
		Map map = (Map) ds.eContainer();

		if (!ds.getFilteredBy().isEmpty() || !ds.getFiltering().isEmpty())
			return true;

		for (RSourceSet ss : ((RMap) map.getMapReference()).getSourceSetRef()) {
			if (ss.getDataSet().contains(ds)) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Polygon that returns null for every connection anchor and exposes its own points as its
	 * polygon points.
	 */
	private class CustomPolygon extends Polygon implements IPolygonAnchorableFigure {
		public ConnectionAnchor getConnectionAnchor(String terminal) {
			return null;
		}

		public String getConnectionAnchorTerminal(ConnectionAnchor c) {
			return null;
		}

		public ConnectionAnchor getSourceConnectionAnchorAt(Point p) {
			return null;
		}

		public ConnectionAnchor getTargetConnectionAnchorAt(Point p) {
			return null;
		}

		@Override
		public PointList getPolygonPoints() {
			return getPoints();
		}

	}

	@Override
	protected IFigure createPolygon(PointList points) {
		// An alpha of 35 out of 255 makes both fill and outline translucent. Both colours come
		// from the "Appearance.sourceColor" preference.
		Polygon polygon = new CustomPolygon() { public void paintFigure(org.eclipse.draw2d.Graphics g) { g.setAlpha(35); super.paintFigure(g); } };
		polygon.setPoints(points);
		RGB rgb = PreferenceConverter.getColor(MapDiagramEditorPlugin.getInstance().getPreferenceStore(), "Appearance.sourceColor");
		polygon.setForegroundColor(Activator.getDefault().getColor(rgb));
		polygon.setBackgroundColor(Activator.getDefault().getColor(rgb));
		polygon.setFill(true);
		polygon.setLineWidth(2);
		return polygon;
	}

	/**
	 * Both datasets must have polygons from the latest refresh. The first source and target points
	 * seed the pair, and later points replace them when their Manhattan distance to the other end
	 * is below one running minimum shared by both loops. The result is a gray, 3-pixel, straight
	 * line.
	 */
	protected IFigure createConnection(DataSet sourceDataSet, DataSet targetDataSet) {

		Polygon source = (Polygon) dataSetFigureMap.get(sourceDataSet);
		Polygon target = (Polygon) dataSetFigureMap.get(targetDataSet);

		Point srcPt = null;
		Point trgPt = null;
		float heurictic = Float.MAX_VALUE;
		for (int i = 0; i < source.getPoints().size(); i++) {
			if (srcPt == null) {
				srcPt = source.getPoints().getPoint(i);
			} else {
				float h = Math.abs(trgPt.x - source.getPoints().getPoint(i).x) + Math.abs(trgPt.y - source.getPoints().getPoint(i).y);
				if (h < heurictic) {
					heurictic = h;
					srcPt = source.getPoints().getPoint(i);
				}
			}
			for (int j = 0; j < target.getPoints().size(); j++) {
				if (trgPt == null) {
					trgPt = target.getPoints().getPoint(j);
				} else {
					float h = Math.abs(srcPt.x - target.getPoints().getPoint(j).x) + Math.abs(srcPt.y - target.getPoints().getPoint(j).y);
					if (h < heurictic) {
						heurictic = h;
						trgPt = target.getPoints().getPoint(j);
					}
				}
			}
		}

		PointList pl = new PointList();
		pl.addPoint(srcPt);
		pl.addPoint(trgPt);
		PolylineConnection c = new PolylineConnection();

		c.setPoints(pl);
		c.setForegroundColor(ColorConstants.gray);
		c.setLineWidth(3);
		return c;
	}

	/**
	 * Null when the dataset got no polygon in the latest refresh.
	 */
	public Polygon getPolygon(DataSet dataset) {
		return (Polygon) dataSetFigureMap.get(dataset);
	}

	@Override
	protected Adapter createSemanticAdapter() {
		return null;
	}
}
