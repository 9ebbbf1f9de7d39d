/*
 * Loads localized strings from the messages bundle into the static fields at class initialization;
 * each field name matches a bundle key.
 */
package com.zenriza.gmf.proc.diagram.non_rcp.custom;

import org.eclipse.osgi.util.NLS;

public class Messages extends NLS {
	private static final String BUNDLE_NAME = "com.zenriza.gmf.proc.diagram.non_rcp.custom.messages"; //$NON-NLS-1$
	public static String MdLinkHelper_0;
	public static String ProcQuickInitDiagramFileAction_0;
	static {
		// initialize resource bundle
		NLS.initializeMessages(BUNDLE_NAME, Messages.class);
	}

	private Messages() {}
}
