/*
 * Holds localized strings whose static fields NLS fills from the messages bundle when the class
 * loads; it is never instantiated.
 */
package com.zenriza.map.impl.custom;

import org.eclipse.osgi.util.NLS;

public class Messages extends NLS {
	private static final String BUNDLE_NAME = "com.zenriza.map.impl.custom.messages"; //$NON-NLS-1$
	public static String FieldImpl_0;
	public static String FieldImpl_1;
	public static String FieldImpl_4;
	static {
		// initialize resource bundle
		NLS.initializeMessages(BUNDLE_NAME, Messages.class);
	}

	private Messages() {
	}
}
