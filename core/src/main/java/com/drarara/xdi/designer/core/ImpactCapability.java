package com.drarara.xdi.designer.core;

import org.eclipse.emf.ecore.EObject;

/**
 * Adapter telling the impact view which model object a selected element stands for.
 */
public interface ImpactCapability {

	/**
	 * @return the object whose impacts are to be shown
	 */
	EObject getRef();
}
