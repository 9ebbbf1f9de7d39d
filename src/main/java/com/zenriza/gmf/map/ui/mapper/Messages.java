/*
 * Loads localized UI strings at class initialization, filling each public static field from the
 * bundle key of the same name.
 */
package com.zenriza.gmf.map.ui.mapper;

import org.eclipse.osgi.util.NLS;

public class Messages extends NLS {
	private static final String BUNDLE_NAME = "com.zenriza.gmf.map.ui.mapper.messages"; //$NON-NLS-1$


	public static String MapperUI_3;
	public static String MapperUI_7;
	public static String OpenMapperHandler_6;

	static {
		// initialize resource bundle
		NLS.initializeMessages(BUNDLE_NAME, Messages.class);
	}

	private Messages() {}
}
