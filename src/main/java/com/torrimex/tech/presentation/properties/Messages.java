package com.torrimex.tech.presentation.properties;

import org.eclipse.osgi.util.NLS;

/**
 * Messages displayed for properties.
 */
public class Messages extends NLS {

	/**
	 * Bundle name for the NLS files.
	 */
	private static final String BUNDLE_NAME = "com.torrimex.tech.presentation.properties.messages";

	/**
	 * Icon.
	 */
	public static String ElementStandardSection_0;

	/**
	 * Icon bundle name.
	 */
	public static String ElementStandardSection_2;

	/**
	 * Name in XML file.
	 */
	public static String ElementStandardSection_4;

	/**
	 * XPath condition.
	 */
	public static String ElementStandardSection_6;

	/**
	 * Creation action.
	 */
	public static String LevelActionSection_0;

	/**
	 * Move action.
	 */
	public static String LevelActionSection_1;

	/**
	 * Removal action.
	 */
	public static String LevelActionSection_2;

	/**
	 * Connection available.
	 */
	public static String LevelConnectionSection_0;

	/**
	 * Connection bundle name.
	 */
	public static String LevelConnectionSection_1;

	/**
	 * Connection class.
	 */
	public static String LevelConnectionSection_3;

	/**
	 * Reverse engineering available.
	 */
	public static String LevelReverseSection_0;

	/**
	 * Auto-delete.
	 */
	public static String LevelReverseSection_1;

	/**
	 * Reverse bundle name.
	 */
	public static String LevelReverseSection_2;

	/**
	 * Reverse class.
	 */
	public static String LevelReverseSection_4;

	/**
	 * Reverse code.
	 */
	public static String LevelReverseSection_6;

	/**
	 * Display name.
	 */
	public static String LevelStandardSection_0;

	/**
	 * Unique.
	 */
	public static String LevelStandardSection_10;

	/**
	 * Active display name.
	 */
	public static String LevelStandardSection_2;

	/**
	 * Level Code.
	 */
	public static String LevelStandardSection_3;

	/**
	 * Position.
	 */
	public static String LevelStandardSection_5;

	/**
	 * Is a file.
	 */
	public static String LevelStandardSection_7;

	/**
	 * Is mandatory.
	 */
	public static String LevelStandardSection_8;

	/**
	 * Enable MD Link support.
	 */
	public static String LevelStandardSection_9;

	// Wizard
	
	public static String TechExtensionModelWizard_0;
	
	/**
	 * NLS.initializeMessages fills each public static String field from the bundle key with the
	 * same name. Renaming a field needs the same key rename in the properties file, and the fields
	 * must stay non-final for the assignment to work.
	 */
	public static String TechExtensionModelWizard_1;
	
	public static String TechExtensionModelWizard_10;
	
	public static String TechExtensionModelWizard_2;
	
	static {
		// initialize resource bundle
		NLS.initializeMessages(BUNDLE_NAME, Messages.class);
	}

	/**
	 * Forbids class instantiation.
	 */
	private Messages() {
		// The class only holds static message fields filled by the static initializer, so no
		// instance is ever needed.
		super();
	}
}
