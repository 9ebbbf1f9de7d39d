package com.zenriza.map.diagram.edit.parts;

import com.zenriza.map.diagram.providers.MapElementTypes;

import org.eclipse.gmf.runtime.emf.type.core.IElementType;
import org.eclipse.gmf.runtime.notation.View;

/**
 * The name of an input parameter, shown in its figure.
 * 
 * @generated
 */
public class InputParameterNameEditPart extends MapLabelEditPart {

	/**
	 * @generated
	 */
	public static final int VISUAL_ID = 5010;

	/**
	 * @generated
	 */
	public InputParameterNameEditPart(View view) {
		super(view);
	}

	/**
	 * @generated
	 */
	@Override
	protected IElementType getParserElementType() {
		return MapElementTypes.InputParameter_2007;
	}
}
