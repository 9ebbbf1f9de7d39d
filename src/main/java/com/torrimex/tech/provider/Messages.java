package com.torrimex.tech.provider;

import org.eclipse.osgi.util.NLS;

/**
 * Localized messages of the provider package.
 */
public class Messages extends NLS {

	/** Name of the message bundle. */
	private static final String BUNDLE_NAME = "com.torrimex.tech.provider.messages"; //$NON-NLS-1$

	/**
	 * Filled by name from the messages bundle; renaming it needs the bundle key renamed too.
	 */
	public static String LevelItemProvider_154;

	// initialization of messages
	static {
		NLS.initializeMessages(BUNDLE_NAME, Messages.class);
	}

	/**
	 * Not instantiable.
	 */
	private Messages() {
		
	}
}
