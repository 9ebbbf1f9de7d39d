package com.zenriza.gmf.proc.diagram.non_rcp.edit.parts;

import com.zenriza.gmf.proc.diagram.non_rcp.custom.ProcDiagramDragDropEditPolicy;
import com.zenriza.gmf.proc.diagram.non_rcp.edit.parts.custom.CustomCompartmentEditPart;
import com.zenriza.gmf.proc.diagram.non_rcp.edit.parts.custom.TechParamEditPart;
import com.zenriza.gmf.proc.diagram.non_rcp.edit.policies.ActionCodeParameterCompartmentCanonicalEditPolicy;
import com.zenriza.gmf.proc.diagram.non_rcp.edit.policies.ActionCodeParameterCompartmentItemSemanticEditPolicy;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.gmf.runtime.diagram.ui.editpolicies.CreationEditPolicy;
import org.eclipse.gmf.runtime.notation.View;

public class ActionCodeParameterCompartmentEditPart extends CustomCompartmentEditPart {

	/**
	 * @generated
	 */
	public static final int VISUAL_ID = 7001;

	/**
	 * @generated
	 */
	public ActionCodeParameterCompartmentEditPart(View view) {
		super(view);
	}

	/**
	 * @generated
	 */
	protected boolean hasModelChildrenChanged(Notification evt) {
		return false;
	}

	/**
	 * @generated
	 */
	protected void createDefaultEditPolicies() {
		super.createDefaultEditPolicies();
		installEditPolicy("SemanticPolicy", new ActionCodeParameterCompartmentItemSemanticEditPolicy()); //$NON-NLS-1$
		installEditPolicy("CreationPolicy", new CreationEditPolicy());
		installEditPolicy("DragDropPolicy", new ProcDiagramDragDropEditPolicy());
		installEditPolicy("Canonical", new ActionCodeParameterCompartmentCanonicalEditPolicy());
	}

	public void refreshAllParameters()
	{
		// Refresh all TechParamEditPart's and Parameter2EditPart's
		for (Object ep : getChildren())
		{
			if (ep instanceof Parameter2EditPart)
			{
				((Parameter2EditPart)ep).refresh();	
			}
			else if (ep instanceof TechParamEditPart)
			{
				((TechParamEditPart)ep).refresh();	
			}
		}
	}

	
}
