/*
 * Fills the public static string fields below from the same-named keys of the messages bundle
 * through Eclipse NLS when the class loads; the private constructor prevents instances.
 */
package com.zenriza.md.ui.edit.custom;

import org.eclipse.osgi.util.NLS;

public class Messages extends NLS {

	private static final String BUNDLE_NAME = "com.zenriza.md.ui.edit.custom.messages"; //$NON-NLS-1$
	public static String MdModelWizardNewFileCreationPage_8;
	public static String MdTableViewer_0;
	public static String MdTableViewer_2;
	public static String ConfigurationItemProvider_14;
	public static String MdLinkItemProvider_10;
	static {
		// initialize resource bundle
		NLS.initializeMessages(BUNDLE_NAME, Messages.class);
	}

	private Messages() {
	}
}
