/*
 * Loads the localized texts of the filter popup, diff node, editor form and creation wizard from
 * the messages bundle into these public static fields, each matched to its key by field name, once
 * when the class is initialized.
 */
package com.torrimex.md.presentation;

import org.eclipse.osgi.util.NLS;

public class Messages extends NLS {
	/**
	 * Base name of the properties bundle the static initializer reads; keys in it must equal the
	 * field names below.
	 */
	private static final String BUNDLE_NAME = "com.torrimex.md.presentation.messages"; //$NON-NLS-1$

	public static String LevelFilterPopup_0;

	public static String LevelFilterPopup_1;

	public static String LevelFilterPopup_2;

	public static String LevelFilterPopup_3;

	public static String LevelFilterPopup_4;

	public static String LevelFilterPopup_5;

	public static String MdDiffNode_0;

	public static String MdDiffNode_2;

	public static String MdEditorForm_2;

	public static String MdChooseTypeCreationPage_0;

	public static String MdChooseTypeCreationPage_1;

	public static String MdChooseTypeCreationPage_2;

	public static String MdChooseTypeCreationPage_3;

	public static String MdQuickModelWizard_0;

	public static String MdQuickModelWizard_1;

	public static String MdQuickModelWizard_2;

	public static String MdQuickModelWizard_3;

	static {
		// initialize resource bundle
		NLS.initializeMessages(BUNDLE_NAME, Messages.class);
	}

	/**
	 * Private so the texts are reached only through the static fields.
	 */
	private Messages() {
	}
}
