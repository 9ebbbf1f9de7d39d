/*
 * Binds each public static field below to the same-named key in the messages bundle when the class
 * is first loaded; the private constructor prevents instantiation.
 */
package com.zenriza.libraries.management.ui;

import org.eclipse.osgi.util.NLS;

public class Messages extends NLS {
	private static final String BUNDLE_NAME = "com.zenriza.libraries.management.ui.messages"; //$NON-NLS-1$
	public static String LibrariesPage_0;
	public static String LibrariesPage_10;
	public static String LibrariesPage_11;
	public static String LibrariesPage_12;
	public static String LibrariesPage_13;
	public static String LibrariesPage_46;
	public static String LibrariesPage_47;
	static {
		// initialize resource bundle
		NLS.initializeMessages(BUNDLE_NAME, Messages.class);
	}

	private Messages() {
	}
}
