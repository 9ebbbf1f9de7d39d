package com.zenriza.map.diagram.edit.parts;

import com.zenriza.map.diagram.edit.policies.MapCanonicalEditPolicy;
import com.zenriza.map.diagram.edit.policies.MapItemSemanticEditPolicy;
import com.zenriza.ui.custom.out.fixes.FixedDiagramEditor;

import org.eclipse.gmf.runtime.diagram.ui.editpolicies.EditPolicyRoles;
import org.eclipse.gmf.runtime.notation.View;

/**
 * The mapping diagram.
 * 
 * @generated
 */
public class MapEditPart extends FixedDiagramEditor.FixedDiagramEditPart {

	/**
	 * @generated
	 */
	public final static String MODEL_ID = "Map"; //$NON-NLS-1$

	/**
	 * @generated
	 */
	public static final int VISUAL_ID = 1000;

	/**
	 * @generated
	 */
	public MapEditPart(View view) {
		super(view);
	}

	/**
	 * @generated
	 */
	protected void createDefaultEditPolicies() {
		super.createDefaultEditPolicies();
		installEditPolicy(EditPolicyRoles.SEMANTIC_ROLE, new MapItemSemanticEditPolicy());
		installEditPolicy(EditPolicyRoles.CANONICAL_ROLE, new MapCanonicalEditPolicy());
	}

}
