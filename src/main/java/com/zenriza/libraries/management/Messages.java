/*
 * Holds the user-visible texts as public static String fields. The static initializer calls
 * NLS.initializeMessages with BUNDLE_NAME, which gives each field the bundle entry whose key
 * equals the field name, so every text is set before any field is first read. The other classes
 * use these texts as String.format patterns, job names or message prefixes.
 */
package com.zenriza.libraries.management;

import org.eclipse.osgi.util.NLS;

public class Messages extends NLS {
    private static final String BUNDLE_NAME = "com.zenriza.libraries.management.messages"; //$NON-NLS-1$

    public static String ModuleServiceComponent_0;

    public static String ModuleServiceComponent_1;

    public static String ModuleServiceComponent_5;

    public static String ModuleServiceComponent_6;

    public static String ModuleServiceComponent_7;

    public static String ModuleServiceComponent_8;
    
    public static String ModuleServiceComponent_10;

    public static String ModuleServiceComponent_12;
    
    public static String ModuleServiceComponent_13;

    public static String ModuleServiceComponent_21;

    public static String ModuleServiceComponent_22;

    public static String ModuleServiceComponent_24;

    public static String ModuleServiceComponent_25;

    public static String ModuleServiceComponent_26;

    public static String ModuleServiceComponent_27;

    public static String ModuleServiceComponent_extensionIncompatibility;

    public static String ModuleRequirmentComponent_7;

    public static String ModuleRequirmentComponent_job_moduleRequirement_name;

    public static String ModuleRequirmentComponent_extractingModuleRequirement;

    static {
        // initialize resource bundle
        NLS.initializeMessages(BUNDLE_NAME, Messages.class);
    }

    /**
     * Private, so the class only serves as a holder of static fields.
     */
    private Messages() {
    }
}
