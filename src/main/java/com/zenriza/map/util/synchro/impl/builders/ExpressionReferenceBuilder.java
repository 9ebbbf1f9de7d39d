/*
 * Creates an RExpression for an expression and adds it to the expression list of its owning
 * logical field's reference, which is looked up through the reference synchronizer of that field's
 * resource.
 */
package com.zenriza.map.util.synchro.impl.builders;

import com.zenriza.map.Expression;
import com.zenriza.map.ILogicalField;
import com.zenriza.map.IReferencable;
import com.zenriza.map.ref.RExpression;
import com.zenriza.map.ref.RLogicalField;
import com.zenriza.map.ref.RefFactory;
import com.zenriza.map.util.IMapResource;
import com.zenriza.map.util.synchro.IReferenceBuilder;

public class ExpressionReferenceBuilder implements IReferenceBuilder<RExpression, Expression> {
	
	@Override
	public RExpression createReference(Expression designObject) {
		RExpression ref = RefFactory.eINSTANCE.createRExpression();
		ref.setDataModel(designObject);

		// The parent is cast to ILogicalField and then to IReferencable, and the reference found
		// for it is cast to RLogicalField. A parent that is not a logical field, or one whose
		// reference has another type, makes a cast fail.
		ILogicalField modelContainer = (ILogicalField) designObject.eContainer();
		RLogicalField refContainer = (RLogicalField) ((IMapResource) modelContainer.eResource())
				.getReferenceSynchronizer().getReference((IReferencable)modelContainer);

		refContainer.getExpressionRef().add(ref);
		return ref;
	}

}
