package com.zenriza.map.diagram.edit.parts;

import com.zenriza.map.diagram.providers.MapElementTypes;

import org.eclipse.gmf.runtime.emf.type.core.IElementType;
import org.eclipse.gmf.runtime.notation.View;

/**
 * The alias of a query, shown in the title of its figure.
 * 
 * @generated
 */
public class QueryAliasEditPart extends MapLabelEditPart {

	/**
	 * @generated
	 */
	public static final int VISUAL_ID = 5001;

	/**
	 * @generated
	 */
	public QueryAliasEditPart(View view) {
		super(view);
	}

	/**
	 * @generated
	 */
	@Override
	protected IElementType getParserElementType() {
		return MapElementTypes.Query_2001;
	}
}
