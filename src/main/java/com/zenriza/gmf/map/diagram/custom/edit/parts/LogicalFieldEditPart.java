/*
 * Shows a logical field in a diagram compartment as a label plus the expression that applies to
 * the active set descriptor, and refreshes that label and its tooltip when the field, its
 * expressions and properties, or its reference item change. Subclasses supply the parser, parser
 * options, parser element and refreshLabel, which getFieldLabel and getLabelText build on. Filters
 * for each expression and property are added per item and tracked in a list, which is cleared by
 * removeSemanticListeners and deactivate. refAdapter is attached to the reference item in activate
 * and detached in deactivate. A cached drag tracker limits which fields can be dragged and adds
 * toggle and range selection.
 */
package com.zenriza.gmf.map.diagram.custom.edit.parts;

import com.zenriza.gmf.map.diagram.custom.MapDiagramUtil;
import com.zenriza.gmf.map.diagram.custom.edit.policies.ActiveHierarchyEditPolicy;
import com.zenriza.gmf.map.diagram.custom.edit.policies.SetEditPolicy;
import com.zenriza.gmf.map.diagram.custom.figures.LogicalFieldFigure;
import com.zenriza.map.Expression;
import com.zenriza.map.Field;
import com.zenriza.map.ILogicalField;
import com.zenriza.map.IReferencable;
import com.zenriza.map.Inliner;
import com.zenriza.map.ItemProperty;
import com.zenriza.map.MapModelItem;
import com.zenriza.map.MapPackage;
import com.zenriza.map.Outliner;
import com.zenriza.map.SetDescriptor;
import com.zenriza.map.ref.RItem;
import com.zenriza.map.ref.RefPackage;
import com.torrimex.md.MdNode;
import com.torrimex.tech.Level;
import com.torrimex.tech.MappingType;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.draw2d.GridData;
import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.Label;
import org.eclipse.emf.common.notify.Adapter;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.util.EContentAdapter;
import org.eclipse.gef.DragTracker;
import org.eclipse.gef.EditPart;
import org.eclipse.gef.EditPartViewer;
import org.eclipse.gef.GraphicalEditPart;
import org.eclipse.gef.Request;
import org.eclipse.gef.requests.SelectionRequest;
import org.eclipse.gmf.runtime.common.ui.services.parser.IParser;
import org.eclipse.gmf.runtime.common.ui.services.parser.ParserOptions;
import org.eclipse.gmf.runtime.common.ui.util.StatusLineUtil;
import org.eclipse.gmf.runtime.diagram.ui.label.ILabelDelegate;
import org.eclipse.gmf.runtime.diagram.ui.label.WrappingLabelDelegate;
import org.eclipse.gmf.runtime.diagram.ui.tools.DragEditPartsTrackerEx;
import org.eclipse.gmf.runtime.emf.core.util.EObjectAdapter;
import org.eclipse.gmf.runtime.notation.View;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.MouseEvent;
import org.eclipse.ui.PlatformUI;

public abstract class LogicalFieldEditPart extends org.eclipse.gmf.runtime.diagram.ui.editparts.CompartmentEditPart {

	/**
	 * Ids of the per-item listener filters added by addSemanticListener, kept so that
	 * removeSemanticListeners and deactivate can remove each of them and then clear the list.
	 */
	private List<String> additionalSemanticListenerFilterIds = new ArrayList<String>();

	protected LogicalFieldEditPart(View view) {
		super(view);
	}

	protected IFigure createFigure() {
		return createFigurePrim();
	}

	protected IFigure createFigurePrim() {
		// Dropping the cached delegate makes getLabelDelegate build a new one around the label of
		// the figure created here.
		labelDelegate = null;
		return new LogicalFieldFigure();
	}

	protected abstract void refreshLabel();
	
	protected String getFieldLabel() {
		// Never returns null: with no parser element, no parser, or null or empty print text, the
		// result is the empty string.
		String text = null;
		EObject parserElement = getParserElement();
		if (parserElement != null && getParser() != null) {
			text = getParser().getPrintString(
					new EObjectAdapter(parserElement), getParserOptions()
							.intValue());
		}
		if (text == null || text.length() == 0) {
			text = ""; //$NON-NLS-1$
		}
		return text;
	}
	
