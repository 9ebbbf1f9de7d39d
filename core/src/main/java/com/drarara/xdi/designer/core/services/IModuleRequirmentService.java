package com.drarara.xdi.designer.core.services;

import java.util.Collection;
import java.util.Map;

import org.eclipse.core.runtime.jobs.Job;
import org.eclipse.emf.common.util.URI;

/**
 * Knows the libraries modules that the metadata models require.
 */
public interface IModuleRequirmentService {

	/**
	 * How the module required by a model stands.
	 */
	enum ModelModuleState {
		/** The model requires no module. */
		UNSPECIFIED,
		/** The required module does not exist. */
		INEXISTANT,
		/** The required module exists but is not of the required base module. */
		SPECIFIED,
		/** The required module exists and is of the required base module. */
		MATCH_BASE_MODULE
	}

	ModelModuleState getState(URI modelURI);

	/**
	 * @return the models requiring each module, by module name
	 */
	Map<String, Collection<URI>> getModelsWithModuleRequirment();

	String getSpecifiedModuleName(URI uri);

	/**
	 * @return a job refreshing the requirements of every model
	 */
	Job createRefresh() throws Exception;

	/**
	 * @return a job refreshing the requirements of the given models
	 */
	Job createRefresh(Collection<URI> modelsURI) throws Exception;
}
