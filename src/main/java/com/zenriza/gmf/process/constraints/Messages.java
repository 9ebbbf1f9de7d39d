/*
 * Loads localized strings: the static block fills each public String field from the messages
 * bundle when the class loads.
 */
package com.zenriza.gmf.process.constraints;

import org.eclipse.osgi.util.NLS;

public class Messages extends NLS {
	private static final String BUNDLE_NAME = "com.zenriza.gmf.process.constraints.messages"; //$NON-NLS-1$
	public static String ActionNameConstraint_1;

	static {
		// initialize resource bundle
		NLS.initializeMessages(BUNDLE_NAME, Messages.class);
	}

	private Messages() {
	}
	

}
