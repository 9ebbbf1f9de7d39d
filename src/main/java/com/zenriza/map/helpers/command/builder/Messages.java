/*
 * Holds localized command labels; NLS fills each public static String from the messages bundle,
 * matched by field name, when the class loads.
 */
package com.zenriza.map.helpers.command.builder;

import org.eclipse.osgi.util.NLS;

public class Messages extends NLS {
	private static final String BUNDLE_NAME = "com.zenriza.map.helpers.command.builder.messages"; //$NON-NLS-1$
	public static String DataSetInheritanceEditPolicy_3;
	public static String CommandMergeInheritedDataSet_deleteJoinDatasetInheritancyCmdLabel;
	static {
		NLS.initializeMessages(BUNDLE_NAME, Messages.class);
	}
	private Messages() {
	}
}
