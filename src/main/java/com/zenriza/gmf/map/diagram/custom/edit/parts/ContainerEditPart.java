/*
 * Base edit part for map containers: it ties each container figure to its semantic IContainer, its
 * reference object and its item properties, and keeps the label, width cap, tooltip and
 * decorations current. On activation an adapter goes onto the container's RContainer reference,
 * and one listener filter is added for each item property, so problem, property and value changes
 * all reach handleNotificationEvent. That method decides whether to call the abstract
 * refreshAlias, refresh the parent's canonical policy or the decoration policy, or recompute the
 * width cap. Target anchors for target-set and data-set links come from polygons held by the
 * parent map's decoration policies. Target filter parts attach figure listeners so they follow
 * this figure when it moves.
 */
package com.zenriza.gmf.map.diagram.custom.edit.parts;

import com.zenriza.gmf.map.diagram.custom.MapDiagramUtil;
import com.zenriza.gmf.map.diagram.custom.actions.FilterAction;
import com.zenriza.gmf.map.diagram.custom.edit.policies.DataSetDecorationEditPolicy;
import com.zenriza.gmf.map.diagram.custom.edit.policies.SourceSetDecorationEditPolicy;
import com.zenriza.gmf.map.diagram.custom.figures.ContainerFigure;
import com.zenriza.gmf.map.diagram.messages.Messages;
import com.zenriza.map.DataSet;
import com.zenriza.map.IContainer;
import com.zenriza.map.IReferencable;
import com.zenriza.map.ItemProperty;
import com.zenriza.map.Map;
import com.zenriza.map.MapModelItem;
import com.zenriza.map.MapPackage;
import com.zenriza.map.SetDescriptor;
import com.zenriza.map.diagram.part.MapDiagramEditorPlugin;
import com.zenriza.map.ref.RContainer;
import com.zenriza.map.ref.RMap;
import com.zenriza.map.ref.RTargetSet;
import com.zenriza.map.ref.RefPackage;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.draw2d.ConnectionAnchor;
import org.eclipse.draw2d.FigureListener;
import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.Label;
import org.eclipse.draw2d.Polygon;
import org.eclipse.draw2d.Viewport;
import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.draw2d.geometry.PointList;
import org.eclipse.draw2d.geometry.PrecisionRectangle;
import org.eclipse.emf.common.notify.Adapter;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.impl.AdapterImpl;
import org.eclipse.emf.ecore.EAnnotation;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.gef.ConnectionEditPart;
import org.eclipse.gef.EditPart;
import org.eclipse.gef.EditPolicy;
import org.eclipse.gef.GraphicalEditPart;
import org.eclipse.gef.MouseWheelHelper;
import org.eclipse.gef.Request;
import org.eclipse.gef.commands.Command;
import org.eclipse.gef.editparts.ViewportMouseWheelHelper;
import org.eclipse.gef.editpolicies.LayoutEditPolicy;
import org.eclipse.gef.requests.ChangeBoundsRequest;
import org.eclipse.gef.requests.CreateRequest;
import org.eclipse.gmf.runtime.diagram.ui.editparts.IGraphicalEditPart;
import org.eclipse.gmf.runtime.diagram.ui.editparts.ShapeNodeEditPart;
import org.eclipse.gmf.runtime.diagram.ui.editpolicies.CanonicalEditPolicy;
import org.eclipse.gmf.runtime.diagram.ui.editpolicies.DecorationEditPolicy;
import org.eclipse.gmf.runtime.diagram.ui.editpolicies.ResizableShapeEditPolicy;
import org.eclipse.gmf.runtime.draw2d.ui.figures.ConstrainedToolbarLayout;
import org.eclipse.gmf.runtime.draw2d.ui.geometry.PrecisionPointList;
import org.eclipse.gmf.runtime.gef.ui.figures.SlidableAnchor;
import org.eclipse.gmf.runtime.notation.Bounds;
import org.eclipse.gmf.runtime.notation.LayoutConstraint;
import org.eclipse.gmf.runtime.notation.Node;
import org.eclipse.gmf.runtime.notation.NotationPackage;
import org.eclipse.gmf.runtime.notation.View;

