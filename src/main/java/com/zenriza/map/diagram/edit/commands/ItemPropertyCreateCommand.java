package com.zenriza.map.diagram.edit.commands;

import com.zenriza.map.ItemProperty;
import com.zenriza.map.MapFactory;

import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.gmf.runtime.emf.type.core.requests.CreateElementRequest;

/**
 * Creates a ItemProperty in the element being edited, as one of its properties.
 * 
 * @generated
 */
public class ItemPropertyCreateCommand extends AbstractCreateCommand<ItemProperty> {

	/**
	 * @generated
	 */
	public ItemPropertyCreateCommand(CreateElementRequest req) {
		super(req);
	}

	/**
	 * @generated NOT
	 */
	@Override
	protected EStructuralFeature getContainmentFeature() {
		return getContainmentFeature("property"); //$NON-NLS-1$
	}

	/**
	 * @generated
	 */
	@Override
	ItemProperty createNewElement() {
		return MapFactory.eINSTANCE.createItemProperty();
	}
}
