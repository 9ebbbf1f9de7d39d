package com.zenriza.map.diagram.edit.commands;

import com.zenriza.map.Constraint;
import com.zenriza.map.MapFactory;

import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.gmf.runtime.emf.type.core.requests.CreateElementRequest;

/**
 * Creates a Constraint in the element being edited (a datastore).
 * 
 * @generated
 */
public class ConstraintCreateCommand extends AbstractCreateCommand<Constraint> {

	/**
	 * @generated
	 */
	public ConstraintCreateCommand(CreateElementRequest req) {
		super(req);
	}

	/**
	 * @generated NOT
	 */
	@Override
	protected EStructuralFeature getContainmentFeature() {
		return getContainmentFeature("constraint"); //$NON-NLS-1$
	}

	/**
	 * @generated
	 */
	@Override
	Constraint createNewElement() {
		return MapFactory.eINSTANCE.createConstraint();
	}
}
