package com.drarara.xdi.designer.core.services;

import java.util.List;

import org.eclipse.emf.common.util.URI;

/**
 * Finds the translation files of a model.
 */
public interface IModelTranslationProvider {

	/**
	 * @return the translation files (properties) of the model, or null
	 */
	List<java.net.URI> getTranslationFileURI(URI modelURI);
}
