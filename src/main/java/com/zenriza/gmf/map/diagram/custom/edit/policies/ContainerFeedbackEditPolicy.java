/*
 * Draws translucent polygons on the "customSetLayer" around the diagram's container, join and
 * filter edit parts that belong to the selected container's input source set (colorSrc) and to the
 * target sets of the containers that use it (colorTrg), and fades the containers not involved. The
 * selection listener stores the primary-selected IContainer and calls refresh, and the semantic
 * adapters also call refresh on dataset and source-set changes. refresh clears old figures and
 * marks, getAllPoints gathers padded corner points and records the covered elements in
 * markedContainer, and normalizePoints turns those points into a smoothed polygon. markedContainer
 * is then read to decide which containers stay unfaded. activate fades every container and
 * attaches the listener; deactivate unfades them and detaches it.
 */
package com.zenriza.gmf.map.diagram.custom.edit.policies;

import com.zenriza.gmf.map.diagram.custom.edit.parts.ContainerEditPart;
import com.zenriza.gmf.map.diagram.custom.figures.BlendableRectangleFigure;
import com.zenriza.map.DataSet;
import com.zenriza.map.Filter;
import com.zenriza.map.IContainer;
import com.zenriza.map.IReferencable;
import com.zenriza.map.Join;
import com.zenriza.map.Map;
import com.zenriza.map.MapPackage;
import com.zenriza.map.diagram.edit.parts.FilterEditPart;
import com.zenriza.map.diagram.edit.parts.JoinEditPart;
import com.zenriza.map.ref.RContainer;
import com.zenriza.map.ref.RMap;
import com.zenriza.map.ref.RSourceSet;
import com.zenriza.map.ref.RTargetSet;
import com.zenriza.map.ref.RefPackage;
import com.zenriza.ui.custom.out.Activator;
import com.zenriza.ui.custom.out.services.IDropValidationService;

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
import org.eclipse.gef.EditPart;
import org.eclipse.gef.EditPartListener;
import org.eclipse.gmf.runtime.diagram.ui.editparts.IGraphicalEditPart;
import org.eclipse.gmf.runtime.draw2d.ui.geometry.PointListUtilities;
import org.eclipse.swt.graphics.RGB;
import org.eclipse.ui.PlatformUI;

@Deprecated
public abstract class ContainerFeedbackEditPolicy extends AbstractPolygonDecorationEditPolicy {

	public static final String SELECTION_FEEDBACK_ROLE = "selectionFeedback.role";
	
	/**
	 * Fill and outline colours for the source-set polygon (colorSrc) and the target-set polygons
	 * (colorTrg); createPolygon paints both at alpha 55.
	 */
	static final RGB colorSrc = new RGB(89, 171, 245);
	static final RGB colorTrg = new RGB(255, 145, 71);
	/**
	 * Set only by the selection listener; while it is null, refresh removes the polygons and
	 * returns before changing any fading.
	 */
	private IContainer selectedContainer;
	
	/**
	 * Semantic elements covered by a polygon in the current refresh; it is cleared at the start of
	 * refresh and read when deciding which containers stay unfaded.
	 */
	private List<EObject> markedContainer = new ArrayList<EObject>();
	
	/**
	 * Adds four corners per matching child, using absolute bounds grown by 15 on every side:
	 * bounds (100,50,200,80) become x=85, y=35, w=230, h=110, giving (85,35), (315,35), (315,145),
	 * (85,145).
	 */
	private List<Point> getAllPoints(List containers) {
		List<Point> points = new ArrayList<Point>();
		for (Object ep : ((IGraphicalEditPart)getHost()).getChildren()) {
			if (!(ep instanceof ContainerEditPart) && 
					!(ep instanceof JoinEditPart) && 
					!(ep instanceof FilterEditPart)) {
				continue;
			}
			IGraphicalEditPart child = (IGraphicalEditPart) ep;
			if (containers.contains(child.resolveSemanticElement())) {
				Rectangle bounds = child.getFigure().getBounds().getCopy();
				child.getFigure().translateToAbsolute(bounds);
				
				bounds.expand(15, 15);
				
				points.add(new Point(bounds.x, bounds.y));
				points.add(new Point(bounds.x + bounds.width, bounds.y));
				points.add(new Point(bounds.x + bounds.width, bounds.y + bounds.height));
				points.add(new Point(bounds.x, bounds.y + bounds.height));
			}
		}
		
		// Every object passed in is marked, even one with no matching child edit part, so it
		// counts as visible in refresh.
		markedContainer.addAll(containers);
		return points;
	}
	/**
	 * Collects each distinct container of every dataset in the source set, then adds the joins and
	 * filters whose involved containers are all in that list.
	 */
	private List<Point> getAllPoints(RSourceSet sourceSet) {
		List<EObject> containers = new ArrayList<EObject>();
		for (DataSet ds : sourceSet.getDataSet()) {
			for (IContainer c : ds.getContainer()) {
				if (!containers.contains(c)) {
					containers.add(c);
				}
			}
		}
		
		// Casts assume the source set sits in an RMap whose data model is a Map.
		Map map = (Map) ((RMap)sourceSet.eContainer()).getDataModel();
		for (Join join : map.getJoin()) {
			// containsAll is true for an empty list, so a join with no involved containers is
			// included.
			if (containers.containsAll(join.getInvolvedContainers())) {
				containers.add(join);
			}
		}
		
		for (Filter filter : map.getFilter()) {
			if (containers.containsAll(filter.getInvolvedContainers())) {
				containers.add(filter);
			}
		}
		
		return getAllPoints(containers);
	}
	
