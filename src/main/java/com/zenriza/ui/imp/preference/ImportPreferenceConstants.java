package com.zenriza.ui.imp.preference;

/**
 * Constant definitions for plug-in preferences
 */
public class ImportPreferenceConstants {

	/**
	 * This preference key is shared by the initializer, the preference page and all three wizards.
	 */
	public static final String P_IMPORT_ID = "importId"; 

}
