/*
 * Holds text fragments that the factory joins around a name or value in its exception messages;
 * NLS fills each public static field from the bundle when the class loads.
 */
package com.torrimex.app.authorization.impl;

import org.eclipse.osgi.util.NLS;

/**
 * Messages for this package.
 */
public class Messages extends NLS {
	/**
	 * NLS matches each key in this bundle to a field name below.
	 */
	private static final String BUNDLE_NAME = "com.torrimex.app.authorization.impl.messages"; //$NON-NLS-1$

	/**
	 * Fragments wrap a name in pairs: _0/_1, _2/_3, _4/_5; _6/_7 wrap the rejected value.
	 */
	public static String AuthorizationFactoryImpl_0;
	public static String AuthorizationFactoryImpl_1;
	public static String AuthorizationFactoryImpl_2;
	public static String AuthorizationFactoryImpl_3;
	public static String AuthorizationFactoryImpl_4;
	public static String AuthorizationFactoryImpl_5;
	public static String AuthorizationFactoryImpl_6;
	public static String AuthorizationFactoryImpl_7;

	static {
		// initialize resource bundle
		NLS.initializeMessages(BUNDLE_NAME, Messages.class);
	}

	private Messages() {}
}
