package com.zenriza.ui.custom.out;

import java.util.Collection;

import org.eclipse.emf.common.util.URI;

/**
 * An editor telling which metadata models it uses, for the views that show or search metadata for
 * it.
 */
public interface IMetaDataModelProvider {

	/**
	 * The kind of model an editor edits, which decides what the metadata views offer.
	 */
	enum Mode {
		MAPPING, PROCESS, MD
	}

	/**
	 * @return the metadata models the edited model refers to
	 */
	Collection<URI> getUsedMetadataModels();

	Mode getMode();
}
