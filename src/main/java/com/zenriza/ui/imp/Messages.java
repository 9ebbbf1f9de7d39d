/*
 * Exposes the localized strings used by the import wizards and the preference page. When the class
 * loads, NLS fills each public static String field with the bundle value whose key equals the
 * field's name.
 */
package com.zenriza.ui.imp;

import org.eclipse.osgi.util.NLS;

public class Messages extends NLS {
	private static final String BUNDLE_NAME = "com.zenriza.ui.imp.messages"; 
	public static String MapImportWizard_4;
	public static String MapImportWizard_5;
	public static String MapImportWizardPage_0;
	public static String MapImportWizardPage_2;
	public static String MapImportWizardPage_4;
	public static String MdImportWizard_16;
	public static String MdImportWizard_17;
	public static String MdImportWizard_18;
	public static String MdImportWizardPage_0;
	public static String MdImportWizardPage_2;
	public static String MdImportWizardPage_4;
	public static String ProcessImportWizard_4;
	public static String ProcessImportWizard_5;
	public static String ProcessImportWizardPage_0;
	public static String ProcessImportWizardPage_2;
	public static String ProcessImportWizardPage_4;
	public static String ImportPreferencePage_0;
	public static String ImportPreferencePage_1;
	
	
	static {
		// initialize resource bundle
		NLS.initializeMessages(BUNDLE_NAME, Messages.class);
	}

	/**
	 * The private constructor keeps the class a holder of static fields only.
	 */
	private Messages() {
	}
}
