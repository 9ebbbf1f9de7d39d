/*
 * Represents a query with a plain RContainer reference bound to it. It adds that reference to the
 * container list of the owning map's reference, which is looked up through the map resource's
 * synchronizer.
 */
package com.zenriza.map.util.synchro.impl.builders;

import com.zenriza.map.Map;
import com.zenriza.map.Query;
import com.zenriza.map.ref.RContainer;
import com.zenriza.map.ref.RMap;
import com.zenriza.map.ref.RefFactory;
import com.zenriza.map.util.IMapResource;
import com.zenriza.map.util.synchro.IReferenceBuilder;

public class QueryReferenceBuilder implements IReferenceBuilder<RContainer, Query> {
	
	@Override
	public RContainer createReference(Query designObject) {
		RContainer ref = RefFactory.eINSTANCE.createRContainer();
		ref.setDataModel(designObject);

		// The query must be a direct child of a Map in an IMapResource, or the cast or the lookup
		// fails.
		Map map = (Map) designObject.eContainer();
		RMap rMap = ((IMapResource) map.eResource()).getReferenceSynchronizer()
				.getReference(map);

		rMap.getContainerRef().add(ref);
		return ref;
	}

}
