/*
 * Holds the localized texts of this package's menus and popups: the static initializer has NLS
 * fill each public String field from the entry of the same name in the messages bundle.
 */
package com.zenriza.md.ui.editor.ui;

import org.eclipse.osgi.util.NLS;

public class Messages extends NLS {
	private static final String BUNDLE_NAME = "com.zenriza.md.ui.editor.ui.messages"; //$NON-NLS-1$

	/**
	 * MdMenuUtil formats this with NLS.bind, passing the action's menu text and the exception
	 * message.
	 */
	public static String MdMenuUtil_0;

	public static String MdMenuUtil_1;

	public static String MdMenuUtil_2;

	public static String ScriptEngineReverseAPI_4;

	public static String XPathAction_13;

	public static String XPathAction_14;

	public static String XPathExpressionPopup_0;

	public static String XPathExpressionPopup_8;

	public static String XPathExpressionPopup_9;

	public static String XPathExpressionPopup_10;

	public static String XPathExpressionPopup_11;

	public static String XPathExpressionPopup_12;

	static {
		// initialize resource bundle
		NLS.initializeMessages(BUNDLE_NAME, Messages.class);
	}

	private Messages() {
	}
}
