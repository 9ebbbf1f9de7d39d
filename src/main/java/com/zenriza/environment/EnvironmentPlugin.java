package com.zenriza.environment;

import java.net.URL;
import java.util.Collections;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Map;

import org.eclipse.ui.plugin.AbstractUIPlugin;
import org.osgi.framework.Bundle;
import org.osgi.framework.BundleContext;

/**
 * The activator of the bundle com.zenriza.environment, which holds the environment of the designer
 * (the models under platform:/plugin/com.zenriza.environment) and the initial content of projects:
 * each top folder of the bundle that holds a <code>.project</code> file is the content of the
 * workspace project of that name, which the Init Project action creates or refreshes.
 */
public class EnvironmentPlugin extends AbstractUIPlugin {

	public static final String PLUGIN_ID = "com.zenriza.environment"; //$NON-NLS-1$

	private static EnvironmentPlugin plugin;

	private Map<String, Bundle> initProjectRegistry = Collections.emptyMap();

	@Override
	public void start(BundleContext context) throws Exception {
		super.start(context);
		plugin = this;
		Map<String, Bundle> registry = new HashMap<String, Bundle>();
		Enumeration<URL> entries = context.getBundle().findEntries("/", ".project", true); //$NON-NLS-1$ //$NON-NLS-2$
		while (entries != null && entries.hasMoreElements()) {
			String[] segments = entries.nextElement().getPath().split("/"); //$NON-NLS-1$
			// "/<project>/.project"
			if (segments.length == 3) {
				registry.put(segments[1], context.getBundle());
			}
		}
		initProjectRegistry = registry;
	}

	@Override
	public void stop(BundleContext context) throws Exception {
		plugin = null;
		super.stop(context);
	}

	public static EnvironmentPlugin getDefault() {
		return plugin;
	}

	/**
	 * @return the bundle holding the initial content of each project, by project name
	 */
	public Map<String, Bundle> getInitProjectRegistry() {
		return initProjectRegistry;
	}
}
