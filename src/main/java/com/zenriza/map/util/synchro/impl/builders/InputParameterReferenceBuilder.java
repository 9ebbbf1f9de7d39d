/*
 * Creates an RParameter for an input parameter and adds it to the input parameter list of the
 * owning map's reference, which is found through the reference synchronizer of the map's resource.
 */
package com.zenriza.map.util.synchro.impl.builders;

import com.zenriza.map.InputParameter;
import com.zenriza.map.Map;
import com.zenriza.map.ref.RMap;
import com.zenriza.map.ref.RParameter;
import com.zenriza.map.ref.RefFactory;
import com.zenriza.map.util.IMapResource;
import com.zenriza.map.util.synchro.IReferenceBuilder;

public class InputParameterReferenceBuilder implements IReferenceBuilder<RParameter, InputParameter> {
	
	@Override
	public RParameter createReference(InputParameter designObject) {
		RParameter ref = RefFactory.eINSTANCE.createRParameter();
		ref.setDataModel(designObject);

		// Input parameters must sit directly in a Map; a parent of another type throws
		// ClassCastException.
		Map modelContainer = (Map) designObject.eContainer();
		RMap refContainer = ((IMapResource) modelContainer.eResource())
				.getReferenceSynchronizer().getReference(modelContainer);

		refContainer.getInputParameterRef().add(ref);
		return ref;
	}

}
