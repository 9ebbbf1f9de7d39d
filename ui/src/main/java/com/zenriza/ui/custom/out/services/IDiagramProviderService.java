package com.zenriza.ui.custom.out.services;

import org.eclipse.emf.common.util.URI;

import com.zenriza.ui.custom.out.gmf.IDiagramResourceInitializer;

/**
 * Finds the builder of the diagram of a model.
 */
public interface IDiagramProviderService {

	/**
	 * @return the initializer of the diagrams of the models of this kind (file extension), or null
	 */
	IDiagramResourceInitializer getInitializer(URI modelURI);
}
