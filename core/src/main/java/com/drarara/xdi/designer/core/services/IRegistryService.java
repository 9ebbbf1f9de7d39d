package com.drarara.xdi.designer.core.services;

import java.util.List;

import org.eclipse.emf.common.util.URI;

/**
 * The registries of the designer: items (UDFs, process tools, staging areas, level codes,
 * technology extensions...) contributed by the model resources. Each registry holds the items of
 * one class, keyed by registration keys naming the file that provides them.
 */
public interface IRegistryService {

	/**
	 * A resource contributing items to registries.
	 */
	interface IRegistrationContribution {

		URI getURI();

		/**
		 * @return the item classes of the registries the resource contributes to
		 */
		@SuppressWarnings("rawtypes")
		List<Class> getContributedRegistries();

		/**
		 * @return the items of that class the resource contributes, or null
		 */
		@SuppressWarnings("rawtypes")
		List<Object> createRegistryItemsFor(Class registryClass) throws Exception;
	}

	/**
	 * A registered item, known by its registration key.
	 */
	interface IRegistryItem {
		IRegistryKey getRegistrationKey();
	}

	/**
	 * Selects registry items by their keys.
	 */
	interface IRegistryMatcher {
		boolean match(Object key);
	}

	/**
	 * The key of a registered item, naming the file that provides it.
	 */
	interface IRegistryKey extends IRegistryMatcher {
		String getProviderFileID();
	}

	/**
	 * Told of each item added, removed or updated.
	 */
	interface IRegistryItemEventListener {

		void handleItemAdded(IRegistryKey key, Object item);

		void handleItemRemoved(IRegistryKey key, Object item);

		void handleItemUpdated(IRegistryKey key, Object item);
	}

	/**
	 * Told once after a batch of changes.
	 */
	interface IRegistryBatchEventListener {
		void handleBatchedEvent();
	}

	/**
	 * The registry of one item class.
	 */
	interface IRegistry<T> {

		/**
		 * Replaces the items the file provides by those the resource contributes now.
		 *
		 * @return whether the file contributes to this registry
		 */
		boolean registerFrom(String resourceFileId, IRegistrationContribution resource) throws Exception;

		/**
		 * Removes the items the file provides.
		 *
		 * @return whether the file had items here
		 */
		boolean unregisterFrom(String resourceFileId);

		/**
		 * @return the item of that key, or null
		 */
		T find(IRegistryKey key);

		/**
		 * @return the items whose key matches
		 */
		List<T> find(IRegistryMatcher matcher);

		List<T> getAll();

		void clear();

		void addRegistryItemEventListener(IRegistryItemEventListener listener);

		void removeRegistryItemEventListener(IRegistryItemEventListener listener);

		void addRegistryBatchEventListener(IRegistryBatchEventListener listener);

		void removeRegistryBatchEventListener(IRegistryBatchEventListener listener);
	}

	/**
	 * A contributed registry id may end with a filter between brackets, as in
	 * <code>com.x.UDF[@defType=...]</code>.
	 *
	 * @return the registry id (the item class name) without its filter
	 */
	static String extractRegistryIdFromContribution(String contribution) {
		if (contribution == null) {
			return null;
		}
		return contribution.replaceAll("\\[([^\\]]+)\\]", "").trim(); //$NON-NLS-1$ //$NON-NLS-2$
	}

	/**
	 * @return the registry of that item class
	 */
	<T> IRegistry<T> getRegistry(Class<T> itemClass);
}
