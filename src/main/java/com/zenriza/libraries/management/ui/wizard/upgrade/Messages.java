/*
 * Binds each public static String field below to the entry with the same key in the resource
 * bundle named by BUNDLE_NAME, using Eclipse NLS. The binding happens once, in the static
 * initializer, when the class is first loaded, so the fields hold localized text from then on. The
 * private constructor keeps the class from being instantiated, and the fields are read only as
 * static values.
 */
package com.zenriza.libraries.management.ui.wizard.upgrade;

import org.eclipse.osgi.util.NLS;

public class Messages extends NLS {
	/**
	 * Base name of the properties bundle; NLS resolves it on the class path and matches its keys
	 * to the field names exactly.
	 */
	private static final String BUNDLE_NAME = "com.zenriza.libraries.management.ui.wizard.upgrade.messages"; //$NON-NLS-1$

	public static String MdModuleManagerWizard_10;

	public static String MdModuleManagerWizard_11;

	public static String MdModuleManagerWizard_12;

	public static String MdModuleManagerWizard_14;

	public static String MdModuleManagerWizard_15;

	public static String MdModuleManagerWizard_16;

	public static String MdModuleManagerWizard_17;

	public static String MdModuleManagerWizard_18;

	public static String MdModuleManagerWizard_19;

	public static String MdModuleManagerWizard_2;

	public static String MdModuleManagerWizard_20;

	public static String MdModuleManagerWizard_22;

	public static String MdModuleManagerWizard_23;

	public static String MdModuleManagerWizard_25;

	public static String MdModuleManagerWizard_3;

	public static String MdModuleManagerWizard_4;

	public static String MdModuleManagerWizard_6;

	public static String MdModuleManagerWizard_7;

	public static String MdModuleManagerWizard_8;

	public static String MdModuleManagerWizard_9;

	static {
		// initialize resource bundle
		NLS.initializeMessages(BUNDLE_NAME, Messages.class);
	}

	/**
	 * Never instantiated: the static fields are the only interface.
	 */
	private Messages() {
	}
}
