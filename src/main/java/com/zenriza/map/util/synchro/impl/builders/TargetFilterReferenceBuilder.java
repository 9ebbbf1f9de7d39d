/*
 * Builds an RClause for a clause that acts as a target filter of a container. It adds the
 * reference to that container reference's target filter list rather than to a map's clause list.
 */
package com.zenriza.map.util.synchro.impl.builders;

import com.zenriza.map.Clause;
import com.zenriza.map.IContainer;
import com.zenriza.map.IReferencable;
import com.zenriza.map.ref.RClause;
import com.zenriza.map.ref.RContainer;
import com.zenriza.map.ref.RefFactory;
import com.zenriza.map.util.IMapResource;
import com.zenriza.map.util.synchro.IReferenceBuilder;

public class TargetFilterReferenceBuilder implements IReferenceBuilder<RClause, Clause> {
	
	@Override
	public RClause createReference(Clause designObject) {
		RClause ref = RefFactory.eINSTANCE.createRClause();
		ref.setDataModel(designObject);

		// ClauseReferenceBuilder casts the parent to Map, while this builder expects an IContainer
		// parent, so the two builders handle clauses held in different places.
		IContainer modelContainer = (IContainer) designObject.eContainer();
		RContainer refContainer = (RContainer) ((IMapResource) modelContainer.eResource())
				.getReferenceSynchronizer().getReference((IReferencable)modelContainer);

		refContainer.getTargetFilterRef().add(ref);
		return ref;
	}

}
