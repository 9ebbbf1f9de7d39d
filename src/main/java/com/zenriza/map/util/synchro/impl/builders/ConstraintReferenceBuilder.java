/*
 * Creates an RConstraint for a constraint and adds it to the constraint list of its owning
 * datastore's reference, which is fetched from the reference synchronizer of the datastore's
 * resource.
 */
package com.zenriza.map.util.synchro.impl.builders;

import com.zenriza.map.Constraint;
import com.zenriza.map.Datastore;
import com.zenriza.map.ref.RConstraint;
import com.zenriza.map.ref.RDatastore;
import com.zenriza.map.ref.RefFactory;
import com.zenriza.map.util.IMapResource;
import com.zenriza.map.util.synchro.IReferenceBuilder;

public class ConstraintReferenceBuilder implements IReferenceBuilder<RConstraint, Constraint> {
	
	@Override
	public RConstraint createReference(Constraint designObject) {
		RConstraint ref = RefFactory.eINSTANCE.createRConstraint();
		ref.setDataModel(designObject);

		// The constraint must sit directly inside a Datastore. A constraint with no parent, or a
		// parent outside any resource, throws NullPointerException.
		Datastore modelContainer = (Datastore) designObject.eContainer();
		RDatastore refContainer = ((IMapResource) modelContainer.eResource())
				.getReferenceSynchronizer().getReference(modelContainer);

		refContainer.getConstraintRef().add(ref);
		return ref;
	}

}
