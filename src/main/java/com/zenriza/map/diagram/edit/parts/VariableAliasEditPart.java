package com.zenriza.map.diagram.edit.parts;

import com.zenriza.map.diagram.providers.MapElementTypes;

import org.eclipse.gmf.runtime.emf.type.core.IElementType;
import org.eclipse.gmf.runtime.notation.View;

/**
 * The alias of a variable, shown in its figure.
 * 
 * @generated
 */
public class VariableAliasEditPart extends MapLabelEditPart {

	/**
	 * @generated
	 */
	public static final int VISUAL_ID = 5002;

	/**
	 * @generated
	 */
	public VariableAliasEditPart(View view) {
		super(view);
	}

	/**
	 * @generated
	 */
	@Override
	protected IElementType getParserElementType() {
		return MapElementTypes.Variable_2003;
	}
}
