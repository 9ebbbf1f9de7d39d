package com.drarara.xdi.designer.core.models;

/**
 * Load options understood by the designer resources.
 */
public interface EMFResourceOptions {

	/** Boolean.TRUE: the mapping resources skip the batch validation that follows a load. */
	String LOAD_OPTION_NO_BATCH_VALIDATION = "com.drarara.xdi.designer.core.LOAD_OPTION_NO_BATCH_VALIDATION"; //$NON-NLS-1$

	/** Boolean.TRUE: the externalized messages (translations) of the models are not loaded. */
	String LOAD_OPTION_NO_EXTERNAIZATION_LOADING = "com.drarara.xdi.designer.core.LOAD_OPTION_NO_EXTERNAIZATION_LOADING"; //$NON-NLS-1$

	/** The metadata informations provider the mapping resources use. */
	String LOAD_OPTION_METADATA_INFORMATION_PROVIDER = "com.drarara.xdi.designer.core.LOAD_OPTION_METADATA_INFORMATION_PROVIDER"; //$NON-NLS-1$
}
