package com.zenriza.gmf.proc.diagram.non_rcp.edit.parts;

import com.zenriza.gmf.proc.diagram.non_rcp.custom.ProcDiagramDragDropEditPolicy;
import com.zenriza.gmf.proc.diagram.non_rcp.edit.parts.custom.CustomCompartmentEditPart;
import com.zenriza.gmf.proc.diagram.non_rcp.edit.policies.SubActionProcessParameterCompartmentCanonicalEditPolicy;
import com.zenriza.gmf.proc.diagram.non_rcp.edit.policies.SubActionProcessParameterCompartmentItemSemanticEditPolicy;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.gmf.runtime.diagram.ui.editpolicies.CreationEditPolicy;
import org.eclipse.gmf.runtime.notation.View;

/**
 * @generated
 */
public class SubActionProcessParameterCompartmentEditPart extends CustomCompartmentEditPart {

	/**
	 * @generated
	 */
	public static final int VISUAL_ID = 7005;

	/**
	 * @generated
	 */
	public SubActionProcessParameterCompartmentEditPart(View view) {
		super(view);

	}

	/**
	 * @generated
	 */
	protected boolean hasModelChildrenChanged(Notification evt) {
		return false;
	}

	/**
	 * @generated NOT 
	 */
	@Override
	protected void createDefaultEditPolicies() {
		super.createDefaultEditPolicies();
		installEditPolicy("SemanticPolicy", new SubActionProcessParameterCompartmentItemSemanticEditPolicy());
		
		installEditPolicy("CreationPolicy", new CreationEditPolicy());
		installEditPolicy("DragDropPolicy", new ProcDiagramDragDropEditPolicy());
		installEditPolicy("Canonical", new SubActionProcessParameterCompartmentCanonicalEditPolicy());
	}

}
