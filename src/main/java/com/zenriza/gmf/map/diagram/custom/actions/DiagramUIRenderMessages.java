package com.zenriza.gmf.map.diagram.custom.actions;

import org.eclipse.osgi.util.NLS;

/**
 * Informational Messages
 * 
 * Translated strings are in messages.properties
 *
 */
public class DiagramUIRenderMessages extends NLS {
	/**
	 * Base name of messages.properties in this package.
	 */
	private static final String BUNDLE_NAME = "com.zenriza.gmf.map.diagram.custom.actions.messages"; //$NON-NLS-1$
	
	static {
		// initialize resource bundle
		NLS.initializeMessages(BUNDLE_NAME, DiagramUIRenderMessages.class);
	}

	/**
	 * No instances; only static message fields are used.
	 */
	private DiagramUIRenderMessages() {
	}
}
