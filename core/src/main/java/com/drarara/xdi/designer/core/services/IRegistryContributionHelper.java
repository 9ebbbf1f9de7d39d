package com.drarara.xdi.designer.core.services;

import com.drarara.xdi.designer.core.services.registry.UDF;

import java.util.HashMap;
import java.util.Set;

import org.eclipse.emf.common.util.URI;

/**
 * Helps using the registry contributions.
 */
public interface IRegistryContributionHelper {

	/**
	 * @return the URIs of the metadata bound to each variable the UDF uses, by variable name
	 */
	HashMap<String, Set<URI>> getUsedVariableURI(UDF udf);

	/**
	 * @param fileId a model file id
	 * @return whether the file contributes to the registry of that item class
	 */
	boolean isContributingToRegistry(String fileId, Class<?> registryClass);
}
