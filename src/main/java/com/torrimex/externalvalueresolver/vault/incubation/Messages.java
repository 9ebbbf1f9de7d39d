/*
 * Exposes localized message strings as static fields that Eclipse NLS fills from the messages
 * bundle when the class loads; the Vault resolver reads them for its error texts.
 */
package com.torrimex.externalvalueresolver.vault.incubation;

import org.eclipse.osgi.util.NLS;

public class Messages extends NLS {

	private static final String BUNDLE_NAME = "com.torrimex.externalvalueresolver.vault.incubation.messages"; //$NON-NLS-1$

	/**
	 * NLS assigns each field the bundle entry whose key matches the field name.
	 */
	public static String VaultExternalValueResolverFile_0;
	public static String VaultExternalValueResolverFile_1;
	public static String VaultExternalValueResolverFile_2;
	public static String VaultExternalValueResolverFile_3;
	public static String VaultExternalValueResolverFile_4;
	public static String VaultExternalValueResolverFile_5;
	public static String VaultExternalValueResolverFile_6;
	public static String VaultExternalValueResolverFile_7;
	public static String VaultExternalValueResolverFile_8;
	static {
		// initialize resource bundle
		NLS.initializeMessages(BUNDLE_NAME, Messages.class);
	}

	/**
	 * The private constructor keeps this holder from being instantiated, so only its static fields
	 * are used.
	 */
	private Messages() {
	}
}