/**
 * base class for most container edit parts
 */
public abstract class ContainerEditPart extends ShapeNodeEditPart implements TargetFilterEditPart.AnchorSupport {
	/**
	 * set up a listener to re-position a filter when this container moves
	 */
	private class TargetFilterFigureListener implements FigureListener {
		/**
		 * The filter part to relocate; when null, figureMoved does nothing.
		 */
		TargetFilterEditPart ep = null;
		TargetFilterFigureListener(TargetFilterEditPart ep) {
			this.ep = ep;
		}
		public void figureMoved(IFigure source) {
			if(source == getFigure() && ep != null) {
				ep.relocateFigure(ContainerEditPart.this);
			}
		}
	}
	

	/**
	 * Forwards only changes of the reference's problem feature, so the label can refresh when the
	 * reference's problem state changes; other reference changes are ignored.
	 */
	private Adapter refAdapter = new AdapterImpl() {
		@Override
		public void notifyChanged(Notification msg) {
			if(msg.getFeature() == RefPackage.eINSTANCE.getRItem_Problem()) {
				handleNotificationEvent(msg);
			}
		}
	};
	/**
	 * Listeners added by attachTargetEditPart, kept so detachTargetEditPart can find and remove
	 * them from the figure.
	 */
	private Set<TargetFilterFigureListener> targetFiltersListeners = new HashSet<TargetFilterFigureListener>();
	
	
	public ContainerEditPart(View view) {
		super(view);
	}
	
	public void activate() {
		EObject obj = this.resolveSemanticElement();
		// The adapter is attached only when the element is an IContainer with a non-null
		// reference; the casts assume every IContainer is IReferencable and its reference is an
		// RContainer.
		if(obj instanceof IContainer) {
			RContainer r = (RContainer)((IReferencable)obj).getMapReference();
			
			if(r != null) {
				r.eAdapters().add(refAdapter);
			}
		}
		super.activate();
		handleWidthChange();
		refreshAlias();
	}
	
	public void deactivate() {
		// EMF sets the adapter's target when it is added to eAdapters, so this removes it from the
		// reference it was attached to.
		if(refAdapter.getTarget() != null) {
			refAdapter.getTarget().eAdapters().remove(refAdapter);
		}

		// Drops every per-property listener filter and empties the id list, so a later activation
		// starts with none registered.
		for(String key : this.additionalSemanticListenerFilterIds) {
			removeListenerFilter(key);
		}
		additionalSemanticListenerFilterIds.clear();
		super.deactivate();
	}

	
	/**
	 * The toolbar layout, with no spacing and no stretching, is installed only when the shape has
	 * no layout manager; a layout set by the figure itself is kept.
	 */
	protected IFigure setupContentPane(IFigure nodeShape) {
		if (nodeShape.getLayoutManager() == null) {
			ConstrainedToolbarLayout layout = new ConstrainedToolbarLayout();
			layout.setSpacing(0);
			layout.setStretchMajorAxis(false);
			layout.setStretchMinorAxis(false);
			nodeShape.setLayoutManager(layout);
		}
		return nodeShape;
	}
	
	/**
	 * returns the Figure representing the Container's border.
	 */
    public abstract IFigure getPrimaryShape();
    
	/**
	 * Keys of listener filters added by addSemanticListener; drained by removeSemanticListeners
	 * and deactivate.
	 */
	private List<String> additionalSemanticListenerFilterIds=new ArrayList<String>();
	
	/**
	 * set up listeners if we have Items
	 */
	@Override
	protected void addSemanticListeners() {
		super.addSemanticListeners();
		EObject obj = this.resolveSemanticElement();
		if(obj instanceof IContainer) {
			IContainer model = (IContainer)obj;
			//we need to listen to each Property and its value
			for(ItemProperty p : ((MapModelItem) model).getProperty()) {
				addSemanticListener(p);
			}
		}
	}
	
