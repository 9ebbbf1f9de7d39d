/*
 * Holds the localized message strings of the shell application and related classes. When the class
 * is first loaded, NLS fills each public static String field from the properties bundle named
 * below.
 */
package com.zenriza.shell;

import org.eclipse.osgi.util.NLS;

public class Messages extends NLS {
	/**
	 * Base name of the properties bundle that NLS.initializeMessages reads; each key in it is
	 * matched to the field of the same name.
	 */
	private static final String BUNDLE_NAME = "com.zenriza.shell.messages"; //$NON-NLS-1$
	
	/**
	 * These fields are assigned by the static initializer from the bundle key that has the same
	 * name as the field.
	 */
	public static String ShellApplication_0;
	public static String ShellApplication_10;
	public static String ShellApplication_13;
	public static String ShellApplication_27;
	public static String ShellApplication_32;
	public static String ShellApplication_34;
	public static String ShellApplication_37;
	public static String ShellApplication_39;
	public static String ShellApplication_40;
	public static String ShellApplication_42;
	public static String ShellApplication_44;
	public static String ShellApplication_46;
	public static String ShellApplication_47;
	public static String ShellApplication_49;
	public static String ShellApplication_51;
	public static String ShellApplication_54;
	public static String ShellApplication_55;
	public static String ShellApplication_56;
	public static String ShellApplication_57;

	public static String WorkspaceSynchronizer_1;
	public static String WorkspaceSynchronizer_5;

	public static String CommandAnalyzer_2;
	public static String CommandAnalyzer_4;
	public static String CommandAnalyzer_missingArgumentName;
	
	static {
		// initialize resource bundle
		NLS.initializeMessages(BUNDLE_NAME, Messages.class);
	}

	/**
	 * The constructor is private, so the class is only a holder of static fields.
	 */
	private Messages() {
	}
}
