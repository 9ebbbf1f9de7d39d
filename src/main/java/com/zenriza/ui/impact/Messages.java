/*
 * Provides the plug-in's translatable UI strings as public static fields. The static initializer
 * calls NLS.initializeMessages, which loads the bundle and gives each field the value of the
 * property whose key equals the field's name. A field and its key must therefore be renamed
 * together. The fields are filled once, when the class is first loaded.
 */
package com.zenriza.ui.impact;

import org.eclipse.osgi.util.NLS;

public class Messages extends NLS {
	/**
	 * Base name of the properties bundle, resolved as messages.properties in this package, with
	 * locale variants looked up by NLS.
	 */
	private static final String BUNDLE_NAME = "com.zenriza.ui.impact.messages"; //$NON-NLS-1$

	public static String DuplicateManagerUI_0;
	public static String DuplicateManagerUI_1;
	public static String DuplicateManagerUI_2;
	public static String DuplicateManagerUI_4;
	public static String DuplicateManagerUI_5;
	public static String DuplicateManagerUI_14;
	public static String DuplicateManagerUI_15;
	public static String DuplicateManagerUI_16;

	public static String ComputeImpactHandler_0;
	public static String RebuildCacheHandler_0;
	public static String RebuildCacheHandler_1;
	public static String RebuildCacheHandler_2;
	public static String RebuildCacheHandler_3;
	public static String RebuildCacheHandler_4;
	public static String ContentProvider_0;
	public static String ContentProvider_1;
	public static String ContentProvider_2;
	public static String ContentProvider_3;
	public static String ContentProvider_4;
	public static String ContentProvider_5;
	public static String ContentProvider_6;
	public static String ContentProvider_7;
	public static String ContentProvider_8;
	public static String DependencyView_12;
	public static String DependencyView_13;
	public static String DependencyView_14;
	public static String DependencyView_5;
	public static String DependencyView_6;
	public static String DependencyView_7;
	public static String DependencyView_8;
	public static String ImpactMonitor_1;
	public static String ImpactMonitor_21;
	public static String ImpactMonitor_24;
	public static String ImpactMonitor_25;
	static {
		// initialize resource bundle
		NLS.initializeMessages(BUNDLE_NAME, Messages.class);
	}

	/**
	 * Private so the class is used only through its static fields.
	 */
	private Messages() {
	}
}