	protected void addSemanticListener(MapModelItem it) {
		// Key format is "Semantic" + EClass name + "_" + id; for example, an item of EClass
		// ItemProperty with id 7 gives "SemanticItemProperty_7". Two items sharing class and id
		// map to the same key.
		StringBuffer b = new StringBuffer("Semantic");
		b.append(it.eClass().getName());
		b.append("_");
		b.append(it.getId());
		
		String id = b.toString();
		addListenerFilter(id, this, it);
		additionalSemanticListenerFilterIds.add(id);
	}
	
	/**
	 * Builds the same key as addSemanticListener so the matching filter is removed; the key stays
	 * in additionalSemanticListenerFilterIds until the bulk removal.
	 */
	protected void removeSemanticListener(MapModelItem it) {
		StringBuffer b = new StringBuffer("Semantic");
		b.append(it.eClass().getName());
		b.append("_");
		b.append(it.getId());
		
		String id = b.toString();
		removeListenerFilter(id);
	}

	
	@Override
	protected void removeSemanticListeners() {
		for(String s : this.additionalSemanticListenerFilterIds) {
			removeListenerFilter(s);
		}
		additionalSemanticListenerFilterIds.clear();
		super.removeSemanticListeners();
	}
	

	@Override
	public ConnectionAnchor getSourceConnectionAnchor(ConnectionEditPart connEditPart) {
		return super.getSourceConnectionAnchor(connEditPart);
	}
	
	/**
	 * For a LinkEditPart whose view type is targetSetLink or targetDataSetLink, the anchor slides
	 * along a polygon drawn by the parent map's decoration policy instead of this figure. A null
	 * polygon, a failed cast or any other exception falls through to the default anchor.
	 */
	@Override
	public ConnectionAnchor getTargetConnectionAnchor(ConnectionEditPart connEditPart) {
		if (connEditPart instanceof LinkEditPart){

			if ("targetSetLink".equals(((LinkEditPart) connEditPart).getNotationView().getType())) {
				try {
					IGraphicalEditPart gep =this;
					
					IContainer c = (IContainer)gep.resolveSemanticElement();
					
					// The container's eContainer is the map; its edit part's "sourceSet.role"
					// policy owns the polygons.
					SourceSetDecorationEditPolicy ep = (SourceSetDecorationEditPolicy)gep.findEditPart(gep.getRoot(), c.eContainer()).getEditPolicy("sourceSet.role");
					
					// The map reference supplies this container's target set; its source set and
					// the link's SetDescriptor select the polygon.
					RTargetSet rts = ((RMap)((Map)c.eContainer()).getMapReference()).getTargetSetRef(c);
					final Polygon poly = ep.getPolygon(rts.getSourceSet(),(SetDescriptor) ((LinkEditPart) connEditPart).getNotationView().getElement());
					if(poly != null) {
						return new SlidableAnchor(poly) {
							@Override
							protected PointList getPolygonPoints() {
								// The polygon's own points are translated to absolute coordinates,
								// so the anchor follows the outline rather than the figure's
								// bounds.
								if(getOwner() instanceof Polygon) {
									PrecisionPointList polyList = new PrecisionPointList(((Polygon)getOwner()).getPoints());
									getOwner().translateToAbsolute(polyList);
									return polyList;
								}
								return super.getPolygonPoints();
							}
							
							protected PointList getIntersectionPoints(Point ownReference, Point foreignReference) {
								PointList polygon = getPolygonPoints();
								// An empty outline is logged as a warning and yields no
								// intersection points, so super is never asked to intersect with
								// an empty polygon.
								if(polygon.size() == 0) {
									MapDiagramEditorPlugin.getInstance().getLog().log(new Status(IStatus.WARNING, "com.zenriza.gmf.map.diagram", Messages.ContainerEditPart_2, new Exception(Messages.ContainerEditPart_3)));
									return new PointList();
								}
								return super.getIntersectionPoints(ownReference, foreignReference);
							}
						};
					}
				} catch(Exception ex) {
				}
			}
			else if ("targetDataSetLink".equals(((LinkEditPart) connEditPart).getNotationView().getType())) {
				try {
					IGraphicalEditPart gep =this;
					
					IContainer c = (IContainer)gep.resolveSemanticElement();
					// Same scheme as the target-set case, but the "dataSet.role" policy picks the
					// polygon by the DataSet the link view refers to.
					DataSetDecorationEditPolicy ep = (DataSetDecorationEditPolicy)gep.findEditPart(gep.getRoot(), c.eContainer()).getEditPolicy("dataSet.role");
					final Polygon poly = ep.getPolygon((DataSet)((LinkEditPart) connEditPart).getNotationView().getElement());
					if(poly != null) {
						return new SlidableAnchor(poly) {
							@Override
							protected PointList getPolygonPoints() {
								if(getOwner() instanceof Polygon) {
									PrecisionPointList polyList = new PrecisionPointList(((Polygon)getOwner()).getPoints());
									getOwner().translateToAbsolute(polyList);
									return polyList;
								}
								return super.getPolygonPoints();
							}
							
							protected PointList getIntersectionPoints(Point ownReference, Point foreignReference) {
								PointList polygon = getPolygonPoints();
								if(polygon.size() == 0) {
									MapDiagramEditorPlugin.getInstance().getLog().log(new Status(IStatus.WARNING, "com.zenriza.gmf.map.diagram", Messages.ContainerEditPart_4, new Exception(Messages.ContainerEditPart_5)));
									return new PointList();
								}
								return super.getIntersectionPoints(ownReference, foreignReference);
							}
						};
					}
				} catch(Exception ex) {
				}
			}
			else if ("joinLink".equals(((LinkEditPart) connEditPart).getNotationView().getType())) {
			}
		}
		
		return super.getTargetConnectionAnchor(connEditPart);
	}
	
