package com.drarara.xdi.designer.core.services;

import java.util.Collection;
import java.util.List;

import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.Resource;

/**
 * Builds the metadata and process files of a mapping.
 */
public interface IMappingBuilderDelegate {

	/**
	 * Manages the builds of the mappings of the workspace: schedules them in order of dependency
	 * and keeps their built files.
	 */
	interface IMappingBuildManager {

		/**
		 * Schedules the build of the mappings.
		 */
		void askForBuild(List<URI> mappings);

		/**
		 * Schedules the removal of the built files of the mappings.
		 */
		void askForClean(List<URI> mappings);

		/**
		 * Builds the mappings and the mappings depending on them.
		 */
		void triggerBuild(List<URI> mappings);

		/**
		 * Builds a loaded mapping now.
		 */
		void forceBuild(Resource mappingResource) throws Exception;

		/**
		 * Builds a loaded mapping into temporary files. What the delegate throws that is no
		 * exception nor error comes wrapped in an exception.
		 */
		void prebuildMapping(Resource mappingResource) throws Exception;
	}

	void prebuildMapping(Resource resource) throws Throwable;

	void buildMapping(Resource resource) throws Exception;

	boolean canBeBuilt(Resource resource);

	List<String> getPrebuiltFilesPath(URI mappingURI) throws Exception;

	/**
	 * @return the file ids of the models the mapping depends on
	 */
	Collection<String> getAllDependancies(URI mappingURI);
}
