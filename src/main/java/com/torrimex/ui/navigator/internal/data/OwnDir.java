package com.torrimex.ui.navigator.internal.data;

import java.io.File;

/**
 * Behaves as PrivateOwnDir. Its constructors pass their arguments through unchanged.
 */
public class OwnDir extends PrivateOwnDir {

	public OwnDir(final String name, final PrivateOwnDir parent, final String resourceId) {
		super(name, parent, resourceId);
	}

	public OwnDir(final String name, final File file) {
		super(name, file);
	}

	public OwnDir(final String name, final String resourceId) {
		super(name, resourceId);
	}

}
