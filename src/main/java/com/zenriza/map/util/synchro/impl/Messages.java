package com.zenriza.map.util.synchro.impl;

import org.eclipse.osgi.util.NLS;

/**
 * Localized messages of this package.
 */
public class Messages extends NLS {
	/**
	 * Properties bundle named "messages" in this package.
	 */
	private static final String BUNDLE_NAME = Messages.class.getPackageName() + ".messages"; //$NON-NLS-1$

	static {
		// Fills the static String fields from the bundle.
		NLS.initializeMessages(BUNDLE_NAME, Messages.class);
	}

	private Messages() {
	}

	/**
	 * Name of the validation job of the problem update listener.
	 */
	public static String ProblemUpdateListener_jobNameValidation;
}
