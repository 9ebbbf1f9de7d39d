package com.zenriza.map.diagram.edit.parts;

import com.zenriza.gmf.map.diagram.custom.edit.parts.CompartmentEditPart;
import com.zenriza.map.MapModelItem;
import com.zenriza.map.MapPackage;
import com.zenriza.map.diagram.edit.commands.ItemPropertyCreateCommand;
import com.zenriza.map.diagram.edit.policies.CompartmentSemanticEditPolicy;
import com.zenriza.map.diagram.edit.policies.FeatureCompartmentCanonicalEditPolicy;
import com.zenriza.map.diagram.part.MapDiagramUpdater;
import com.zenriza.map.diagram.part.MapVisualIDRegistry;
import com.zenriza.map.diagram.providers.MapElementTypes;

import org.eclipse.draw2d.IFigure;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.gmf.runtime.diagram.ui.editpolicies.DragDropEditPolicy;
import org.eclipse.gmf.runtime.diagram.ui.editpolicies.EditPolicyRoles;
import org.eclipse.gmf.runtime.draw2d.ui.figures.ConstrainedToolbarLayout;
import org.eclipse.gmf.runtime.notation.View;
import org.eclipse.gmf.tooling.runtime.edit.policies.reparent.CreationEditPolicyWithCustomReparent;

/**
 * @generated
 */
public class DatastoreContainerPropertyCompartmentEditPart extends CompartmentEditPart {

	/**
	 * @generated
	 */
	public static final int VISUAL_ID = 7009;

	/**
	 * @generated
	 */
	public DatastoreContainerPropertyCompartmentEditPart(View view) {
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
		installEditPolicy(EditPolicyRoles.SEMANTIC_ROLE, new CompartmentSemanticEditPolicy(MapElementTypes.Datastore_2004, MapElementTypes.ItemProperty_3014, (req) -> {
			return new ItemPropertyCreateCommand(req);
		}));
		installEditPolicy(EditPolicyRoles.CREATION_ROLE, new CreationEditPolicyWithCustomReparent(MapVisualIDRegistry.TYPED_INSTANCE));
		installEditPolicy(EditPolicyRoles.DRAG_DROP_ROLE, new DragDropEditPolicy());
		installEditPolicy(EditPolicyRoles.CANONICAL_ROLE,
				new FeatureCompartmentCanonicalEditPolicy(MapPackage.eINSTANCE.getMapModelItem_Property(), (v) -> {
				return ItemPropertyEditPart.VISUAL_ID == MapVisualIDRegistry.getVisualID(v);
					}, (vp) -> {
						return MapDiagramUpdater.getSemanticChildren(vp);
					}));
	}

	@Override
	protected void setRatio(Double ratio) {
		if (getFigure().getParent().getLayoutManager() instanceof ConstrainedToolbarLayout) {
		super.setRatio(ratio);
	}
	}

	@Override
	protected void handleNotificationEvent(Notification event) {
		super.handleNotificationEvent(event);
		if (event.getFeature() == MapPackage.eINSTANCE.getMapModelItem_Property()) {
			refreshVisibility();
		}
	}

	protected void refreshVisibility() {
		try {
			MapModelItem st = (MapModelItem) this.resolveSemanticElement();
			this.getFigure().setVisible(!st.getProperty()
					.isEmpty());
		} catch (Exception e) {
		}
	}

	@Override
	public boolean supportCompactMode() {
		return true;
	}
}
