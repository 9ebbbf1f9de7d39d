package com.zenriza.model.navigation.ui.view;

/**
 * Holds identifiers only. ID must match the view id declared in the plugin extension.
 */
public class NavigationViewPart {

    /**
     * The ID of the view as specified by the extension.
     */
    public static final String ID = "com.zenriza.model.navigation.ui.view.MdNavigationViewPart"; //$NON-NLS-1$

    /**
     * The ID of the viewer extension
     */
    public static final String COMMON_NAVIGATOR_VIEWER_ID = "com.zenriza.model.navigation.ui.view.navigatorMd";

    /**
     * The property flag used for setting viewer mode.
     */
    public static final String VIEWER_MODE = "com.zenriza.model.navigation.ui.view.MdNavigationViewPart.viewerMode";

}
