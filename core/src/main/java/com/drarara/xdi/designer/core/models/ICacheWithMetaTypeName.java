package com.drarara.xdi.designer.core.models;

import org.eclipse.emf.ecore.EObject;

/**
 * A model object indexed by the cache under a meta type name.
 */
public interface ICacheWithMetaTypeName {

	/**
	 * @return the name of the meta type, by default the name of the model class
	 */
	default String getMetaTypeName() {
		if (this instanceof EObject) {
			return ((EObject) this).eClass().getName();
		}
		return getClass().getName();
	}
}