	protected String getLabelText() {
		// For example, label "amount" with expression "SUM(x)" gives "amount : SUM(x)"; a blank or
		// whitespace-only expression leaves only the label. val is never null, because
		// getCurrentExpressionValue returns either a non-null expression string or "".
		String text = getFieldLabel();
		String val = getCurrentExpressionValue();
		if(!val.trim().isEmpty()){
			text = text +" : " +val;
		}
		return text;
	}

	public abstract ParserOptions getParserOptions();

	public abstract IParser getParser();

	protected abstract EObject getParserElement();
	
	

	/**
	 * Two sources are tried in order. The first is the hierarchy edit policy's effective set
	 * descriptor; the second is the active descriptor of the SetEditPolicy registered under
	 * "targetRole" on the nearest ContainerEditPart ancestor. The first descriptor that yields an
	 * Expression decides the result, and a null expression string becomes "". Non-logical elements
	 * and all misses give "".
	 */
	protected String getCurrentExpressionValue() {
		EObject o = getParserElement();
		if (!(o instanceof ILogicalField)) {
			return "";
		}

		ActiveHierarchyEditPolicy ep = (ActiveHierarchyEditPolicy) getEditPolicy(ActiveHierarchyEditPolicy.HIERA_SELECTOR_ROLE);
		if (ep != null) {
			SetDescriptor desc = ep.getEffectiveSetDesc();
			if (desc != null) {
				Expression expr = ((ILogicalField) getParserElement()).getExpression(desc);
				if (expr != null) {
					if (expr.getExpression() == null) {
						return "";
					} else {
						return expr.getExpression();
					}
				}
			}
		}

		// Walks up the parent chain until it reaches a ContainerEditPart; dep is null if there is
		// none.
		EditPart dep = getParent();
		while (dep != null && !(dep instanceof ContainerEditPart)) {
			dep = dep.getParent();
		}

		if (dep != null) {
			SetEditPolicy policy = (SetEditPolicy) dep.getEditPolicy("targetRole");
			if (policy != null) {
				SetDescriptor desc = policy.getActiveSetDescriptor();
				if (desc != null) {
					Expression expr = ((ILogicalField) getParserElement()).getExpression(desc);
					if (expr != null) {
						if (expr.getExpression() == null) {
							return "";
						} else {
							return expr.getExpression();
						}
					}
				}
			}
		}

		return "";
	}

	public String getEditText() {
		return getFieldLabel();
	}

	protected boolean isEditable() {
		return false;
	}

	public boolean isSelectable() {
		return true;
	}

