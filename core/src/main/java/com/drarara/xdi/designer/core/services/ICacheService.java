package com.drarara.xdi.designer.core.services;

import com.drarara.xdi.designer.core.indexation.IMdTechRegistry;
import com.drarara.xdi.designer.core.services.cache.CacheSourceEvent;

import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.ResourceSet;

/**
 * The cache of the model files of the workspace (and of the internal resources): the id of each
 * file, the references between files, their build state. Its jobs belong to the family
 * <code>ICacheService.class</code>.
 */
public interface ICacheService {

	/**
	 * Told of each change of a model file.
	 */
	interface ICacheSourceEventListener {
		void handleEvent(CacheSourceEvent event);
	}

	/**
	 * Told of each change, then once after each batch of changes.
	 */
	interface IBatchedListener extends ICacheSourceEventListener {
		void handBatchedEvents();
	}

	/**
	 * Told when the cache starts and ends its initialization.
	 */
	interface ICacheServiceListener {

		void handleCacheInitializing();

		void handleCacheInitialized();
	}

	/**
	 * The state of a model file in the cache.
	 */
	class SourceState {

		private final boolean exists;
		private final boolean sync;
		private final boolean built;
		private final boolean error;
		private final boolean overridden;
		private final String internalVersion;
		private final long lastModified;

		public SourceState(boolean exists, boolean sync, boolean built, boolean error, boolean overridden,
				String internalVersion, long lastModified) {
			this.exists = exists;
			this.sync = sync;
			this.built = built;
			this.error = error;
			this.overridden = overridden;
			this.internalVersion = internalVersion;
			this.lastModified = lastModified;
		}

		/**
		 * @return whether the file exists
		 */
		public boolean sourceExists() {
			return exists;
		}

		/**
		 * @return whether the cache holds the current content of the file
		 */
		public boolean isSync() {
			return sync;
		}

		/**
		 * @return whether the files built from this one (a mapping) are up to date
		 */
		public boolean isBuilt() {
			return built;
		}

		/**
		 * @return whether the file can be built: it exists and has no error
		 */
		public boolean mayBeBuilt() {
			return exists && !error;
		}

		/**
		 * @return for an internal resource, whether a workspace file overrides it
		 */
		public boolean isOverridde() {
			return overridden;
		}

		/**
		 * @return the internal version of the model, or null
		 */
		public String getInternalVersion() {
			return internalVersion;
		}

		/**
		 * @return the time of the last modification of the file, 0 when unknown
		 */
		public long getLastModified() {
			return lastModified;
		}
	}

	/**
	 * The uses of the model objects between files.
	 */
	interface IDependencyHelper {

		/**
		 * @return whether an object of another file references the object
		 */
		boolean hasUsage(EObject object);

		/**
		 * @return the objects of other files referencing the object, loaded in the resource set
		 */
		List<EObject> getUsage(ResourceSet resourceSet, EObject object);

		/**
		 * @return the objects of other files the object (or its content) references, loaded in the
		 *         resource set
		 */
		List<EObject> getReference(ResourceSet resourceSet, EObject object);

		/**
		 * @return the files referencing the file
		 */
		List<URI> getUsage(URI fileURI);

		/**
		 * @return the ids of the files the file requires, directly or not
		 */
		Collection<String> getMandatoryMainRequiredSourcesId(String fileId);
	}

	/**
	 * The dependencies between the models, for those that keep data computed from models.
	 */
	interface IDependenciesGraphAnalyzer {

		/**
		 * Watches the changes of the models and of the models they require.
		 */
		void monitorModelsDependancies(List<String> modelIds);

		/**
		 * @return the watched models changed (or whose required models changed) since the last
		 *         call; they are no longer watched
		 */
		Collection<String> getInvalidatedModelsId();

		/**
		 * @return the models the given ones require, directly or not, with them; a missing model
		 *         maps to null
		 */
		Map<String, URI> getRequiredModelsURI(Collection<String> modelIds);

		/**
		 * @return for each given id that no file has, the files that could provide it
		 */
		Map<String, Collection<URI>> getPotentialModelURIForMissing(Set<String> modelIds);
	}

	/**
	 * Keeps the cache in step with the workspace.
	 */
	interface IWorkspaceSynchronizer {

		/**
		 * Replaces a file by another one having the same id: the references to the first now
		 * resolve to the second, which is kept.
		 */
		void handleReplace(URI replaced, URI replacement) throws Exception;
	}

	/**
	 * Indexes the model files.
	 *
	 * @param reset whether the saved index is dropped first
	 */
	void init(boolean reset);

	boolean isInit();

	/**
	 * @return the file id of the file, or null when it is not a known model
	 */
	String getSourceId(URI uri);

	/**
	 * @return the file having that id (its overrider for an overridden internal resource), or
	 *         null
	 */
	URI findResourceURIByFileId(String fileId);

	/**
	 * @return the file having that id, or null
	 */
	URI getResourceURIByFileId(String fileId);

	/**
	 * @return the files whose URI matches the regular expression
	 */
	List<URI> findResourceURI(String regex);

	/**
	 * @return the name of an element of a file, or null
	 */
	String getEltName(String fileId, String eltId);

	/**
	 * @return the state of the file (that does not exist when the file is not a known model)
	 */
	SourceState getSourceState(URI uri);

	/**
	 * @return the files the file references
	 */
	List<URI> getReferencedResources(URI uri);

	/**
	 * @return the files having the same id as another one, by their common id's kept file
	 */
	Map<URI, List<URI>> getDuplicatedResources();

	IDependencyHelper getDependencyHelper();

	IMdTechRegistry getMdTechRegistry();

	void addEventListener(ICacheSourceEventListener listener);

	void removeEventListener(ICacheSourceEventListener listener);

	void addCacheServiceListener(ICacheServiceListener listener);

	void removeCacheServiceListener(ICacheServiceListener listener);
}
