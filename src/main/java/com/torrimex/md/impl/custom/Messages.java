/*
 * Fills the static message fields from the messages bundle when the class loads. The private
 * constructor keeps the class from being instantiated.
 */
package com.torrimex.md.impl.custom;

import org.eclipse.osgi.util.NLS;

public class Messages extends NLS {
	private static final String BUNDLE_NAME = "com.torrimex.md.impl.custom.messages"; //$NON-NLS-1$
	public static String ConfigurationHelper_3;
	public static String CustomAttribute_0;
	public static String CustomConfiguration_0;
	public static String MdNodeHelper_0;
	public static String MdNodeHelper_1;
	static {
		// initialize resource bundle
		NLS.initializeMessages(BUNDLE_NAME, Messages.class);
	}

	private Messages() {
	}
}