	@Override
	protected void handleNotificationEvent(Notification event) {
		boolean refreshLabel = false;
		if(event.getFeature() == MapPackage.eINSTANCE.getField_Expression() ||
				event.getFeature() == MapPackage.eINSTANCE.getQueryField_Expression() ||
				event.getFeature() == MapPackage.eINSTANCE.getMapModelItem_Property()){
			// When an expression or property is added or removed, a listener filter is added or
			// removed for it, so later changes inside that child also reach this method.
			if(event.getEventType() == Notification.ADD){
				addSemanticListener((MapModelItem) event.getNewValue());
			}
			else if(event.getEventType() == Notification.REMOVE){
				removeSemanticListener((MapModelItem) event.getOldValue());
			}
			refreshLabel = true;
		}
		if(event.getFeature() == MapPackage.eINSTANCE.getField_Name() ||
				event.getFeature() == MapPackage.eINSTANCE.getQuery_Alias() ||
				 event.getFeature() == MapPackage.eINSTANCE.getQuery_ComputedAlias()){
			refreshLabel = true;
		}
		if(event.getFeature() == MapPackage.eINSTANCE.getExpression_Expression() ||
				event.getFeature() == MapPackage.eINSTANCE.getExpression_Location() ||
				event.getFeature() == MapPackage.eINSTANCE.getExpression_Aggregate() ||
				event.getFeature() == MapPackage.eINSTANCE.getField_Expression() ||
				event.getFeature() == MapPackage.eINSTANCE.getComputedField_Formula() ||
				event.getFeature() == MapPackage.eINSTANCE.getComputedField_Alias() ||
				event.getFeature() == MapPackage.eINSTANCE.getQueryField_Expression() ||
				event.getFeature() == MapPackage.eINSTANCE.getField_Enable() ||
				event.getFeature() == MapPackage.eINSTANCE.getQueryField_Enable() ||
				event.getFeature() == MapPackage.eINSTANCE.getMapModelItem_Tag() ||
				event.getFeature() == MapPackage.eINSTANCE.getItemProperty_Value()){
			refreshLabel = true;
		}
		// Reference-model changes count only when the notifying RItem's data model is still in a
		// resource. An internal expression change counts only when its old or new value is null or
		// empty. The RItem cast is reached only after one of these features has matched.
		if(
				(
						event.getFeature() == RefPackage.eINSTANCE.getRExpressionStatus() ||
						event.getFeature() == RefPackage.eINSTANCE.getRLogicalField_Type() || 
						event.getFeature() == RefPackage.eINSTANCE.getRLogicalField_Status() || 
						event.getFeature() == RefPackage.eINSTANCE.getRUsage_SourceRef() || 
						event.getFeature() == RefPackage.eINSTANCE.getRSourceItem_Usage() ||
						( event.getFeature() == RefPackage.eINSTANCE.getRUsage_InternalExpression()
								&& ( (event.getOldValue() == null || event.getOldValue().equals("")) || (event.getNewValue() == null  || event.getNewValue().equals("")) )
						) || 
						event.getFeature() == RefPackage.eINSTANCE.getRItem_Problem()
				) &&
	
				(((RItem) event.getNotifier()).getDataModel().eResource() != null)
		) {
			refreshLabel = true;
		}
		
		
		
		// The superclass handles the event first. The label and tooltip are refreshed only for
		// watched features, and only while a parser element exists.
		super.handleNotificationEvent(event);
		if(refreshLabel && getParserElement() != null) {
			refreshLabel();
			refreshTooltips();
		}
	}

	protected void addSemanticListener(MapModelItem it) {
		// The filter id joins the EClass name and the item id, for example
		// "SemanticItemProperty_7". removeSemanticListener builds it the same way, so the two ids
		// match.
		StringBuilder b = new StringBuilder("Semantic");
		b.append(it.eClass().getName());
		b.append("_");
		b.append(it.getId());
		String id = b.toString();

		addListenerFilter(id, this, it);
		additionalSemanticListenerFilterIds.add(id);
	}

	protected void removeSemanticListener(MapModelItem it) {
		StringBuilder b = new StringBuilder("Semantic");
		b.append(it.eClass().getName());
		b.append("_");
		b.append(it.getId());
		String id = b.toString();

		removeListenerFilter(id);
	}

	@Override
	protected void addSemanticListeners() {
		super.addSemanticListeners();
		EObject o = getParserElement();
		// Filters are added for every expression and property of a logical field; any other
		// element keeps only the superclass listeners.
		if (o instanceof ILogicalField) {
			ILogicalField model = (ILogicalField) getParserElement();
			 for (Expression ex : model.getExpression()) {
				 addSemanticListener(ex);
			 }
			for (ItemProperty p : ((MapModelItem) model).getProperty()) {
				addSemanticListener(p);
			}
		} else {
			return;
		}
	}
	
	@Override
	protected void addChildVisual(EditPart childEditPart, int index) {
		// An explicit index is shifted by one, so position 0 among the figure's children stays
		// where it is; -1 still appends. Each child is then indented 25 pixels, fills the width
		// and is aligned to the top.
		if (index != -1) {
			super.addChildVisual(childEditPart, index+1);
		} else {
			super.addChildVisual(childEditPart, index);
		}
		GridData gd = new GridData();
		gd.horizontalIndent = 25;
		gd.grabExcessHorizontalSpace = true;
		gd.horizontalAlignment = SWT.FILL;
		gd.verticalAlignment = SWT.BEGINNING;
		gd.grabExcessVerticalSpace = false;
		this.getFigure().setConstraint(((GraphicalEditPart)childEditPart).getFigure(), gd);
	}

