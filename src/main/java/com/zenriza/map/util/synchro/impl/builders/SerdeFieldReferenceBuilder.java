/*
 * Represents a serde field with a plain RLogicalField reference and adds it to the field list of
 * the enclosing container's reference, which is obtained through the reference synchronizer of the
 * container's resource.
 */
package com.zenriza.map.util.synchro.impl.builders;

import com.zenriza.map.IContainer;
import com.zenriza.map.IReferencable;
import com.zenriza.map.SerdeField;
import com.zenriza.map.ref.RContainer;
import com.zenriza.map.ref.RLogicalField;
import com.zenriza.map.ref.RefFactory;
import com.zenriza.map.util.IMapResource;
import com.zenriza.map.util.synchro.IReferenceBuilder;

public class SerdeFieldReferenceBuilder implements IReferenceBuilder<RLogicalField, SerdeField> {
	
	@Override
	public RLogicalField createReference(SerdeField designObject) {
		RLogicalField ref = RefFactory.eINSTANCE.createRLogicalField();
		ref.setDataModel(designObject);

		// The parent must implement both IContainer and IReferencable, and its reference must be
		// an RContainer, or one of the casts fails.
		IContainer modelContainer = (IContainer) designObject.eContainer();
		RContainer refContainer = (RContainer) ((IMapResource) modelContainer.eResource())
				.getReferenceSynchronizer().getReference((IReferencable)modelContainer);

		refContainer.getFieldRef().add(ref);
		return ref;
	}

}