	/**
	 * limit the maximum width of the figure while the width
	 * in the notation is auto-sized
	 */
	void handleWidthChange() {
		// Assumes the primary view is a Node. A width of -1 in Bounds marks auto-sizing.
		LayoutConstraint lc = ((Node)getPrimaryView()).getLayoutConstraint();
		if(lc instanceof Bounds) {
			boolean autoSizeX = ((Bounds)lc).getWidth() == -1;
			boolean autoSizeY = ((Bounds)lc).getHeight() == -1;
			if(autoSizeX) {
				// The identity test against the shared MAX_DIMENSION means the cap (600 wide,
				// unbounded height) replaces only the default maximum, never a custom one.
				if(getFigure().getMaximumSize() == IFigure.MAX_DIMENSION) {
					getFigure().setMaximumSize(new Dimension(600, Integer.MAX_VALUE));
				}
			} else {
				// With a fixed width, any non-default maximum is reset by passing null.
				if(getFigure().getMaximumSize() != IFigure.MAX_DIMENSION) {
					getFigure().setMaximumSize(null);
				}
			}
		}
	}
	
	@Override
	protected void handleNotificationEvent(Notification notification) {
		super.handleNotificationEvent(notification);
		boolean refreshLabel=false;
		
		// ADD and REMOVE on the property list add or drop that item's listener filter; every other
		// event type on the list only refreshes the label.
		if(notification.getFeature() == MapPackage.eINSTANCE.getMapModelItem_Property()) {
			if(notification.getEventType() == Notification.ADD) {
				addSemanticListener((MapModelItem) notification.getNewValue());
			} else if(notification.getEventType() == Notification.REMOVE) {
				removeSemanticListener((MapModelItem) notification.getOldValue());
			}
			refreshLabel=true;
		}
		if(notification.getFeature()==MapPackage.eINSTANCE.getItemProperty_Value()) {
			refreshLabel=true;
		}
		// A changed target filter on a datastore or query re-runs the parent's canonical policy,
		// so the filter views are created or removed to match.
		if(notification.getFeature() == MapPackage.eINSTANCE.getDatastore_TargetFilter() ||
				notification.getFeature() == MapPackage.eINSTANCE.getQuery_TargetFilter()) {
			CanonicalEditPolicy mapCanonialEP = (CanonicalEditPolicy)getParent().getEditPolicy(org.eclipse.gmf.runtime.diagram.ui.editpolicies.EditPolicyRoles.CANONICAL_ROLE);
			if(mapCanonialEP != null) {
				mapCanonialEP.refresh();
			}
		}
		if(notification.getFeature() == NotationPackage.eINSTANCE.getSize_Width() ||
				notification.getFeature() == NotationPackage.eINSTANCE.getNode_LayoutConstraint()) {
			handleWidthChange();
		}
		
		
		
		// filterIcon becomes non-null when an annotation is added or removed on a notifier this
		// part listens to, or when the notifier is one of the sort annotation's detail entries;
		// below, any non-null value just forces a label refresh.
		EAnnotation annote = FilterAction.getSortAnnotation(this);
		Boolean filterIcon = null;
		
		if(Notification.ADD == notification.getEventType() && notification.getNewValue() instanceof EAnnotation) {
			filterIcon = !"com.zenriza.gmf.map.diagram.filter.disable".equals(notification.getNewValue());
		} else if(Notification.REMOVE == notification.getEventType() && notification.getOldValue() instanceof EAnnotation) {
			filterIcon = !"com.zenriza.gmf.map.diagram.filter.disable".equals(notification.getNewValue());
		} else if(annote != null && annote.getDetails().entrySet().contains(notification.getNotifier())) { //update (for item props)
			filterIcon = !"com.zenriza.gmf.map.diagram.filter.disable".equals(notification.getNewValue());
		}
		
		// These label refreshes apply only while active and bound to an IContainer: annotation
		// changes, problem or tag changes, or resolution of a datastore ref or query staging area.
		if(isActive() && this.resolveSemanticElement() instanceof IContainer) {
			if(filterIcon != null) {
				refreshLabel = true;
			} else if(notification.getFeature() == RefPackage.eINSTANCE.getRItem_Problem() || notification.getFeature() == MapPackage.eINSTANCE.getMapModelItem_Tag()){
				refreshLabel = true;
			} else if((notification.getEventType() == Notification.RESOLVE) &&
					(notification.getFeature() == MapPackage.eINSTANCE.getDatastore_Ref()
					|| notification.getFeature() == MapPackage.eINSTANCE.getQuery_StagingArea())) {
				refreshLabel = true;
			}
		}
		
		// A change in priority order refreshes the "DecorationPolicy" decorations.
		if(notification.getFeature() == MapPackage.eINSTANCE.getDatastore_PriorityOrder() ||
				notification.getFeature() == MapPackage.eINSTANCE.getQuery_PriorityOrder()) {
			DecorationEditPolicy p2 = (DecorationEditPolicy)getEditPolicy("DecorationPolicy");
			if(p2 != null) {
				p2.refresh();
			}
			
		}
		
		// The label is refreshed at most once per notification, however many branches above asked
		// for it.
		if(refreshLabel) {
			refreshAlias();
		}
	}

