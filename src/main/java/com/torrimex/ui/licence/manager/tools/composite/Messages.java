/*
 * Fills the public static string fields from the package's "messages" properties bundle through
 * NLS when the class loads, matching each field to the key of the same name. The UI code reads
 * these fields for button labels, column headers, placeholder cell text and the error dialog
 * title.
 */
package com.torrimex.ui.licence.manager.tools.composite;

import org.eclipse.osgi.util.NLS;

public class Messages extends NLS {
	private static final String BUNDLE_NAME = "com.torrimex.ui.licence.manager.tools.composite.messages"; //$NON-NLS-1$
	public static String HostSessionComposite_0;
	public static String HostSessionComposite_12;
	public static String HostSessionComposite_2;
	public static String HostSessionComposite_3;
	public static String HostSessionComposite_7;
	public static String HostSessionComposite_8;
	public static String HostSessionComposite_19;
	public static String HostSessionComposite_20;
	public static String HostSessionComposite_21;
	public static String HostSessionComposite_22;
	public static String HostSessionComposite_25;
	static {
		// initialize resource bundle
		NLS.initializeMessages(BUNDLE_NAME, Messages.class);
	}

	/**
	 * The private constructor means the class is used only through its static fields.
	 */
	private Messages() {
	}
}
