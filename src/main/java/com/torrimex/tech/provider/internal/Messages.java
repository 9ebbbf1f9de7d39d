/*
 * Gives the dialog's externalized texts. The static block has Eclipse NLS load the "messages"
 * properties bundle in this package and store each entry in the public static field with the same
 * key name.
 */
package com.torrimex.tech.provider.internal;

import org.eclipse.osgi.util.NLS;

public class Messages extends NLS {
	private static final String BUNDLE_NAME = "com.torrimex.tech.provider.internal.messages";
	public static String WizardPageDescriptorDialog_0;
	public static String WizardPageDescriptorDialog_1;
	public static String WizardPageDescriptorDialog_11;
	public static String WizardPageDescriptorDialog_12;
	public static String WizardPageDescriptorDialog_13;
	public static String WizardPageDescriptorDialog_3;
	public static String WizardPageDescriptorDialog_4;
	public static String WizardPageDescriptorDialog_7;
	public static String WizardPageDescriptorDialog_8;
	static {
		// initialize resource bundle
		NLS.initializeMessages(BUNDLE_NAME, Messages.class);
	}

	/**
	 * The private constructor blocks instances, so the texts are read only through the static
	 * fields.
	 */
	private Messages() {}
}
