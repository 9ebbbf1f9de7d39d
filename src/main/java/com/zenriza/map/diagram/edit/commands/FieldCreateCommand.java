package com.zenriza.map.diagram.edit.commands;

import com.zenriza.map.Field;
import com.zenriza.map.Inliner;
import com.zenriza.map.MapFactory;
import com.zenriza.map.Outliner;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.gmf.runtime.emf.type.core.requests.CreateElementRequest;

/**
 * Creates a Field in the element being edited (a datastore, or a serde).
 * 
 * @generated
 */
public class FieldCreateCommand extends AbstractCreateCommand<Field> {

	/**
	 * @generated
	 */
	public FieldCreateCommand(CreateElementRequest req) {
		super(req);
	}

	/**
	 * @generated NOT
	 */
	@Override
	protected EStructuralFeature getContainmentFeature() {
		EObject owner = getElementToEdit();
		// the fields of a datastore, the output fields of an outliner, the input fields of an inliner
		if (owner instanceof Outliner) {
			return getContainmentFeature("outputField"); //$NON-NLS-1$
		} else if (owner instanceof Inliner) {
			return getContainmentFeature("inputField"); //$NON-NLS-1$
		}
		return getContainmentFeature("field"); //$NON-NLS-1$
	}

	/**
	 * @generated
	 */
	@Override
	Field createNewElement() {
		return MapFactory.eINSTANCE.createField();
	}
}
