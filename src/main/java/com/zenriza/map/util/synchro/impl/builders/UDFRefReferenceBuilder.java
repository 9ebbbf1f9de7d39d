/*
 * Creates an RUDFRef for a UDFRef and adds it to the udf list of the owning map's reference, which
 * is found through the reference synchronizer of the map's resource.
 */
package com.zenriza.map.util.synchro.impl.builders;

import com.zenriza.map.Map;
import com.zenriza.map.UDFRef;
import com.zenriza.map.ref.RMap;
import com.zenriza.map.ref.RUDFRef;
import com.zenriza.map.ref.RefFactory;
import com.zenriza.map.util.IMapResource;
import com.zenriza.map.util.synchro.IReferenceBuilder;

public class UDFRefReferenceBuilder implements IReferenceBuilder<RUDFRef, UDFRef> {
	
	@Override
	public RUDFRef createReference(UDFRef designObject) {
		RUDFRef ref = RefFactory.eINSTANCE.createRUDFRef();
		ref.setDataModel(designObject);

		// The UDFRef must be a direct child of a Map in an IMapResource, or the cast or the lookup
		// fails.
		Map modelContainer = (Map) designObject.eContainer();
		RMap refContainer = ((IMapResource) modelContainer.eResource())
				.getReferenceSynchronizer().getReference(modelContainer);

		refContainer.getUdfRef().add(ref);
		return ref;
	}

}
