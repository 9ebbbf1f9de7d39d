package com.zenriza.product;

import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.resource.ImageRegistry;
import org.eclipse.swt.graphics.Image;
import org.eclipse.ui.plugin.AbstractUIPlugin;
import org.osgi.framework.BundleContext;

/**
 * The activator of the product's bundle: the shared instance and the bundle's images.
 */
public class CorePlugin extends AbstractUIPlugin {

	/**
	 * The shared instance, set while the bundle is active.
	 */
	private static CorePlugin plugin;

	@Override
	public void start(BundleContext context) throws Exception {
		super.start(context);
		plugin = this;
	}

	@Override
	public void stop(BundleContext context) throws Exception {
		plugin = null;
		super.stop(context);
	}

	/**
	 * @return the shared instance
	 */
	public static CorePlugin getDefault() {
		return plugin;
	}

	/**
	 * Returns the image at the given path of this bundle, created once and kept in the plug-in's
	 * image registry, or null when the bundle has no such image.
	 * 
	 * @param path the image's path in this bundle
	 * @return the image
	 */
	public Image getBundledImage(String path) {
		ImageRegistry registry = getImageRegistry();
		Image image = registry.get(path);
		if (image == null) {
			registry.put(path, getBundledImageDescriptor(getBundle().getSymbolicName(), path));
			image = registry.get(path);
		}
		return image;
	}

	/**
	 * @param bundleId the symbolic name of the bundle that holds the image
	 * @param path the image's path in that bundle
	 * @return the image descriptor, or null when the bundle or the image is missing
	 */
	public static ImageDescriptor getBundledImageDescriptor(String bundleId, String path) {
		return imageDescriptorFromPlugin(bundleId, path);
	}
}
