/*
 * Loads the localized strings of this package's messages bundle into the public static field
 * through the standard NLS mechanism when the class is first used.
 */
package com.zenriza.map.custom.commands;

import org.eclipse.osgi.util.NLS;

public class Messages extends NLS {

	private static final String BUNDLE_NAME = "com.zenriza.map.custom.commands.messages"; //$NON-NLS-1$

	/**
	 * Private constructor.
	 */
	private Messages() {
		// prevent instantiation
	}

	public static String CriteriaBuilder_CriteriaEvaluationFailure;

	
	static {
		// initialize resource bundle
		NLS.initializeMessages(BUNDLE_NAME, Messages.class);
	}

}
