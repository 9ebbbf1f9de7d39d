/*
 * Creates an RVariable for a variable and adds it to the variable list of the owning map's
 * reference, which is found through the reference synchronizer of the map's resource.
 */
package com.zenriza.map.util.synchro.impl.builders;

import com.zenriza.map.Map;
import com.zenriza.map.Variable;
import com.zenriza.map.ref.RMap;
import com.zenriza.map.ref.RVariable;
import com.zenriza.map.ref.RefFactory;
import com.zenriza.map.util.IMapResource;
import com.zenriza.map.util.synchro.IReferenceBuilder;

public class VariableReferenceBuilder implements IReferenceBuilder<RVariable, Variable> {
	
	@Override
	public RVariable createReference(Variable designObject) {
		RVariable ref = RefFactory.eINSTANCE.createRVariable();
		ref.setDataModel(designObject);

		// The variable must be a direct child of a Map. Any other parent throws
		// ClassCastException, and a missing parent or resource throws NullPointerException.
		Map modelContainer = (Map) designObject.eContainer();
		RMap refContainer = ((IMapResource) modelContainer.eResource())
				.getReferenceSynchronizer().getReference(modelContainer);

		refContainer.getVariableRef().add(ref);
		return ref;
	}

}
