/*
 * Holds localized UI strings for the delivery and connection editor pages. The static block asks
 * NLS to fill each public static String field from the messages bundle, matching field names to
 * keys.
 */
package com.torrimex.ui.navigator.editor;

import org.eclipse.osgi.util.NLS;

public class Messages extends NLS {
	/**
	 * Resolves to "com.torrimex.ui.navigator.editor.messages".
	 */
	private static final String BUNDLE_NAME = Messages.class.getPackage().getName() + ".messages"; //$NON-NLS-1$
	/**
	 * Each field name is a key in the bundle; renaming a field needs the same rename in the
	 * properties file.
	 */
	public static String DeliveryEditorPage_0;
	public static String DeliveryEditorPage_1;
	public static String DeliveryEditorPage_14;
	public static String DeliveryEditorPage_15;
	public static String DeliveryEditorPage_16;
	public static String DeliveryEditorPage_17;
	public static String DeliveryEditorPage_18;
	public static String DeliveryEditorPage_19;
	public static String DeliveryEditorPage_2;
	public static String DeliveryEditorPage_20;
	public static String DeliveryEditorPage_3;
	public static String DeliveryEditorPage_4;
	public static String DeliveryEditorPage_5;
	public static String ConnectionEditorPage_0;
	public static String ConnectionEditorPage_1;
	public static String ConnectionEditorPage_2;
	public static String ConnectionEditorPage_6;
	public static String ConnectionEditorPage_8;
	public static String ConnectionEditorPage_9;
	public static String ConnectionEditorPage_10;
	public static String ConnectionEditorPage_11;
	public static String ConnectionEditorPage_18;
	public static String ConnectionEditorPage_19;
	public static String ConnectionEditorPage_20;
	public static String ConnectionEditorPage_22;
	public static String ConnectionEditorPage_23;
	public static String ConnectionEditorPage_24;
	public static String ConnectionEditorPage_25;
	
	static {
		// initialize resource bundle
		NLS.initializeMessages(BUNDLE_NAME, Messages.class);
	}

	/**
	 * Private, since the class only holds static strings and is never instantiated.
	 */
	private Messages() {
	}
}
