/*
 * Holds localized strings; the static block has NLS fill each public static field from the
 * messages resource bundle named here.
 */
package com.zenriza.administration.impl;

import org.eclipse.osgi.util.NLS;

public class Messages extends NLS {
	private static final String BUNDLE_NAME = "com.zenriza.administration.impl.messages"; //$NON-NLS-1$

	public static String ComponentService_component_default_label;


	static {
		// initialize resource bundle
		NLS.initializeMessages(BUNDLE_NAME, Messages.class);
	}

	private Messages() {
	}
}
