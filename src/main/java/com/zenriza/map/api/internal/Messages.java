/*
 * Holds localized message strings: when the class is initialized, NLS fills each public static
 * field from the key of the same name in the bundle named by BUNDLE_NAME.
 */
package com.zenriza.map.api.internal;

import org.eclipse.osgi.util.NLS;

/**
 * Messages supports class.
 *
 */
public class Messages extends org.eclipse.osgi.util.NLS {
	
	private static final String BUNDLE_NAME = "com.zenriza.map.api.internal.messages"; //$NON-NLS-1$
	
	private Messages() {
	  // not instanciable
	}

	public static String DesignMetaDataInformationsProvider_wrongEveluationMode;

	public static String MdEvaluator_AttributeConversionToString;

	public static String MdEvaluator_DynamicCriteriaEvaluation;

	static {
		// initialize resource bundle
		NLS.initializeMessages(BUNDLE_NAME, Messages.class);
	}
}
