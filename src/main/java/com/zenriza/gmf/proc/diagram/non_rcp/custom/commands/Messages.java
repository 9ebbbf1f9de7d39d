/*
 * Holds localized strings: NLS fills each public static String from the messages bundle when the
 * class loads, matching fields to keys by name.
 */
package com.zenriza.gmf.proc.diagram.non_rcp.custom.commands;

import org.eclipse.osgi.util.NLS;

public class Messages extends NLS {

	private static final String BUNDLE_NAME = "com.zenriza.gmf.proc.diagram.non_rcp.custom.commands.messages"; //$NON-NLS-1$
	public static String ShowHideAndArrangeBackgroundHandler_3;
	public static String ShowHideAndArrangeBackgroundHandler_4;
	public static String ShowHideAndArrangeBackgroundHandler_5;
	public static String ShowHideAndArrangeBackgroundHandler_6;
	public static String ShowHideAndArrangeBackgroundHandler_7;

	static {
		// initialize resource bundle
		NLS.initializeMessages(BUNDLE_NAME, Messages.class);
	}

	/**
	 * Never instantiated; only the static fields are used.
	 */
	private Messages() {
	}

}
