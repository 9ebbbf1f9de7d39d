package com.zenriza.ui.custom.out.gmf;

import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.Resource;

/**
 * Builds the diagram of a model, a service registered for the file extension of its models
 * (property "fileExtension").
 */
public interface IDiagramResourceInitializer {

	/**
	 * Creates, or loads when it exists, the diagram resource of a loaded model.
	 * 
	 * @return the diagram resource, or null when the resource is not a model of this kind
	 */
	Resource createResourceDiagram(Resource semantic, URI diagramURI) throws Exception;
}
