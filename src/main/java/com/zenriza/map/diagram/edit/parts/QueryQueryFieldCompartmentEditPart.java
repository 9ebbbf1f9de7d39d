package com.zenriza.map.diagram.edit.parts;

import com.zenriza.gmf.map.diagram.custom.edit.parts.CompartmentEditPart;
import com.zenriza.map.IContainer;
import com.zenriza.map.MapPackage;
import com.zenriza.map.diagram.edit.commands.QueryFieldCreateCommand;
import com.zenriza.map.diagram.edit.policies.CompartmentSemanticEditPolicy;
import com.zenriza.map.diagram.edit.policies.FeatureCompartmentCanonicalEditPolicy;
import com.zenriza.map.diagram.part.MapDiagramUpdater;
import com.zenriza.map.diagram.part.MapVisualIDRegistry;
import com.zenriza.map.diagram.providers.MapElementTypes;

import java.util.List;

import org.eclipse.draw2d.IFigure;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.gmf.runtime.diagram.ui.editpolicies.DragDropEditPolicy;
import org.eclipse.gmf.runtime.diagram.ui.editpolicies.EditPolicyRoles;
import org.eclipse.gmf.runtime.diagram.ui.editpolicies.ResizableCompartmentEditPolicy;
import org.eclipse.gmf.runtime.draw2d.ui.figures.ConstrainedToolbarLayout;
import org.eclipse.gmf.runtime.emf.type.core.requests.CreateElementRequest;
import org.eclipse.gmf.runtime.notation.View;
import org.eclipse.gmf.tooling.runtime.edit.policies.reparent.CreationEditPolicyWithCustomReparent;

/**
 * Compartment that lists a query's fields.
 * 
 * @generated
 */
public class QueryQueryFieldCompartmentEditPart extends CompartmentEditPart {

	/**
	 * @generated
	 */
	public static final int VISUAL_ID = 7002;

	/**
	 * @generated
	 */
	public QueryQueryFieldCompartmentEditPart(View view) {
		super(view);
	}

	/**
	 * The field views are refreshed by the canonical policy only.
	 * 
	 * @generated NOT
	 */
	protected boolean hasModelChildrenChanged(Notification evt) {
		return false;
	}

	/**
	 * @generated
	 */
	public String getCompartmentName() {
		return null;
	}

	/**
	 * @generated
	 */
	public IFigure createFigure() {
		IFigure result = super.createFigure();
		((ConstrainedToolbarLayout) result.getLayoutManager()).setStretchMajorAxis(false);
		return result;
	}

	/**
	 * @generated
	 */
	protected void createDefaultEditPolicies() {
		super.createDefaultEditPolicies();
		installEditPolicy("PrimaryDrag Policy", new ResizableCompartmentEditPolicy()); //$NON-NLS-1$
		installEditPolicy(EditPolicyRoles.SEMANTIC_ROLE, new CompartmentSemanticEditPolicy(MapElementTypes.Query_2001,
				MapElementTypes.QueryField_3002, (CreateElementRequest request) -> new QueryFieldCreateCommand(request)));
		installEditPolicy(EditPolicyRoles.CREATION_ROLE, new CreationEditPolicyWithCustomReparent(
				MapVisualIDRegistry.TYPED_INSTANCE));
		installEditPolicy(EditPolicyRoles.DRAG_DROP_ROLE, new DragDropEditPolicy());
		installEditPolicy(EditPolicyRoles.CANONICAL_ROLE, new FeatureCompartmentCanonicalEditPolicy(
				MapPackage.eINSTANCE.getQuery_Field(), view -> QueryFieldEditPart.VISUAL_ID == MapVisualIDRegistry
						.getVisualID(view), view -> MapDiagramUpdater.getSemanticChildren(view)));
	}

	/**
	 * @generated NOT
	 */
	@Override
	protected void setRatio(Double ratio) {
		if (getFigure().getParent() != null && getFigure().getParent().getLayoutManager() instanceof ConstrainedToolbarLayout) {
			super.setRatio(ratio);
		}
	}

	/**
	 * @generated NOT
	 */
	@SuppressWarnings({ "rawtypes" })
	protected List getSortedChildren() {
		return CompartmentEditPart.getSortedChildren(this);
	}

	/**
	 * A moved field shows at its new place. Field labels show the expression of the set: they are
	 * redrawn when the last set of the query is removed.
	 * 
	 * @generated NOT
	 */
	protected void handleNotificationEvent(Notification notification) {
		super.handleNotificationEvent(notification);
		if (notification.getEventType() == Notification.MOVE) {
			refreshChildren();
		}
		if (notification.getFeature() == MapPackage.eINSTANCE.getQuery_SetDescriptor()
				&& (notification.getEventType() == Notification.REMOVE || notification.getEventType() == Notification.REMOVE_MANY)) {
			EObject o = resolveSemanticElement();
			if (o instanceof IContainer && ((IContainer) o).getSetDescriptor().isEmpty()) {
				for (Object c : getChildren()) {
					if (c instanceof QueryFieldEditPart) {
						((QueryFieldEditPart) c).refreshLabel();
					}
				}
			}
		}
	}

	/**
	 * @generated NOT
	 */
	public boolean supportCompactMode() {
		return true;
	}

}