	@Override
	protected void removeSemanticListeners() {

		// The per-item filters are removed before the superclass removes its own listeners.
		for (String s : additionalSemanticListenerFilterIds) {
			removeListenerFilter(s);
		}
		additionalSemanticListenerFilterIds.clear();

		super.removeSemanticListeners();
	}

	@Override
	public void deactivate() {
		// Teardown order: detach refAdapter from the reference item and from any target it still
		// holds, remove the per-item filters, dispose of the drag tracker, then let the superclass
		// deactivate.
		EObject semantic = resolveSemanticElement();
		if (semantic instanceof ILogicalField) {
			RItem refItem = (RItem) ((IReferencable) semantic).getMapReference();
			if (refItem != null) {
				refItem.eAdapters().remove(refAdapter);
			}
		}
		if (refAdapter.getTarget() != null) {
			refAdapter.getTarget().eAdapters().remove(refAdapter);
		}
		for (String key : additionalSemanticListenerFilterIds) {
			removeListenerFilter(key);
		}
		additionalSemanticListenerFilterIds.clear();
		if (dragTracker != null) {
			dragTracker.deactivate();
			dragTracker = null;
		}
		super.deactivate();
	}

	@Override
	public void activate() {
		EObject obj = resolveSemanticElement();
		if (obj instanceof ILogicalField) {
			RItem it = (RItem) ((IReferencable) obj).getMapReference();
			// The contains check keeps refAdapter from being added twice when activate runs again
			// on the same reference item.
			if (it != null && !it.eAdapters().contains(refAdapter)) {
				it.eAdapters().add(refAdapter);
			}
		}
		super.activate();
	}

	/**
	 * Created on first request and reused until deactivate disposes of it.
	 */
	private DragTracker dragTracker = null;

	/**
	 * Return a tracker to drag the element represented by this edit part.
	 *
	 * @param request
	 *                the Request that originated the DragTracker request
	 * @return a drag tracker for the edit part
	 */
	public DragTracker getDragTracker(Request request) {
		// no drag tracker for the third mouse button
		if (request instanceof SelectionRequest
				&& ((SelectionRequest) request).getLastButtonPressed() == 3) {
			return null;
		}
		if (dragTracker != null)
			return dragTracker;
		return dragTracker = new DragEditPartsTrackerEx(this) {

			@Override
			public void mouseDrag(MouseEvent me, EditPartViewer viewer) {
				// A drag is ignored for three cases: a Field whose MdNode reference has a level
				// and neither the SOURCE_MAPPING nor the MAPPING type, the input field of an
				// Outliner, and any input field of an Inliner.
				EObject o = resolveSemanticElement();
				if (o instanceof Field) {
					EObject ref = ((Field) o).getRef();
					if (ref instanceof MdNode) {
						Level l = ((MdNode) ref).getLevel();
						if (l != null && !((MdNode) ref).getMappingType().contains(MappingType.SOURCE_MAPPING) && !((MdNode) ref).getMappingType().contains(MappingType.MAPPING)) {
							
							return;
						}
					}
				}
				EObject outlinerContainer;
				if((outlinerContainer = o.eContainer()) instanceof Outliner){
					Outliner outliner = (Outliner) outlinerContainer;
					if(outliner.getInputField() == o) return;
				}
				EObject inlinerContainer;
				if((inlinerContainer = o.eContainer()) instanceof Inliner){
					Inliner inliner = (Inliner) inlinerContainer;
					if(inliner.getInputField().contains(o)) return;
				}
				super.mouseDrag(me, viewer);
			}

			@Override
			protected void performDrag(){
				super.performDrag();
				// Clears the status line message of the active editor once the drag has been
				// performed.
				StatusLineUtil.outputErrorMessage(PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage().getActiveEditor(), "");
			}

			protected void performSelection() {
	            if (hasSelectionOccurred()) {
	                return;
	            }
	            // marks the selection as performed
	            setFlag(64, true);

	            EditPartViewer viewer = getCurrentViewer();
	            List selectedObjects = viewer.getSelectedEditParts();
	            if (getCurrentInput().isModKeyDown(SWT.MOD1)) {
	                // multi select
	                // if already selected, toggle selection
	                if (selectedObjects.contains(getSourceEditPart())) {
	                	viewer.deselect(getSourceEditPart());
	                } else {
	                	viewer.appendSelection(getSourceEditPart());
	                }
	            } else if (getCurrentInput().isShiftKeyDown() && !selectedObjects.isEmpty()) {
	            	// With Shift held and a selection present, if the clicked part and the last
	            	// selected part share a parent, every sibling between their indices is added,
	            	// both ends included. For example, indices 5 and 2 select siblings 2 through
	            	// 5. Parts that are already selected are skipped. Otherwise only the clicked
	            	// part is appended.
	            	Object lastSelected = viewer.getSelectedEditParts().get(viewer.getSelectedEditParts().size()-1);
	            	EditPart ep = getSourceEditPart();
	            	if(ep.getParent() == ((EditPart)lastSelected).getParent()) {
	            		int i = ep.getParent().getChildren().indexOf(ep);
	            		int j = ep.getParent().getChildren().indexOf(lastSelected);
	            		int min = Math.min(i,  j);
	            		int max = Math.max(i,  j);
	            		for(int k = min ; k <= max && k<ep.getParent().getChildren().size() ; k++) {
	            			Object o = ep.getParent().getChildren().get(k);
	            			if(!viewer.getSelectedEditParts().contains(o)) viewer.appendSelection((EditPart) o);
	            		}
	            	}
	            	else {
	            		viewer.appendSelection(ep);
	            	}
	            	
	            } else {
	                // switch selection
	            	viewer.select(getSourceEditPart());

	            }
	        }
		};
	}
	
