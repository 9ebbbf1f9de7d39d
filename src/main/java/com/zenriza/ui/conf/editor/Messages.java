/*
 * Holds the localized strings of the conf editor's property sections; when the class is loaded,
 * the static block fills each public static field from the bundle's entry whose key equals the
 * field's name.
 */
package com.zenriza.ui.conf.editor;

import org.eclipse.osgi.util.NLS;

public class Messages extends NLS {
	/**
	 * Base name of the properties file in this package whose keys must match the field names
	 * below.
	 */
	private static final String BUNDLE_NAME = "com.zenriza.ui.conf.editor.messages"; //$NON-NLS-1$

	public static String CasePropertySection_0;

	public static String CasePropertySection_2;

	public static String EgcPropertySection_0;

	public static String EgcPropertySection_2;

	public static String EgcPropertySection_4;

	public static String EgcPropertySection_6;

	public static String EgcPropertySection_8;

	public static String EgcPropertySection_10;

	public static String PropertyStateSection_0;

	public static String PropertyStateSection_2;

	public static String PropertyStateSection_6;

	static {
		// initialize resource bundle
		NLS.initializeMessages(BUNDLE_NAME, Messages.class);
	}

	private Messages() {
	}
}
