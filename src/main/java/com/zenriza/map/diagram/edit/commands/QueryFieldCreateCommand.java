package com.zenriza.map.diagram.edit.commands;

import com.zenriza.map.MapFactory;
import com.zenriza.map.QueryField;

import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.gmf.runtime.emf.type.core.requests.CreateElementRequest;

/**
 * Creates a QueryField in the element being edited (a query).
 * 
 * @generated
 */
public class QueryFieldCreateCommand extends AbstractCreateCommand<QueryField> {

	/**
	 * @generated
	 */
	public QueryFieldCreateCommand(CreateElementRequest req) {
		super(req);
	}

	/**
	 * @generated NOT
	 */
	@Override
	protected EStructuralFeature getContainmentFeature() {
		return getContainmentFeature("field"); //$NON-NLS-1$
	}

	/**
	 * @generated
	 */
	@Override
	QueryField createNewElement() {
		return MapFactory.eINSTANCE.createQueryField();
	}
}