	protected void refreshTooltips() {
		IFigure f = getFigure();
		// The utility tooltip wins when it is not null. Otherwise a plain label with the current
		// expression is used, and an empty expression sets a null tooltip, which clears any
		// previous one.
		IFigure tooltip = MapDiagramUtil.updateExpressionToolTip((MapModelItem) resolveSemanticElement());
		if(f != null){
			if(tooltip == null) {
				String val = getCurrentExpressionValue();
				if(val != null && !val.isEmpty()) {
					f.setToolTip(new Label(val));
				}
				else {
					f.setToolTip(tooltip);
				}
			}else {
				f.setToolTip(tooltip);
			}
		}
	}
	
	@Override
	protected void refreshVisuals() {
		super.refreshVisuals();
		refreshTooltips();
	}

	
	private ILabelDelegate labelDelegate;
	/**
	 * As an EContentAdapter it follows objects contained in the reference item too, and
	 * super.notifyChanged keeps it attached to newly added children. Every notification goes to
	 * handleNotificationEvent, so reference changes refresh the label.
	 */
	private Adapter refAdapter = new EContentAdapter() {
		@Override
		public void notifyChanged(Notification msg) {
			super.notifyChanged(msg);
			handleNotificationEvent(msg);
		}
	};
	
	protected ILabelDelegate getLabelDelegate() {
		// Built lazily around the figure's field label and cached; it stays null if the figure is
		// not a LogicalFieldFigure.
		if (labelDelegate == null) {
			IFigure label = getFigure();
			if(label instanceof LogicalFieldFigure) {
				labelDelegate = new WrappingLabelDelegate(((LogicalFieldFigure)label).getFieldLabelFigure()) {
					
					public void setSelected(boolean selected) {
						// selection is not shown on the label
					}
				};
			}

		}
		return labelDelegate;

	}

	@Override
	public Object getAdapter(Class key) {
		if (ILabelDelegate.class.equals(key)) {
			// Exposes the label delegate through adapter lookup; all other keys go to the
			// superclass.
			return getLabelDelegate();
		} else {
			return super.getAdapter(key);
		}
	}
	
	public void setLabel(IFigure figure) {
		// Old visuals are unregistered before the figure is replaced, and the new ones are
		// registered before refreshing, so the viewer's figure registry stays consistent.
		unregisterVisuals();
		setFigure(figure);
		registerVisuals();
		refreshVisuals();
	}
}
