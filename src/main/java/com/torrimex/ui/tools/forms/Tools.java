package com.torrimex.ui.tools.forms;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.edit.provider.AdapterFactoryItemDelegator;
import org.eclipse.emf.edit.provider.IItemPropertyDescriptor;

/**
 * Helpers for the EMF forms.
 */
public final class Tools {

	private Tools() {
	}

	/**
	 * Returns the property descriptor that the item providers give for a feature of an object, or
	 * null when none of them describes that feature.
	 */
	public static IItemPropertyDescriptor getItemPropertyDescriptor(EObject object, EStructuralFeature feature, AdapterFactoryItemDelegator itemDelegator) {
		return itemDelegator.getPropertyDescriptor(object, feature);
	}
}
