package com.zenriza.map.diagram.edit.parts;

import com.zenriza.map.diagram.providers.MapElementTypes;

import org.eclipse.gmf.runtime.emf.type.core.IElementType;
import org.eclipse.gmf.runtime.notation.View;

/**
 * The alias of the computed fields of a datastore, shown over its computed field panel.
 * 
 * @generated
 */
public class DatastoreComputedAliasEditPart extends MapLabelEditPart {

	/**
	 * @generated
	 */
	public static final int VISUAL_ID = 5009;

	/**
	 * @generated
	 */
	public DatastoreComputedAliasEditPart(View view) {
		super(view);
	}

	/**
	 * @generated
	 */
	@Override
	protected IElementType getParserElementType() {
		return MapElementTypes.Datastore_2004;
	}
}
