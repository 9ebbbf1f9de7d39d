/*
 * Draws one translucent, smoothed polygon for each target set of the host map, enclosing the
 * container figures that belong to that set. On refresh it clears old figures, collects corner
 * points of each matching container child's enlarged absolute bounds, and reduces them with
 * quickHull. It then sorts those points by angle, converts them into "customSetLayer" coordinates,
 * smooths them and adds the polygon to that layer. A single listener on each container's reference
 * object and on that object's EMF container calls refresh when target-set membership features
 * change, while the semantic adapter ignores every notification.
 */
package com.zenriza.gmf.map.diagram.custom.edit.policies;

import com.zenriza.gmf.map.diagram.custom.edit.parts.ContainerEditPart;
import com.zenriza.map.IContainer;
import com.zenriza.map.IReferencable;
import com.zenriza.map.Map;
import com.zenriza.map.diagram.part.MapDiagramEditorPlugin;
import com.zenriza.map.ref.RContainer;
import com.zenriza.map.ref.RMap;
import com.zenriza.map.ref.RTargetSet;
import com.zenriza.map.ref.RefPackage;
import com.zenriza.ui.custom.out.Activator;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.Polygon;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.draw2d.geometry.PointList;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.emf.common.notify.Adapter;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.impl.AdapterImpl;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.gmf.runtime.diagram.ui.editparts.IGraphicalEditPart;
import org.eclipse.gmf.runtime.draw2d.ui.geometry.PointListUtilities;
import org.eclipse.jface.preference.PreferenceConverter;
import org.eclipse.swt.graphics.RGB;

@Deprecated
public abstract class TargetSetDecorationEditPolicy extends AbstractPolygonDecorationEditPolicy {

	public static final String TARGETSET_FEEDBACK_ROLE = "targetSet.role";

	/**
	 * Gathers the distinct data-model containers of the set, then adds four corners for each
	 * ContainerEditPart child whose semantic element is among them. The bounds are first made
	 * absolute, then grown by 10 on every side: bounds (100,50,40,20) become (90,40,60,40), giving
	 * corners (90,40), (150,40), (150,80) and (90,80).
	 */
	private List<Point> getAllPoints(RTargetSet targetSet) {
		List<IContainer> containers = new ArrayList<IContainer>();
		for (RContainer container : targetSet.getContainer()) {
			// Skipping duplicates keeps each container once, though a repeat would only add
			// duplicate corners.
			if (!containers.contains((IContainer) container.getDataModel())) {
				containers.add((IContainer) container.getDataModel());
			}
		}
		List<Point> points = new ArrayList<Point>();
		// Only the host's direct children are searched, so deeper nested container figures
		// contribute no points.
		for (Object ep : ((IGraphicalEditPart) getHost()).getChildren()) {
			if (ep instanceof ContainerEditPart) {
				IGraphicalEditPart child = (IGraphicalEditPart) ep;
				if (containers.contains(child.resolveSemanticElement())) {
					// The copy is needed because translateToAbsolute and expand change the
					// rectangle in place and would otherwise alter the figure's own bounds.
					Rectangle bounds = child.getFigure().getBounds().getCopy();
					child.getFigure().translateToAbsolute(bounds);
					bounds.expand(10, 10);
					points.add(new Point(bounds.x, bounds.y));
					points.add(new Point(bounds.x + bounds.width, bounds.y));
					points.add(new Point(bounds.x + bounds.width, bounds.y + bounds.height));
					points.add(new Point(bounds.x, bounds.y + bounds.height));
				}
			}
		}
		return points;
	}

