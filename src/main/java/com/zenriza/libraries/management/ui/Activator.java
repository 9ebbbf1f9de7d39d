package com.zenriza.libraries.management.ui;

import org.eclipse.ui.plugin.AbstractUIPlugin;
import org.osgi.framework.BundleContext;

/**
 * The activator of the libraries management UI, which gives the wizards the bundle context they
 * look the model upgraders up in.
 */
public class Activator extends AbstractUIPlugin {

	public static final String PLUGIN_ID = "com.zenriza.libraries.management.ui"; //$NON-NLS-1$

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

	public static Activator getDefault() {
		return plugin;
	}
}
