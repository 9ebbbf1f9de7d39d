package com.torrimex.tech.provider;

import org.eclipse.emf.common.EMFPlugin;
import org.eclipse.emf.common.util.ResourceLocator;

/**
 * This is the central singleton for the Tech edit plugin. <!-- begin-user-doc
 * --> <!-- end-user-doc -->
 * 
 * @generated
 */
public final class TechEditPlugin extends EMFPlugin {
    /**
	 * Keep track of the singleton. <!-- begin-user-doc --> <!-- end-user-doc-->
	 * @generated
	 */
    public static final TechEditPlugin INSTANCE = new TechEditPlugin();

    /**
	 * Keep track of the singleton. <!-- begin-user-doc --> <!-- end-user-doc-->
	 * @generated
	 */
    private static Implementation plugin;

    /**
	 * Create the instance. <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
    public TechEditPlugin() {
        super(new ResourceLocator[] {});
    }

    /**
	 * Returns the master resource locator that includes all others. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
    public ResourceLocator getPluginResourceLocator() {
        return plugin;
    }

    /**
	 * Returns the singleton instance. <!-- begin-user-doc --> <!--
	 * end-user-doc -->
	 * 
	 * @generated
	 */
    public static Implementation getPlugin() {
        return plugin;
    }

    /**
	 * The actual implementation of the Eclipse <b>Plugin</b>. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 */
    public static class Implementation extends EclipsePlugin {
        /**
		 * Creates an instance. <!-- begin-user-doc --> <!-- end-user-doc -->
		 * @generated
		 */
        public Implementation() {
            super();

            // Remember the static instance.
            //
            plugin = this;
        }
    }

}
