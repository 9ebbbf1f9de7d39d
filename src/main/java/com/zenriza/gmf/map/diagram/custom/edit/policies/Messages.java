/*
 * Loads the localized strings of this package's messages bundle into the public static fields,
 * matched by field name, when the class is first used.
 */
package com.zenriza.gmf.map.diagram.custom.edit.policies;

import org.eclipse.osgi.util.NLS;

public class Messages extends NLS {
	private static final String BUNDLE_NAME = "com.zenriza.gmf.map.diagram.custom.edit.policies.messages";//$NON-NLS-1$
	public static String DatastoreLabelSemanticEditPolicy_unsetStagingAreaCmdLabel;

	static {
		// initialize resource bundle
		NLS.initializeMessages(BUNDLE_NAME, Messages.class);
	}

	private Messages() {
	}
}
