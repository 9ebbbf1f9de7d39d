/*
 * Resource handler whose registration and URL lookup ignore their arguments and return null, so no
 * ID is ever issued.
 */
package com.torrimex.ui.resource;

import com.zenriza.ui.common.resource.IResourceHandler;

/**
 * Handler for accessing TorriMex file resources.
 *
 */
public class ResourceHandler implements IResourceHandler {

	@Override
	public String registerIfAbsent(ClassLoader classLoader, String resourcePath) {
		return null;
	}

	@Override
	public String getURLToResource(String registerID) {
		return null;
	}

}
