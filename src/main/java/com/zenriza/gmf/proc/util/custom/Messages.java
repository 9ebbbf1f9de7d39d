/*
 * Binds the public static message fields below to keys of the messages properties bundle through
 * Eclipse NLS, filling them once when the class is first loaded.
 */
package com.zenriza.gmf.proc.util.custom;

import org.eclipse.osgi.util.NLS;

public class Messages extends NLS {
	private static final String BUNDLE_NAME = "com.zenriza.gmf.proc.util.custom.messages"; //$NON-NLS-1$

	public static String StbProcResourceImpl_10;

	public static String StbProcResourceImpl_11;

	public static String StbProcResourceImpl_crossItemFailure;

	static {
		// initialize resource bundle
		NLS.initializeMessages(BUNDLE_NAME, Messages.class);
	}

	private Messages() {
	}
}
