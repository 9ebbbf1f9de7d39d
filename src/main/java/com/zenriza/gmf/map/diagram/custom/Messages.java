/*
 * Holds localized strings that NLS loads from this package's messages bundle when the class
 * initializes.
 */
package com.zenriza.gmf.map.diagram.custom;

import org.eclipse.osgi.util.NLS;

public class Messages extends NLS {

	private static final String BUNDLE_NAME = "com.zenriza.gmf.map.diagram.custom.messages"; //$NON-NLS-1$

	public static String MapQuickInitDiagramFileAction_0;
	static {
		// initialize resource bundle
		NLS.initializeMessages(BUNDLE_NAME, Messages.class);
	}

	private Messages() {
	}

}
