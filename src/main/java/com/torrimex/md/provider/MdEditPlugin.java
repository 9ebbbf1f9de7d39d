package com.torrimex.md.provider;

import java.net.URL;

import org.eclipse.core.runtime.Platform;
import org.eclipse.emf.common.EMFPlugin;
import org.eclipse.emf.common.util.ResourceLocator;
import org.osgi.framework.Bundle;

/**
 * This is the central singleton for the Md edit plugin. <!-- begin-user-doc
 * --> <!-- end-user-doc -->
 * 
 * @generated
 */
public final class MdEditPlugin extends EMFPlugin {
    /**
	 * Keep track of the singleton. <!-- begin-user-doc --> <!-- end-user-doc-->
	 * @generated
	 */
    public static final MdEditPlugin INSTANCE = new MdEditPlugin();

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
    public MdEditPlugin() {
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

    /**
     * <!-- begin-user-doc --> Get the image of the icon in the edit plugin.
     * <!-- end-user-doc -->
     * @generated NOT
     */
    @SuppressWarnings("deprecation")
    public static Object getImage(String bundleName, String key) {
        bundleName = bundleName == null ? "com.zenriza.md.ui.edit" : bundleName; //$NON-NLS-1$

        final Bundle bundle = Platform.getBundle(bundleName);
        URL url = bundle.getEntry(key);
        if (url == null && !key.endsWith(".gif"))//$NON-NLS-1$
        {
            url = bundle.getEntry(key + ".gif");//$NON-NLS-1$
        }

        return url;
    }

    @SuppressWarnings("deprecation")
	@Override
	public Object getImage(String key) {
		return super.getImage(key);
	}

}