	/**
	 * Attached to the host and its children; childAdded and removingChild keep it on children
	 * added or removed later.
	 */
	private EditPartListener selectionListener = new EditPartListener.Stub() {
		@Override
		public void selectedStateChanged(EditPart part) {
			// Only a primary selection of an IContainer changes state; selecting anything else
			// keeps the previous container highlighted.
			if (part.getSelected() == EditPart.SELECTED_PRIMARY) {
				EObject obj = ((IGraphicalEditPart)part).resolveSemanticElement();
				if (obj instanceof IContainer) {
					selectedContainer = (IContainer) obj;
					refresh();
				}
			}
		};
		
		public void childAdded(org.eclipse.gef.EditPart child, int index) {
			child.addEditPartListener(this);
		};
		public void removingChild(org.eclipse.gef.EditPart child, int index) {
			child.removeEditPartListener(this);
		};
	};
	
	@Override
	public void refresh() {
		// Clearing first makes stale polygons disappear even when nothing is selected.
		clearFigures();
		markedContainer.clear();
		Map map = (Map) ((IGraphicalEditPart)getHost()).resolveSemanticElement();
		if (selectedContainer == null) {
			return;
		}

		RSourceSet sourceSet = ((RMap)map.getMapReference()).getInputSourceSet(selectedContainer);
		if (sourceSet != null) {
			IFigure polygon; 
			// normalizePoints gives null when quickHull returns no points, for example when no
			// child edit part matched.
			PointList pl = normalizePoints(getAllPoints(sourceSet));
			if (pl != null) {
				polygon = createPolygon(pl);
				polygon.setForegroundColor(Activator.getDefault().getColor(colorSrc));
				polygon.setBackgroundColor(Activator.getDefault().getColor(colorSrc));
				addPolygon(polygon);
				getLayer("customSetLayer").add(polygon);
			}
		}
		
		// One polygon per target set of each using container; drawned skips containers already
		// covered, so a target set shared by several users is drawn once.
		List<IContainer> usageContainers = selectedContainer.getUsageContainers();
		List<IContainer> drawned = new ArrayList<IContainer>();
		for (IContainer c : usageContainers) {
			RTargetSet targetSet = ((RMap)map.getMapReference()).getTargetSetRef(c);
			if (!drawned.contains(c)) {
				List<IContainer> targetContainers = targetSet.getContainerModel();
				drawned.addAll(targetContainers);
				PointList pl = normalizePoints(getAllPoints(targetContainers));
				if (pl != null) {
					IFigure polygon = createPolygon(pl);
					addPolygon(polygon);
					polygon.setForegroundColor(Activator.getDefault().getColor(colorTrg));
					polygon.setBackgroundColor(Activator.getDefault().getColor(colorTrg));
					getLayer("customSetLayer").add(polygon);
				}
			}
		}
		
		// A container stays unfaded if it is the selection, is marked, or the drop check between
		// the first logical fields returns NONE.
		IDropValidationService service = (IDropValidationService) PlatformUI.getWorkbench().getService(IDropValidationService.class);
		for (IContainer c : map.getContainer()) {
			boolean visible = c == selectedContainer || 
					markedContainer.contains(c) || 
					service.validate((EObject) selectedContainer.getLogicalField().get(0), (EObject) c.getLogicalField().get(0), true) == IDropValidationService.DropResult.NONE;
			alphaBlend(c, visible);
		}
	}
	/**
	 * visible true clears the blend and false sets it; the first child figure of the edit part
	 * must be a BlendableRectangleFigure, and a container without an edit part is skipped.
	 */
	private void alphaBlend(IContainer c, boolean visible) {
		IGraphicalEditPart gep = (IGraphicalEditPart) ((IGraphicalEditPart)getHost()).findEditPart(getHost().getRoot(), c);
		if (gep != null) {
			((BlendableRectangleFigure)gep.getFigure().getChildren().get(0)).setAlphaBlended(!visible);
		}
		
	}
	
