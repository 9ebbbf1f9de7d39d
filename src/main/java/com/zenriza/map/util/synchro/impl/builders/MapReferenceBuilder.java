/*
 * Creates the root RMap reference for a map, bound only to its data model. Unlike the other
 * builders, it attaches the reference to no parent.
 */
package com.zenriza.map.util.synchro.impl.builders;

import com.zenriza.map.Map;
import com.zenriza.map.ref.RMap;
import com.zenriza.map.ref.RefFactory;
import com.zenriza.map.util.synchro.IReferenceBuilder;

public class MapReferenceBuilder implements IReferenceBuilder<RMap, Map> {
	
	@Override
	public RMap createReference(Map designObject) {
		RMap ref = RefFactory.eINSTANCE.createRMap();
		ref.setDataModel(designObject);
		return ref;
	}

}
