/*
 * Holds localized texts for the map resource code, which NLS fills from the messages bundle when
 * the class loads, including the conversion-failure and outdated-mapping messages.
 */
package com.zenriza.map.util.custom;

import org.eclipse.osgi.util.NLS;

public class Messages extends NLS {
	private static final String BUNDLE_NAME = "com.zenriza.map.util.custom.messages"; //$NON-NLS-1$
	public static String CustomMapResourceFactoryImpl_3;
	public static String CustomMapResourceFactoryImpl_4;
	public static String CustomMapResourceFactoryImpl_outdatedMapping;
	public static String CustomMapResourceImpl_10;
	public static String CustomMapResourceImpl_19;
	public static String CustomMapResourceImpl_9;
	static {
		// initialize resource bundle
		NLS.initializeMessages(BUNDLE_NAME, Messages.class);
	}

	private Messages() {
	}
}
