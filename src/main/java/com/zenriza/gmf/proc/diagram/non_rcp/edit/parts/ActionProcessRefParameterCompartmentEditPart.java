package com.zenriza.gmf.proc.diagram.non_rcp.edit.parts;

import com.zenriza.gmf.proc.diagram.non_rcp.custom.ProcDiagramDragDropEditPolicy;
import com.zenriza.gmf.proc.diagram.non_rcp.edit.parts.custom.CustomCompartmentEditPart;
import com.zenriza.gmf.proc.diagram.non_rcp.edit.policies.ActionProcessRefParameterCompartmentCanonicalEditPolicy;
import com.zenriza.gmf.proc.diagram.non_rcp.edit.policies.ActionProcessRefParameterCompartmentItemSemanticEditPolicy;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.gmf.runtime.diagram.ui.editpolicies.CreationEditPolicy;
import org.eclipse.gmf.runtime.diagram.ui.editpolicies.EditPolicyRoles;
import org.eclipse.gmf.runtime.notation.View;

/**
 * Compartment editpart holding the parameters of an action process reference.
 */
public class ActionProcessRefParameterCompartmentEditPart extends CustomCompartmentEditPart
{
	/**
	 * @generated
	 */
	public static final int VISUAL_ID = 7003;

	/**
	 * @generated
	 */
	public ActionProcessRefParameterCompartmentEditPart(View view)
	{
		super(view);
	}

	/**
	 * @generated NOT
	 */
	protected boolean hasModelChildrenChanged(Notification evt)
	{
		return false;
	}

	/**
	 * @generated
	 */
	@Override
	protected void createDefaultEditPolicies()
	{
		super.createDefaultEditPolicies();
		installEditPolicy(EditPolicyRoles.SEMANTIC_ROLE, new ActionProcessRefParameterCompartmentItemSemanticEditPolicy());
		installEditPolicy(EditPolicyRoles.CREATION_ROLE, new CreationEditPolicy());
		// allows drag and drop
		installEditPolicy(EditPolicyRoles.DRAG_DROP_ROLE, new ProcDiagramDragDropEditPolicy());
		installEditPolicy(EditPolicyRoles.CANONICAL_ROLE, new ActionProcessRefParameterCompartmentCanonicalEditPolicy());
	}
}
