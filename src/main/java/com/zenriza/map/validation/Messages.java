/*
 * Holds localized validation strings. The static initializer has NLS fill each public static
 * String field from the messages bundle, matching each field's name to a key.
 */
package com.zenriza.map.validation;

import org.eclipse.osgi.util.NLS;

public class Messages extends NLS {

	private static final String BUNDLE_NAME = "com.zenriza.map.validation.messages"; //$NON-NLS-1$

	private Messages() {
	}

	public static String TargetFilterConstraint_0;

	public static String TargetFilterConstraint_1;

	public static String TargetFilterConstraint_4;

	static {
		// initialize resource messages
		NLS.initializeMessages(BUNDLE_NAME, Messages.class);
	}

}
