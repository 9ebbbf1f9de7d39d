package com.zenriza.ui.impact;

import org.eclipse.ui.plugin.AbstractUIPlugin;
import org.osgi.framework.BundleContext;

/**
 * The activator of the bundle com.zenriza.ui.impact (impact analysis, dependencies and duplicates).
 */
public class Activator extends AbstractUIPlugin {

	public static final String PLUGIN_ID = "com.zenriza.ui.impact"; //$NON-NLS-1$

	private static Activator plugin;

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
	public static Activator getDefault() {
		return plugin;
	}
}