	private PointList normalizePoints(List<Point> points) {
		List<Point> pointList = quickHull(points);
		if (!pointList.isEmpty()) {
			// This first PointList exists only to supply the bounds centre used as the reference
			// for the angular sort.
			PointList pl = new PointList();
			for (Point pt : pointList) {
				pl.addPoint(pt);
			}
			
			// order the hull points by angle around their center
			final Point ref = pl.getBounds().getCenter();
			Collections.sort(pointList, new Comparator<Point>() {
				@Override
				public int compare(Point o1, Point o2) {
					double aTanA = Math.atan2(o1.y - ref.y, o1.x - ref.x);
					double aTanB = Math.atan2(o2.y - ref.y, o2.x - ref.x);
					if (aTanA < aTanB) {
						return -1;
					} else if (aTanB < aTanA) {
						return 1;
					}
					return 0;
				}
			});
			
			// translateToRelative changes each Point in place, converting absolute coordinates
			// into coordinates of the layer.
			pl = new PointList();
			for (Point pt : pointList) {
				getLayer("customSetLayer").translateToRelative(pt);
				pl.addPoint(pt);
			}
			
			// The angle-sorted outline is replaced by a smoothed polyline, which is what gets
			// returned.
			pl = PointListUtilities.calcSmoothPolyline(pl, 32, 16);
			return pl;
		}
		
		return null;
	}
	
	@Override
	public void activate() {
		Map map = (Map) ((IGraphicalEditPart)getHost()).resolveSemanticElement();
		for (IContainer c : map.getContainer()) {
			alphaBlend(c, false);
		}
		
		// Only children present now are attached here; later children get the listener through
		// childAdded.
		getHost().addEditPartListener(selectionListener);
		for (Object c : getHost().getChildren()) {
			if (c instanceof IGraphicalEditPart) {
				((EditPart)c).addEditPartListener(selectionListener);
			}
		}
		
		super.activate();
	}
	@Override
	public void deactivate() {
		Map map = (Map) ((IGraphicalEditPart)getHost()).resolveSemanticElement();
		for (IContainer c : map.getContainer()) {
			// Passing true clears the fading that activate applied to every container.
			alphaBlend(c, true);
		}
		
		getHost().removeEditPartListener(selectionListener);
		for (Object c : getHost().getChildren()) {
			if (c instanceof IGraphicalEditPart) {
				((EditPart)c).removeEditPartListener(selectionListener);
			}
		}
		
		super.deactivate();
	}

	@Override
	protected IFigure createPolygon(PointList points) {
		// Painting at alpha 55 of 255 keeps the polygon translucent over the diagram.
		Polygon polygon = new Polygon() { public void paintFigure(org.eclipse.draw2d.Graphics g) { g.setAlpha(55); super.paintFigure(g); } };
		polygon.setPoints(points);
		polygon.setFill(true);
		polygon.setLineWidth(2);
		return polygon;
	}

	@Override
	protected Adapter createSemanticAdapter() {
		AdapterImpl adapter = new AdapterImpl() {
			@Override
			public void notifyChanged(Notification msg) {
				// Reacts only to dataset changes on a Query or Datastore.
				if (msg.getFeature() == MapPackage.eINSTANCE.getQuery_Dataset() || 
						msg.getFeature() == MapPackage.eINSTANCE.getDatastore_Dataset()) {
					refresh();
				}
			}
		};
		return adapter;
	}

	/**
	 * Refreshes when a source set's datasets change; on RMap source-set additions or removals it
	 * also attaches to or detaches from that source set so its later changes are seen.
	 */
	private Adapter sourceSetListener = new AdapterImpl() {
		@Override
		public void notifyChanged(Notification msg) {
			if (msg.getFeature() == RefPackage.eINSTANCE.getRSourceSet_DataSet()) {
				refresh();
			} else if (msg.getFeature() == RefPackage.eINSTANCE.getRMap_SourceSetRef()) {
				if (msg.getEventType() == Notification.ADD) {
					((EObject)msg.getNewValue()).eAdapters().add(sourceSetListener);
				} else if (msg.getEventType() == Notification.REMOVE) {
					((EObject)msg.getOldValue()).eAdapters().remove(sourceSetListener);
				}
				refresh();
			}
		}
	};
	/**
	 * Besides the base registration, containers put sourceSetListener on their RContainer, on the
	 * map's RMap and on every source set present now.
	 */
	@Override
	protected void registerSemanticAdapter(EObject obj) {
		super.registerSemanticAdapter(obj);
		if (obj instanceof IContainer) {
			((RContainer)((IReferencable)obj).getMapReference()).eAdapters().add(sourceSetListener);
			((RMap) ((Map)obj.eContainer()).getMapReference()).eAdapters().add(sourceSetListener);
			for (Object ss : ((RMap) ((Map)obj.eContainer()).getMapReference()).getSourceSetRef()) {
				((EObject)ss).eAdapters().add(sourceSetListener);
			}
		}
	}
	/**
	 * Removes sourceSetListener from the same three kinds of objects that registerSemanticAdapter
	 * added it to.
	 */
	@Override
	protected void unregisterSemanticAdapter(EObject obj) {
		super.unregisterSemanticAdapter(obj);
		if (obj instanceof IContainer) {
			((RContainer)((IReferencable)obj).getMapReference()).eAdapters().remove(sourceSetListener);
			((RMap) ((Map)obj.eContainer()).getMapReference()).eAdapters().remove(sourceSetListener);
			for (Object ss : ((RMap) ((Map)obj.eContainer()).getMapReference()).getSourceSetRef()) {
				((EObject)ss).eAdapters().remove(sourceSetListener);
			}

		}
	}
	
}
