/*
 * Holds localized default names for serializers and deserializers. NLS fills the static fields
 * from the "messages" bundle in this package when the class is first loaded.
 */
package com.zenriza.map.diagram.edit.helpers;

import org.eclipse.osgi.util.NLS;

public class Messages extends NLS {

	private static final String BUNDLE_NAME = "com.zenriza.map.diagram.edit.helpers.messages"; //$NON-NLS-1$

	public static String OutlinerEditHelper_deserializerDefaultName;

	public static String OutlinerEditHelper_serializerDefaultName;

	static {
		NLS.initializeMessages(BUNDLE_NAME, Messages.class);
	}

	/**
	 * Private constructor: the class only carries static fields.
	 */
	private Messages() {
	}

}
