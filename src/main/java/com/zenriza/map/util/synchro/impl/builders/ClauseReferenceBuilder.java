/*
 * Builds the reference-model counterpart of a Clause whose parent is a Map. It creates an RClause
 * bound to the clause, looks up the map's reference through the reference synchronizer of the
 * map's resource, and appends the new reference to that map reference's clause list.
 */
package com.zenriza.map.util.synchro.impl.builders;

import com.zenriza.map.Clause;
import com.zenriza.map.Map;
import com.zenriza.map.ref.RClause;
import com.zenriza.map.ref.RMap;
import com.zenriza.map.ref.RefFactory;
import com.zenriza.map.util.IMapResource;
import com.zenriza.map.util.synchro.IReferenceBuilder;

public class ClauseReferenceBuilder implements IReferenceBuilder<RClause, Clause> {
	
	@Override
	public RClause createReference(Clause designObject) {
		RClause ref = RefFactory.eINSTANCE.createRClause();
		ref.setDataModel(designObject);

		// The clause must be a direct child of a Map in an IMapResource. A parent of another type
		// throws ClassCastException, and a missing parent or resource throws NullPointerException.
		Map modelContainer = (Map) designObject.eContainer();
		RMap refContainer = ((IMapResource) modelContainer.eResource())
				.getReferenceSynchronizer().getReference(modelContainer);

		refContainer.getClauseRef().add(ref);
		return ref;
	}

}
