/*
 * Loads localized strings: the NLS static initializer fills each public static String field from
 * the properties bundle named by BUNDLE_NAME, matching each field name to a key, and the private
 * constructor blocks instances.
 */
package com.zenriza.model.navigation.ui.view;

import org.eclipse.osgi.util.NLS;

public class Messages extends NLS {
    /**
     * Resolves to a messages properties file, plus locale variants, in this package.
     */
    private static final String BUNDLE_NAME = "com.zenriza.model.navigation.ui.view.messages"; //$NON-NLS-1$
    public static String NavigatorActionProvider_0;
    public static String RefreshAllHandler_1;
    public static String SearchModelUI_10;
    public static String SearchModelUI_11;
    public static String SearchModelUI_12;
    public static String SearchModelUI_13;
    public static String SearchModelUI_14;
    public static String SearchModelUI_19;
    public static String SearchModelUI_28;
    public static String SearchModelUI_30;
    public static String SearchModelUI_35;
    public static String SearchModelUI_5;
    public static String SearchModelUI_8;
    public static String SearchModelUI_9;

    static {
        // initialize resource bundle
        NLS.initializeMessages(BUNDLE_NAME, Messages.class);
    }

    private Messages() {
    }
}
