package com.zenriza.gmf.proc.diagram.non_rcp.edit.parts;

import com.zenriza.gmf.proc.diagram.non_rcp.custom.ProcDiagramDragDropEditPolicy;
import com.zenriza.gmf.proc.diagram.non_rcp.edit.parts.custom.CustomCompartmentEditPart;
import com.zenriza.gmf.proc.diagram.non_rcp.edit.policies.ActionCodeMetaDataLinkCompartmentCanonicalEditPolicy;
import com.zenriza.gmf.proc.diagram.non_rcp.edit.policies.ActionCodeMetaDataLinkCompartmentItemSemanticEditPolicy;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.gmf.runtime.diagram.ui.editpolicies.CreationEditPolicy;
import org.eclipse.gmf.runtime.notation.View;

/**
 * @generated
 */
public class ActionCodeMetaDataLinkCompartmentEditPart extends CustomCompartmentEditPart {

	/**
	 * @generated
	 */
	public static final int VISUAL_ID = 7002;

	/**
	 * @generated
	 */
	public ActionCodeMetaDataLinkCompartmentEditPart(View view) {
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
	@Override
	protected void createDefaultEditPolicies() {
		super.createDefaultEditPolicies();
		installEditPolicy("SemanticPolicy", new ActionCodeMetaDataLinkCompartmentItemSemanticEditPolicy());
		installEditPolicy("CreationPolicy", new CreationEditPolicy());
		installEditPolicy("DragDropPolicy", new ProcDiagramDragDropEditPolicy());
		installEditPolicy("Canonical", new ActionCodeMetaDataLinkCompartmentCanonicalEditPolicy());
	}

}
