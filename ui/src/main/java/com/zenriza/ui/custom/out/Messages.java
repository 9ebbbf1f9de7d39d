/*
 * Loads the framework's UI strings once, when the class is first used: the static block passes the
 * bundle base name and this class to NLS.initializeMessages, which assigns the public static
 * String fields. A field and its key must be renamed together, or the field loses its text.
 */
package com.zenriza.ui.custom.out;

import org.eclipse.osgi.util.NLS;

/**
 * Messages of the UI framework. NLS fills each public static field from the bundle key of the same
 * name.
 */
public class Messages extends NLS {
	/**
	 * Base name of the properties bundle, resolved through the class loader of Messages; NLS also
	 * reads its locale-suffixed variants.
	 */
	private static final String BUNDLE_NAME = "com.zenriza.ui.custom.out.messages"; //$NON-NLS-1$

	public static String SharingReadOnlyEditingDomainFactory_17;
	public static String SharingReadOnlyEditingDomainFactory_19;
	public static String SharingReadOnlyEditingDomainFactory_21;
	public static String ErrorHelper_17;
	public static String ErrorHelper_18;
	public static String ErrorHelper_33;
	public static String ErrorHelper_34;
	public static String ErrorHelper_unknown;
	public static String ViewUDFRegistryAction_0;
	public static String ViewUDFRegistryAction_1;
	public static String ViewUDFRegistryAction_2;
	public static String GlobalPropertySection_0;
	public static String GlobalPropertySection_1;
	public static String AbstractUnboundedControl_add;
	public static String AbstractUnboundedControl_remove;
	public static String AbstractUnboundedControl_up;
	public static String AbstractUnboundedControl_down;
	public static String AbstractKeyValueControl_key;
	public static String AbstractKeyValueControl_value;

	static {
		// initialize resource bundle
		NLS.initializeMessages(BUNDLE_NAME, Messages.class);
	}

	private Messages() {
	}
}
