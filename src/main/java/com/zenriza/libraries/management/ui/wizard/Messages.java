/*
 * Holds the localized strings of the wizard package. The static block calls
 * NLS.initializeMessages, which fills each public static String field from the "messages"
 * properties bundle, matching each field to the key with the same name.
 */
package com.zenriza.libraries.management.ui.wizard;

import org.eclipse.osgi.util.NLS;

public class Messages extends NLS {
	private static final String BUNDLE_NAME = "com.zenriza.libraries.management.ui.wizard.messages"; //$NON-NLS-1$
	public static String ModuleDetailsUI_0;
	public static String ModuleDetailsUI_1;
	public static String ModuleDetailsUI_3;
	public static String ModuleDetailsUI_5;
	public static String ModuleDetailsUI_7;
	public static String ModuleDetailsUI_10;
	public static String ModuleWizard_1;
	public static String ModuleEditionPage_0;
	public static String ModuleEditionPage_1;
	public static String ModuleEditionPage_2;
	public static String ModuleEditionPage_3;
	public static String ModuleEditionPage_4;
	public static String ModuleEditionPage_7;
	public static String ModuleControler_0;
	public static String ModuleControler_1;
	public static String ModuleControler_2;
	public static String ModuleControler_3;
	public static String ModuleControler_9;
	public static String ModuleControler_8;
	
	
	public static String ModuleControler_11;
	static {
		// initialize resource bundle
		NLS.initializeMessages(BUNDLE_NAME, Messages.class);
	}

	/**
	 * The private constructor means no instances are made; the class serves only as a holder of
	 * static fields.
	 */
	private Messages() {
	}
}
