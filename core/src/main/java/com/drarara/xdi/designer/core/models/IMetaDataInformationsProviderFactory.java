package com.drarara.xdi.designer.core.models;

import org.eclipse.emf.ecore.resource.ResourceSet;

/**
 * Creates the providers answering metadata questions (precomputed from the md files) for the
 * mappings loaded in a resource set. A provider is given to the mapping resources through the
 * load option {@link EMFResourceOptions#LOAD_OPTION_METADATA_INFORMATION_PROVIDER}.
 */
public interface IMetaDataInformationsProviderFactory {

	/**
	 * A provider whose cached answers can be dropped.
	 */
	interface Clearable {
		void clear();
	}

	Clearable createMetaDataInformationsProvider(ResourceSet resourceSet);

	/**
	 * Drops the answers computed so far.
	 */
	void clear();
}
