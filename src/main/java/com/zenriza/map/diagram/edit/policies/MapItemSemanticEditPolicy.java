package com.zenriza.map.diagram.edit.policies;

import com.zenriza.map.diagram.providers.MapElementTypes;

/**
 * The semantic edit policy of the mapping diagram itself.
 * 
 * @generated
 */
public class MapItemSemanticEditPolicy extends MapBaseItemSemanticEditPolicy {

	/**
	 * @generated
	 */
	public MapItemSemanticEditPolicy() {
		super(MapElementTypes.Map_1000);
	}

}
