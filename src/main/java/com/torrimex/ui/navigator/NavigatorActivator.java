package com.torrimex.ui.navigator;

import java.net.URL;

import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.resource.ImageRegistry;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.graphics.ImageData;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.internal.util.BundleUtility;
import org.eclipse.ui.plugin.AbstractUIPlugin;
import org.osgi.framework.BundleContext;

/**
 * The activator class controls the plug-in life cycle
 */
public class NavigatorActivator extends AbstractUIPlugin {

    /** The plug-in ID */
    public static final String PLUGIN_ID = "com.zenriza.ui.navigator"; //$NON-NLS-1$

    /** The shared instance */
    private static NavigatorActivator plugin;

    @Override
    public void start(BundleContext context) throws Exception {
        super.start(context);
        // Set only after super.start succeeds, so getDefault returns null until start completes.
        plugin = this;
    }

    // ----------------------------------------------------------------------------

    @Override
    public void stop(BundleContext context) throws Exception {
        // Cleared before super.stop, so callers already get null while the plug-in shuts down.
        plugin = null;

        super.stop(context);
    }

    // ----------------------------------------------------------------------------

    /**
     * Returns the shared instance
     * 
     * @return the shared instance
     */
    public static NavigatorActivator getDefault() {
        // Null before start and after stop; callers must expect that.
        return plugin;
    }

    // ----------------------------------------------------------------------------

    /**
     * récupération de l'image selon son chemin (Icône) pour le plugin courant
     * 
     * @param imgPath
     * @return
     */
    public Image getImage(String imgPath) {
        return getImage(imgPath, PLUGIN_ID);
    }

    // ----------------------------------------------------------------------------
    ImageRegistry imgRegistry = null;

    /**
     * Images are cached in a registry keyed by the resolved URL string, so repeated calls for the
     * same file share one Image. The registry owns these images, so callers must not dispose them.
     */
    public Image getImage(String imgPath, String pluginId) {
        if (imgRegistry == null) {
            // Created on first request rather than at start, because it needs the workbench
            // display.
            imgRegistry = new ImageRegistry(PlatformUI.getWorkbench().getDisplay());
        }
        // Paths are relative to the bundle's icons folder; for example "obj/x.png" resolves to
        // icons/obj/x.png in the bundle of pluginId.
        URL url = BundleUtility.find(pluginId, "icons/" + imgPath);
        // recherche dans le registre
        Image image = imgRegistry.get(String.valueOf(url));
        // On a miss the descriptor is registered and then read back, so the registry builds the
        // Image and keeps it for later calls.
        if (image == null) {// non trouvé
            // ajout de l'image dans le registre
            imgRegistry.put(String.valueOf(url), ImageDescriptor.createFromURL(url));
            image = imgRegistry.get(String.valueOf(url));
        } // if
        return image;
    } // getImage

    // ----------------------------------------------------------------------------
    public ImageDescriptor getImageDescriptor(String imgPath, String pluginId) {
        if (imgRegistry == null) {
            imgRegistry = new ImageRegistry(PlatformUI.getWorkbench().getDisplay());
        }
        URL url = BundleUtility.find(pluginId, "icons/" + imgPath);
        // Unlike getImage, nothing is cached here; every call returns a new descriptor, and the
        // registry created above is not used.
        return ImageDescriptor.createFromURL(url);
    } // getImageDescriptor

    // ----------------------------------------------------------------------------

    public ImageDescriptor getImageDescriptor(String imgPath) {
        return getImageDescriptor(imgPath, PLUGIN_ID);
    }

    // ----------------------------------------------------------------------------
    /**
     * renvoi l'image associé au chemin en paramètre.
     * 
     * @param imgPath
     * @param pluginId : plugin à qui appartient l'image correspondant au chemin donné.
     * @return
     */
    public ImageData getImageData(String imgPath, String pluginId) {

        Image image = getImage(imgPath, pluginId);
        // The Image comes from the shared registry, so only its data is handed out and the image
        // itself stays in the cache.
        return image.getImageData();
    } // getImageData

    // ----------------------------------------------------------------------------
    /**
     * renvoi l'image associé au chemin en paramètre. Par défaut, on suppose qu'elle appartient au plugin
     * courant.
     * 
     * @param imgPath
     * @return
     */
    public ImageData getImageData(String imgPath) {
        return getImageData(imgPath, PLUGIN_ID);
    } // getImageData

    // ----------------------------------------------------------------------------
    public Image getSharedImage(String imgKey) {
        // Shared workbench images belong to the platform and must not be disposed by callers.
        return PlatformUI.getWorkbench().getSharedImages().getImage(imgKey);
    }
}
