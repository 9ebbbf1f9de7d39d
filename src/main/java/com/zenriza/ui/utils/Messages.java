/*
 * Holds localized strings for the delivery dialogs. The static initializer loads the bundle and
 * fills each public static field from the key of the same name.
 */
package com.zenriza.ui.utils;

import org.eclipse.osgi.util.NLS;

public class Messages extends NLS {
    private static final String BUNDLE_NAME = "com.zenriza.ui.utils.messages"; //$NON-NLS-1$

    public static String DeliveryUtils_0;
    public static String DeliveryUtils_1;

    public static String DeliveryUtils_2;
    public static String DeliveryUtils_3;
    public static String DeliveryUtils_4;
    public static String DeliveryUtils_5;
    public static String DeliveryUtils_6;
    public static String Error;
    public static String DeliveryUtils_8;

    /**
     * Private, because the class is used only through its static fields.
     */
    private Messages() {

    }

    static {
	// initialize resource bundle
	NLS.initializeMessages(BUNDLE_NAME, Messages.class);
    }
}
