/*
 * Localized strings for Xml2MdConverter. NLS fills each public static field by name from the
 * messages bundle when the class is first loaded.
 */
package com.torrimex.md.presentation.internal;

import org.eclipse.osgi.util.NLS;

public class Messages extends NLS {
	private static final String BUNDLE_NAME = "com.torrimex.md.presentation.internal.messages"; //$NON-NLS-1$

	static {
		// initialize resource bundle
		NLS.initializeMessages(BUNDLE_NAME, Messages.class);
	}

	private Messages() {
	}

	public static String Xml2MdConverter_6;

	public static String Xml2MdConverter_9;

	public static String Xml2MdConverter_15;

	public static String Xml2MdConverter_18;

	public static String Xml2MdConverter_22;

	public static String Xml2MdConverter_4;
}
