package com.zenriza.gmf.proc.diagram.non_rcp.edit.parts;

import com.zenriza.gmf.proc.diagram.non_rcp.edit.parts.custom.ProcLabelEditPart;
import com.zenriza.gmf.proc.diagram.non_rcp.providers.ProcElementTypes;

import org.eclipse.gmf.runtime.emf.type.core.IElementType;
import org.eclipse.gmf.runtime.notation.View;

/**
 * The label of the name and value of a process parameter.
 * 
 * @generated
 */
public class ParameterNameValueEditPart extends ProcLabelEditPart {

	/**
	 * @generated
	 */
	public static final int VISUAL_ID = 5005;

	/**
	 * @generated
	 */
	public ParameterNameValueEditPart(View view) {
		super(view);
	}

	/**
	 * @generated
	 */
	@Override
	protected IElementType getParserElementType() {
		return ProcElementTypes.Parameter_2005;
	}
}
