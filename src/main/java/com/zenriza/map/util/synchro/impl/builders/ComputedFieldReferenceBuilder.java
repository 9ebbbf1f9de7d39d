/*
 * Creates an RComputedField for a computed field and adds it under the reference of the field's
 * enclosing container, which is found through the reference synchronizer of the container's
 * resource.
 */
package com.zenriza.map.util.synchro.impl.builders;

import com.zenriza.map.ComputedField;
import com.zenriza.map.IContainer;
import com.zenriza.map.IReferencable;
import com.zenriza.map.ref.RComputedField;
import com.zenriza.map.ref.RContainer;
import com.zenriza.map.ref.RefFactory;
import com.zenriza.map.util.IMapResource;
import com.zenriza.map.util.synchro.IReferenceBuilder;

public class ComputedFieldReferenceBuilder implements IReferenceBuilder<RComputedField, ComputedField> {
	
	@Override
	public RComputedField createReference(ComputedField designObject) {
		RComputedField ref = RefFactory.eINSTANCE.createRComputedField();
		ref.setDataModel(designObject);

		// The parent is cast to IContainer and then to IReferencable for the lookup, so it must
		// implement both. The reference returned must be an RContainer, whose field list receives
		// the new reference.
		IContainer modelContainer = (IContainer) designObject.eContainer();
		RContainer refContainer = (RContainer) ((IMapResource) modelContainer.eResource())
				.getReferenceSynchronizer().getReference((IReferencable)modelContainer);

		refContainer.getFieldRef().add(ref);
		return ref;
	}

}
