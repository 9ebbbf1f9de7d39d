/*
 * Creates an RDatastore for a datastore and registers it in the container list of the enclosing
 * map's reference. That list is the same one that inliner, outliner and query references are added
 * to.
 */
package com.zenriza.map.util.synchro.impl.builders;

import com.zenriza.map.Datastore;
import com.zenriza.map.Map;
import com.zenriza.map.ref.RDatastore;
import com.zenriza.map.ref.RMap;
import com.zenriza.map.ref.RefFactory;
import com.zenriza.map.util.IMapResource;
import com.zenriza.map.util.synchro.IReferenceBuilder;

public class DatastoreReferenceBuilder implements IReferenceBuilder<RDatastore, Datastore> {
	
	@Override
	public RDatastore createReference(Datastore designObject) {
		RDatastore ref = RefFactory.eINSTANCE.createRDatastore();
		ref.setDataModel(designObject);

		Map map = (Map) designObject.eContainer();
		RMap rMap = ((IMapResource) map.eResource()).getReferenceSynchronizer()
				.getReference(map);

		// Datastores go into the shared container list rather than a list of their own.
		rMap.getContainerRef().add(ref);
		return ref;
	}

}
