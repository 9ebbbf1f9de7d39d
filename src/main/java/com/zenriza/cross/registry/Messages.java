/*
 * Holds the strings for this package, loaded from the messages bundle when the class is first
 * used.
 */
package com.zenriza.cross.registry;

import org.eclipse.osgi.util.NLS;

public class Messages extends NLS {
	private static final String BUNDLE_NAME = "com.zenriza.cross.registry.messages";

	public static String RegistryCrossItem_0;
	
	static {
		// initialize resource bundle
		NLS.initializeMessages(BUNDLE_NAME, Messages.class);
	}

	private Messages() {}
}
