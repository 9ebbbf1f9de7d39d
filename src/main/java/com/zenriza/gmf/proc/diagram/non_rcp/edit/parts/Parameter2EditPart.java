package com.zenriza.gmf.proc.diagram.non_rcp.edit.parts;

import com.zenriza.gmf.proc.Parameter;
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
 * A parameter in the parameter compartment of an action (3001; the compartments of a process
 * call and of a sub-process show theirs, 3003 and 3005, the same way).
 * 
 * @generated
 */
public class Parameter2EditPart extends ProcLabelEditPart {

	/**
	 * @generated
	 */
	public static final int VISUAL_ID = 3001;

	/**
	 * @generated
	 */
	public Parameter2EditPart(View view) {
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
		return ProcElementTypes.Parameter_3001;
	}

	/**
	 * The icon of the parameter's type.
	 * 
	 * @generated NOT
	 */
	@Override
	protected Image getLabelIcon() {
		EObject element = resolveSemanticElement();
		return element instanceof Parameter ? Util.getParameterImage((Parameter) element) : null;
	}
}
