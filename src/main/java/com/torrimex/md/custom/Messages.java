/*
 * Loads localized strings from the messages bundle in this package into the static String fields
 * below when the class is initialized.
 */
package com.torrimex.md.custom;

import org.eclipse.osgi.util.NLS;

public class Messages extends NLS {
	private static final String BUNDLE_NAME = "com.torrimex.md.custom.messages"; //$NON-NLS-1$

	static {
		// initialize resource bundle
		NLS.initializeMessages(BUNDLE_NAME, Messages.class);
	}

	private Messages() {
	}

	public static String ReverseProvider_0;
	public static String ReverseProvider_1;
	public static String ReverseProvider_2;
	public static String Util_4;
}
