/*
 * Supplies localized strings for the map edit providers: the static block calls
 * NLS.initializeMessages, which fills each public static String field from the bundle entry whose
 * key matches the field name, so adding a field needs a matching key.
 */
package com.zenriza.map.edit.provider;

import org.eclipse.osgi.util.NLS;

public class Messages extends NLS {
    /**
     * Base name of the properties bundle that the static initializer loads.
     */
    private static final String BUNDLE_NAME = "com.zenriza.map.edit.provider.messages"; //$NON-NLS-1$
    public static String ClauseItemProvider_0;
    public static String ClauseItemProvider_1;
    public static String FilterItemProvider_5;
    public static String JoinItemProvider_21;
    public static String MapModelItemItemProvider_2;
    public static String MapModelItemItemProvider_3;
    public static String TemplateItemProvider_0;
    public static String TemplateItemProvider_1;
    public static String TemplateItemProvider_2;
    public static String RTemplateItemProvider_0;
    public static String RTemplateItemProvider_1;
    static {
        // initialize resource bundle
        NLS.initializeMessages(BUNDLE_NAME, Messages.class);
    }

    /**
     * Private so the class is used only through its static fields.
     */
    private Messages() {
    }
}
