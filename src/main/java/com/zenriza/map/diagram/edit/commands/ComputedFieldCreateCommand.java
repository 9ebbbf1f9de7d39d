package com.zenriza.map.diagram.edit.commands;

import com.zenriza.map.ComputedField;
import com.zenriza.map.MapFactory;

import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.gmf.runtime.emf.type.core.requests.CreateElementRequest;

/**
 * Creates a ComputedField in the element being edited (a datastore or a query).
 * 
 * @generated
 */
public class ComputedFieldCreateCommand extends AbstractCreateCommand<ComputedField> {

	/**
	 * @generated
	 */
	public ComputedFieldCreateCommand(CreateElementRequest req) {
		super(req);
	}

	/**
	 * @generated NOT
	 */
	@Override
	protected EStructuralFeature getContainmentFeature() {
		return getContainmentFeature("computedField"); //$NON-NLS-1$
	}

	/**
	 * @generated
	 */
	@Override
	ComputedField createNewElement() {
		return MapFactory.eINSTANCE.createComputedField();
	}
}
