/*
 * Creates an RField for a field and adds it to the field list of its enclosing container's
 * reference, which is looked up through the reference synchronizer of the container's resource.
 */
package com.zenriza.map.util.synchro.impl.builders;

import com.zenriza.map.Field;
import com.zenriza.map.IContainer;
import com.zenriza.map.IReferencable;
import com.zenriza.map.ref.RContainer;
import com.zenriza.map.ref.RField;
import com.zenriza.map.ref.RefFactory;
import com.zenriza.map.util.IMapResource;
import com.zenriza.map.util.synchro.IReferenceBuilder;

public class FieldReferenceBuilder implements IReferenceBuilder<RField, Field> {
	
	@Override
	public RField createReference(Field designObject) {
		RField ref = RefFactory.eINSTANCE.createRField();
		ref.setDataModel(designObject);

		IContainer modelContainer = (IContainer) designObject.eContainer();
		RContainer refContainer = (RContainer) ((IMapResource) modelContainer.eResource())
				.getReferenceSynchronizer().getReference((IReferencable)modelContainer);

		// This list also receives computed field, query field and serde field references, so it
		// holds references of several types.
		refContainer.getFieldRef().add(ref);
		return ref;
	}

}
