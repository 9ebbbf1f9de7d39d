/*
 * Binds each public static field below to the same-named key in the handlers messages bundle at
 * class load; the private constructor prevents instantiation.
 */
package com.zenriza.libraries.management.ui.handlers;

import org.eclipse.osgi.util.NLS;

public class Messages extends NLS {
	private static final String BUNDLE_NAME = "com.zenriza.libraries.management.ui.handlers.messages"; //$NON-NLS-1$
	public static String MdModuleManagerHandler_0;
	public static String MdModuleManagerHandler_1;
	public static String MdModuleManagerHandler_2;
	public static String RebuildCacheHandler_0;
	public static String RebuildCacheHandler_1;
	public static String RebuildCacheHandler_3;

	static {
		// initialize resource bundle
		NLS.initializeMessages(BUNDLE_NAME, Messages.class);
	}

	private Messages() {
	}
}
