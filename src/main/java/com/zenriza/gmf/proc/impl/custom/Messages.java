/*
 * On class initialization, NLS loads localized strings from the messages bundle into the public
 * static fields. The parameter-not-editable string serves as a String.format pattern that receives
 * the rejected label or value.
 */
package com.zenriza.gmf.proc.impl.custom;

import org.eclipse.osgi.util.NLS;

public class Messages extends NLS {

    private static final String BUNDLE_NAME = "com.zenriza.gmf.proc.impl.custom.messages"; //$NON-NLS-1$

    private Messages() {

    }

    public static String CustomParameter_parameterNotEditable;

    static {
        initializeMessages(BUNDLE_NAME, Messages.class);
    }
}