	/**
	 * Subclasses rebuild the label here; it is called from activate and from label-affecting
	 * notifications.
	 */
	protected abstract void refreshAlias();
	
	@Override
	public EditPolicy getPrimaryDragEditPolicy() {
		// When no policy is installed, each call builds a new resizable policy.
		EditPolicy policy = getEditPolicy("PrimaryDrag Policy"); //$NON-NLS-1$
		return (policy != null) ? policy : new ResizableShapeEditPolicy() {
			@Override
			protected Command getAutoSizeCommand(Request request) {
				Command result = super.getAutoSizeCommand(request);
				return result;
			}
			
			protected void showChangeBoundsFeedback(ChangeBoundsRequest request) {
				super.showChangeBoundsFeedback(request);
				// Feedback is the host's initial bounds in absolute coordinates, moved and resized
				// by the request deltas, then mapped back to the feedback figure's coordinates.
				IFigure feedback = getDragSourceFeedbackFigure();
				PrecisionRectangle rect = new PrecisionRectangle(getInitialFeedbackBounds()
						.getCopy());
				getHostFigure().translateToAbsolute(rect);
				rect.translate(request.getMoveDelta());
				rect.resize(request.getSizeDelta());

				IFigure f = getHostFigure();

				Dimension min = f.getMinimumSize().getCopy();
				f.translateToAbsolute(min);
				Dimension max = f.getMaximumSize().getCopy();
				f.translateToAbsolute(max);

				feedback.translateToRelative(rect);
				feedback.setBounds(rect);
			}
		};
	}
	
