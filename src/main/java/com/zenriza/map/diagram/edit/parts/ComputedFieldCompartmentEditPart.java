package com.zenriza.map.diagram.edit.parts;

import com.zenriza.gmf.map.diagram.custom.edit.parts.CompartmentEditPart;
import com.zenriza.map.IContainer;
import com.zenriza.map.MapPackage;
import com.zenriza.map.diagram.edit.commands.ComputedFieldCreateCommand;
import com.zenriza.map.diagram.edit.policies.CompartmentSemanticEditPolicy;
import com.zenriza.map.diagram.edit.policies.FeatureCompartmentCanonicalEditPolicy;
import com.zenriza.map.diagram.part.MapDiagramUpdater;
import com.zenriza.map.diagram.part.MapVisualIDRegistry;
import com.zenriza.map.diagram.providers.MapElementTypes;

import java.util.List;

import org.eclipse.draw2d.IFigure;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.gmf.runtime.diagram.ui.editparts.IGraphicalEditPart;
import org.eclipse.gmf.runtime.diagram.ui.editpolicies.DragDropEditPolicy;
import org.eclipse.gmf.runtime.diagram.ui.editpolicies.EditPolicyRoles;
import org.eclipse.gmf.runtime.draw2d.ui.figures.ConstrainedToolbarLayout;
import org.eclipse.gmf.runtime.notation.NotationPackage;
import org.eclipse.gmf.runtime.notation.View;
import org.eclipse.gmf.tooling.runtime.edit.policies.reparent.CreationEditPolicyWithCustomReparent;

/**
 * @generated
 */
public class ComputedFieldCompartmentEditPart extends CompartmentEditPart {

	/**
	 * @generated
	 */
	public static final int VISUAL_ID = 7007;

	/**
	 * @generated
	 */
	public ComputedFieldCompartmentEditPart(View view) {
		super(view);
	}

	protected boolean hasModelChildrenChanged(Notification evt) {
		return false;
	}

	public String getCompartmentName() {
		return null;
	}

	/**
	 * @generated NOT
	 */
	@Override
	public IFigure createFigure() {
		IFigure f = super.createFigure();
		return f;
	}

	/**
	 * @generated
	 */
	@Override
	protected void createDefaultEditPolicies() {
		super.createDefaultEditPolicies();
		installEditPolicy(EditPolicyRoles.SEMANTIC_ROLE, new CompartmentSemanticEditPolicy(MapElementTypes.Query_2001, MapElementTypes.ComputedField_3012, (req) -> {
			return new ComputedFieldCreateCommand(req);
		}));
		installEditPolicy(EditPolicyRoles.CREATION_ROLE, new CreationEditPolicyWithCustomReparent(MapVisualIDRegistry.TYPED_INSTANCE));
		installEditPolicy(EditPolicyRoles.DRAG_DROP_ROLE, new DragDropEditPolicy());
		installEditPolicy(EditPolicyRoles.CANONICAL_ROLE,
				new FeatureCompartmentCanonicalEditPolicy(MapPackage.eINSTANCE.getDatastore_ComputedField(), (v) -> {
					return ComputedFieldEditPart.VISUAL_ID == MapVisualIDRegistry.getVisualID(v);
				}, (vp) -> {
					return MapDiagramUpdater.getSemanticChildren(vp);
				}));
	}

	@Override
	protected void setRatio(Double ratio) {
		if (getFigure().getParent() != null && getFigure().getParent().getLayoutManager() instanceof ConstrainedToolbarLayout) {
			super.setRatio(ratio);
		}
	}

	@Override
	protected void handleNotificationEvent(Notification event) {
		super.handleNotificationEvent(event);
		if (event.getEventType() == Notification.MOVE) {
			refreshChildren();
		}
		if (event.getFeature() == NotationPackage.eINSTANCE.getDrawerStyle_Collapsed()) {
			int i = -1;
			if (this.getParent() instanceof DatastoreEditPart) {
				i = 5009;
			} else if (this.getParent() instanceof QueryEditPart) {
				i = 5008;
			}
			if (i != -1) {
				IGraphicalEditPart gep = ((IGraphicalEditPart) this.getParent())
						.getChildBySemanticHint(i + "");
				if (gep instanceof DatastoreComputedAliasEditPart) {
					((DatastoreComputedAliasEditPart)gep).refreshLabel();
				} else if (gep instanceof QueryComputedAliasEditPart) {
					((QueryComputedAliasEditPart)gep).refreshLabel();
				}
			}
		}
		if (event.getFeature() == MapPackage.eINSTANCE.getDatastore_ComputedField() ||
			event.getFeature() == MapPackage.eINSTANCE.getQuery_ComputedField()) {
			refreshVisibility();
		}
	}

	protected void refreshVisibility() {
		try {
			IContainer st = (IContainer) this.resolveSemanticElement();
			this.getFigure().setVisible(!st.getComputedField()
					.isEmpty());
		} catch (Exception e) {
		}
	}

	/**
	 * @generated
	 */
	@Override
	protected List getSortedChildren() {
		return CompartmentEditPart.getSortedChildren(this);
	}

	/**
	 * @generated
	 */
	@Override
	public boolean supportCompactMode() {
		return true;
	}
}
