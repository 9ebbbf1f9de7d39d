package com.torrimex.ui.tools;

import org.eclipse.ui.plugin.AbstractUIPlugin;
import org.osgi.framework.BundleContext;

/**
 * The plug-in of the UI toolkit. When the bundle's activator is another class, the instance is
 * created on first use and finds its bundle through its class loader.
 */
public class Activator extends AbstractUIPlugin {

	/** The plug-in id, also used in the statuses the toolkit reports. */
	public static final String PLUGIN_ID = "com.zenriza.ui.tools"; //$NON-NLS-1$

	private static Activator plugin;

	public Activator() {
		plugin = this;
	}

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
	 * Returns the shared instance.
	 */
	public static synchronized Activator getDefault() {
		if (plugin == null) {
			new Activator();
		}
		return plugin;
	}
}