	@Override
	public void refresh() {
		// remove any existing decorations
		clearFigures();

		// The host's semantic element must be a Map whose map reference is an RMap, or these casts
		// throw.
		Map map = (Map) ((IGraphicalEditPart) getHost()).resolveSemanticElement();

		for (RTargetSet targetSet : ((RMap) map.getMapReference()).getTargetSetRef()) {
			List<Point> pointList = quickHull(getAllPoints(targetSet));
			// A set with no matching containers gives an empty list and draws nothing.
			if (!pointList.isEmpty()) {
				PointList pl = new PointList();
				for (Point pt : pointList) {
					pl.addPoint(pt);
				}
				// The centre is that of the points' bounding box, not their average.
				final Point center = pl.getBounds().getCenter();
				// order the hull points by angle around the center
				Collections.sort(pointList, new Comparator<Point>() {
					@Override
					public int compare(Point o1, Point o2) {
						// atan2 yields angles in (-π, π]. Because draw2d's y axis points down,
						// increasing angle runs clockwise on screen. Around centre (0,0), point
						// (10,0) has angle 0 and sorts before (0,10) at π/2. Ties return 0, and
						// the stable sort keeps their hull order.
						double aTanA = Math.atan2(o1.y - center.y, o1.x - center.x);
						double aTanB = Math.atan2(o2.y - center.y, o2.x - center.x);
						if (aTanA < aTanB) {
							return -1;
						} else if (aTanB < aTanA) {
							return 1;
						}
						return 0;
					}
				});
				pl = new PointList();
				for (Point pt : pointList) {
					// translateToRelative changes each Point in place, converting absolute
					// coordinates into the layer's coordinates, so pointList now holds relative
					// values too.
					getLayer("customSetLayer").translateToRelative(pt);
					pl.addPoint(pt);
				}

				pl = PointListUtilities.calcSmoothPolyline(pl, 32, 16);

				IFigure polygon = createPolygon(pl);
				addPolygon(polygon);
				getLayer("customSetLayer").add(polygon);
			}
		}

	}

	@Override
	protected IFigure createPolygon(PointList points) {
		// An alpha of 55 out of 255 keeps the fill mostly transparent so the containers stay
		// visible beneath it.
		Polygon polygon = new Polygon() { public void paintFigure(org.eclipse.draw2d.Graphics g) { g.setAlpha(55); super.paintFigure(g); } };
		polygon.setPoints(points);
		// The colour is read from the preference store each time a polygon is built, so a changed
		// preference shows at the next refresh.
		RGB color = PreferenceConverter.getColor(MapDiagramEditorPlugin.getInstance().getPreferenceStore(),
				"Appearance.targetColor");
		polygon.setBackgroundColor(Activator.getDefault().getColor(color));
		// The outline uses the fill colour so the shape has no distinct border.
		polygon.setForegroundColor(polygon.getBackgroundColor());
		polygon.setFill(true);
		return polygon;
	}

	@Override
	protected Adapter createSemanticAdapter() {
		// Semantic notifications are deliberately ignored; redraws come only from
		// targetSetListener.
		AdapterImpl adapter = new AdapterImpl() {
			@Override
			public void notifyChanged(Notification msg) {
			}
		};
		return adapter;
	}

	/**
	 * One shared instance lets registerSemanticAdapter and unregisterSemanticAdapter add and
	 * remove the very same adapter.
	 */
	private Adapter targetSetListener = new AdapterImpl() {
		@Override
		public void notifyChanged(Notification msg) {
			// Features are compared by identity with the package's feature objects, and every
			// other change is ignored.
			if (msg.getFeature() == RefPackage.eINSTANCE.getRTargetSet_Container()
					|| msg.getFeature() == RefPackage.eINSTANCE.getRSourceSet_TargetSet()
					|| msg.getFeature() == RefPackage.eINSTANCE.getRMap_TargetSetRef()) {
				refresh();
			}
		}
	};

	@Override
	protected void registerSemanticAdapter(EObject obj) {
		super.registerSemanticAdapter(obj);
		// Assumes a container's map reference is an RContainer with a non-null eContainer; the
		// listener goes on both objects.
		if (obj instanceof IContainer) {
			((RContainer) ((IReferencable) obj).getMapReference()).eAdapters().add(targetSetListener);
			((RContainer) ((IReferencable) obj).getMapReference()).eContainer().eAdapters().add(targetSetListener);
		}
	}

	@Override
	protected void unregisterSemanticAdapter(EObject obj) {
		super.unregisterSemanticAdapter(obj);
		// Removes the listener from the same two objects it was added to, in reverse order.
		if (obj instanceof IContainer) {
			((RContainer) ((IReferencable) obj).getMapReference()).eContainer().eAdapters().remove(targetSetListener);
			((RContainer) ((IReferencable) obj).getMapReference()).eAdapters().remove(targetSetListener);
		}
	}

}
