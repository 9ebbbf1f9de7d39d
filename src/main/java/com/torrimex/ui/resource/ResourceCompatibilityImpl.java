/*
 * Compatibility service registered by the bundle activator; the port setter discards its value and
 * the root environment path lookup returns null.
 */
package com.torrimex.ui.resource;

import com.zenriza.ui.common.resource.IDocumentationHandler;
import com.zenriza.ui.common.resource.IResourceCompatibility;
import com.zenriza.ui.common.resource.IResourceHandler;

import org.eclipse.core.runtime.IPath;

/**
 * Internal service for accessing TorriMex resource API.
 */
public class ResourceCompatibilityImpl implements IResourceCompatibility {

	@Override
	public IResourceHandler getResourcehandler() {
		// Builds a new handler per call, so no state is shared between callers.
		return new ResourceHandler();
	}

	@Override
	public IDocumentationHandler getDocumentationHandler() {
		return new DocumentationHandler();
	}

	@Override
	public void setPort(String localPort) {
		
	}

	@Override
	public IPath getRootEnvironmentPath() {
		return null;
	}


}
