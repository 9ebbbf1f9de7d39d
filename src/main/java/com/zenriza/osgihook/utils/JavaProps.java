package com.zenriza.osgihook.utils;

/**
 * Names of the launch properties read by the designer.
 */
public class JavaProps {

    /**
     * "true" makes the designer create a module for each base module that needs no user files.
     */
    public static final String MODULES_AUTOMATIC_CREATION = "xdi.designer.module.automatic.creation"; //$NON-NLS-1$

    private JavaProps() {
    }
}
