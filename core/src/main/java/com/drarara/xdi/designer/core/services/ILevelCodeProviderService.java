package com.drarara.xdi.designer.core.services;

import org.eclipse.emf.ecore.EObject;

/**
 * Gives the level code of a metadata object.
 */
public interface ILevelCodeProviderService {

	/**
	 * @return the level code, or null when the object has none
	 */
	String getLevelCode(EObject eObject) throws Exception;
}
