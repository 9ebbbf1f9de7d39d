/*
 * Supplies resource compatibility services: a new documentation or resource handler per request,
 * and no root environment path.
 */
package com.torrimex.ui.resource;

import com.zenriza.ui.common.resource.IDocumentationHandler;
import com.zenriza.ui.common.resource.IResourceCompatibility;
import com.zenriza.ui.common.resource.IResourceHandler;

import org.eclipse.core.runtime.IPath;

public class ResourceCompatibilityImpl implements IResourceCompatibility {

	@Override
	public IPath getRootEnvironmentPath() {
		// Callers always get null here.
		return null;
	}

	@Override
	public IDocumentationHandler getDocumentationHandler() {
		// Each call builds a fresh handler, so callers share no handler state.
		return new DocumentationHandler();
	}

	@Override
	public IResourceHandler getResourcehandler() {
		return new ResourceHandler();
	}	
}
