package com.zenriza.map.diagram.edit.parts;

import com.zenriza.gmf.map.diagram.custom.edit.parts.SetCompartmentEditPart;
import com.zenriza.map.MapPackage;
import com.zenriza.map.diagram.edit.commands.SetDescriptorCreateCommand;
import com.zenriza.map.diagram.edit.policies.CompartmentSemanticEditPolicy;
import com.zenriza.map.diagram.edit.policies.FeatureCompartmentCanonicalEditPolicy;
import com.zenriza.map.diagram.part.MapDiagramUpdater;
import com.zenriza.map.diagram.part.MapVisualIDRegistry;
import com.zenriza.map.diagram.providers.MapElementTypes;

import org.eclipse.draw2d.IFigure;
import org.eclipse.gmf.runtime.diagram.ui.editpolicies.DragDropEditPolicy;
import org.eclipse.gmf.runtime.diagram.ui.editpolicies.EditPolicyRoles;
import org.eclipse.gmf.runtime.emf.type.core.requests.CreateElementRequest;
import org.eclipse.gmf.runtime.notation.View;
import org.eclipse.gmf.tooling.runtime.edit.policies.reparent.CreationEditPolicyWithCustomReparent;

/**
 * Compartment holding a query's set descriptors.
 * 
 * @generated
 */
public class QueryQuerySetCompartmentEditPart extends SetCompartmentEditPart {

	/**
	 * @generated
	 */
	public static final int VISUAL_ID = 7001;

	/**
	 * @generated
	 */
	public QueryQuerySetCompartmentEditPart(View view) {
		super(view);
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
		return result;
	}

	/**
	 * @generated
	 */
	protected void createDefaultEditPolicies() {
		super.createDefaultEditPolicies();
		installEditPolicy(EditPolicyRoles.SEMANTIC_ROLE, new CompartmentSemanticEditPolicy(MapElementTypes.Query_2001,
				MapElementTypes.SetDescriptor_3001, (CreateElementRequest request) -> new SetDescriptorCreateCommand(request)));
		installEditPolicy(EditPolicyRoles.CREATION_ROLE, new CreationEditPolicyWithCustomReparent(
				MapVisualIDRegistry.TYPED_INSTANCE));
		installEditPolicy(EditPolicyRoles.DRAG_DROP_ROLE, new DragDropEditPolicy());
		installEditPolicy(EditPolicyRoles.CANONICAL_ROLE, new FeatureCompartmentCanonicalEditPolicy(
				MapPackage.eINSTANCE.getQuery_SetDescriptor(), view -> SetDescriptorEditPart.VISUAL_ID == MapVisualIDRegistry
						.getVisualID(view), view -> MapDiagramUpdater.getSemanticChildren(view)));
	}

	/**
	 * Empty on purpose, so the compartment keeps its own size.
	 * 
	 * @generated NOT
	 */
	protected void setRatio(Double ratio) {
		// Ratio changes are ignored for this compartment
	}

}
