package com.drarara.xdi.designer.core.services;

import java.io.File;
import java.io.IOException;

import org.eclipse.emf.common.util.URI;

/**
 * Resolves the URIs of the models to files.
 */
public interface XDIModelURIResolver {

	/**
	 * @return the file of the URI (workspace, bundle or file URI), or null
	 */
	File resolve(URI uri);

	boolean exists(URI uri);

	/**
	 * Deletes the file of the URI when it exists.
	 */
	void deleteResource(URI uri) throws IOException;
}
