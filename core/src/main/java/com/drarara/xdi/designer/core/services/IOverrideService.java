package com.drarara.xdi.designer.core.services;

import org.eclipse.emf.common.util.URI;

/**
 * Knows the overriding of the internal resources: a workspace file having the same file id as an
 * internal resource overrides it.
 */
public interface IOverrideService {

	/**
	 * @return the internal resource the file overrides, the URI itself for an internal resource, or
	 *         null when the file overrides nothing
	 */
	URI getOverridenURI(URI uri);

	/**
	 * @return whether the file overrides an internal resource
	 */
	boolean isOverrider(URI uri);
}
