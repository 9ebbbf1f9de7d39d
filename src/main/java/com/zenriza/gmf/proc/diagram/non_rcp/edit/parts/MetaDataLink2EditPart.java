package com.zenriza.gmf.proc.diagram.non_rcp.edit.parts;

import com.zenriza.gmf.proc.MetaDataLink;
import com.zenriza.gmf.proc.diagram.non_rcp.edit.parts.custom.ProcLabelEditPart;
import com.zenriza.gmf.proc.diagram.non_rcp.providers.ProcElementTypes;
import com.zenriza.gmf.proc.provider.custom.Util;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.gmf.runtime.diagram.ui.editpolicies.EditPolicyRoles;
import org.eclipse.gmf.runtime.diagram.ui.editpolicies.ListItemComponentEditPolicy;
import org.eclipse.gmf.runtime.emf.type.core.IElementType;
import org.eclipse.gmf.runtime.notation.View;
import org.eclipse.swt.graphics.Image;

/**
 * A metadata link in the metadata compartment of an action (3002; the compartments of a process
 * call and of a sub-process show theirs, 3004 and 3006, the same way).
 * 
 * @generated
 */
public class MetaDataLink2EditPart extends ProcLabelEditPart {

	/**
	 * @generated
	 */
	public static final int VISUAL_ID = 3002;

	/**
	 * @generated
	 */
	public MetaDataLink2EditPart(View view) {
		super(view);
	}

	/**
	 * @generated
	 */
	@Override
	protected void createDefaultEditPolicies() {
		super.createDefaultEditPolicies();
		installEditPolicy(EditPolicyRoles.COMPONENT_ROLE, new ListItemComponentEditPolicy());
	}

	/**
	 * @generated NOT
	 */
	@Override
	protected IElementType getParserElementType() {
		return ProcElementTypes.MetaDataLink_3002;
	}

	/**
	 * The icon of the link (an error one when its target is missing).
	 * 
	 * @generated NOT
	 */
	@Override
	protected Image getLabelIcon() {
		EObject element = resolveSemanticElement();
		return element instanceof MetaDataLink ? Util.getMetaDataLinkImage(element) : null;
	}
}