	protected LayoutEditPolicy createLayoutEditPolicy() {
		
		// Each child uses its own primary drag policy; moves and creations inside the container
		// return null, so they produce no command.
		org.eclipse.gmf.runtime.diagram.ui.editpolicies.LayoutEditPolicy lep = new org.eclipse.gmf.runtime.diagram.ui.editpolicies.LayoutEditPolicy() {
			protected EditPolicy createChildEditPolicy(EditPart child) {
					EditPolicy result = child
							.getEditPolicy("PrimaryDrag Policy");
					return result;
			}

			protected Command getMoveChildrenCommand(Request request) {
				return null;
			}

			protected Command getCreateCommand(CreateRequest request) {
				return null;
			}
			};
			return lep;

	}

	/**
	 * The expression tooltip from MapDiagramUtil wins. Without it the sub-expression is shown as a
	 * plain label, and a null or empty sub-expression clears the tooltip. Non-container elements
	 * are left alone.
	 */
	protected void refreshTooltip() {
		EObject o = this.resolveSemanticElement();
		if(!(o instanceof IContainer)) return;
		IFigure tooltip = MapDiagramUtil.updateExpressionToolTip((MapModelItem) o);
		IFigure f = getFigure();
		if (f != null) {
			if(tooltip == null) {
				String val = ((IContainer)o).getSubExpression();
				if(val == null || val.isEmpty()) {
					f.setToolTip(tooltip);
				} else {
					f.setToolTip(new Label(val));
				}
			} else {
				f.setToolTip(tooltip);
			}
		}
	}
	
	
    @Override
    public Object getAdapter(Class key) {
    	// Wheel scrolling targets the container figure's own viewport rather than an enclosing
    	// one; assumes the primary shape is a ContainerFigure.
    	if (key == MouseWheelHelper.class) {
			return new ViewportMouseWheelHelper(this) {
				protected Viewport findViewport(GraphicalEditPart part) {
					return ((ContainerFigure)getPrimaryShape()).getViewport();
				}
			};
		}
    	return super.getAdapter(key);
    }
	/**
	 * remove the position listeners of ep
	 * @param ep
	 */
	public void detachTargetEditPart(TargetFilterEditPart ep) {
		// Matches by identity and removes every listener for ep, collecting them first so the set
		// is not changed during iteration.
		List<TargetFilterFigureListener> toRemove=new ArrayList<TargetFilterFigureListener>();
		for(TargetFilterFigureListener l : targetFiltersListeners) {
			if(l.ep == ep) {
				getFigure().removeFigureListener(l);
				toRemove.add(l);
			}
		}
		targetFiltersListeners.removeAll(toRemove);
	}
	/**
	 * set up position listener and set initial position of ep
	 * @param ep
	 */
	public void attachTargetEditPart(TargetFilterEditPart ep) {
		// Each call adds a new listener, so attaching the same part twice registers two;
		// relocateFigure gives the filter its starting position.
		TargetFilterFigureListener l = new TargetFilterFigureListener(ep);
		this.targetFiltersListeners.add(l);

		getFigure().addFigureListener(l);
		ep.relocateFigure(this);
	}
	
}
