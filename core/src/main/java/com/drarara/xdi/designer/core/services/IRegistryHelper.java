package com.drarara.xdi.designer.core.services;

import java.io.IOException;
import java.util.List;

import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.Resource;

/**
 * Produces and saves the registry items of a kind for the resources of a model type. Registered
 * with the properties "registryItemType" and "model.file.extension".
 */
public interface IRegistryHelper {

	/**
	 * @return the registry items of the resource, or null when it gives none
	 */
	List<Object> getRegistryObjects(Resource resource);

	/**
	 * Saves a registry item in a file.
	 *
	 * @return whether it was saved
	 */
	boolean persist(URI modelURI, Object rootObject) throws IOException;

	/**
	 * @return the name of the item class
	 */
	String getRegistryFilter();
}
