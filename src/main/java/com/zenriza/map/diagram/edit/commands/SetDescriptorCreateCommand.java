package com.zenriza.map.diagram.edit.commands;

import com.zenriza.map.MapFactory;
import com.zenriza.map.SetDescriptor;

import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.gmf.runtime.emf.type.core.requests.CreateElementRequest;

/**
 * Creates a SetDescriptor in the element being edited (a container).
 * 
 * @generated
 */
public class SetDescriptorCreateCommand extends AbstractCreateCommand<SetDescriptor> {

	/**
	 * @generated
	 */
	public SetDescriptorCreateCommand(CreateElementRequest req) {
		super(req);
	}

	/**
	 * @generated NOT
	 */
	@Override
	protected EStructuralFeature getContainmentFeature() {
		return getContainmentFeature("setDescriptor"); //$NON-NLS-1$
	}

	/**
	 * @generated
	 */
	@Override
	SetDescriptor createNewElement() {
		return MapFactory.eINSTANCE.createSetDescriptor();
	}
}
