package com.zenriza.ui.custom.out;

import java.util.HashMap;
import java.util.Map;

import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.RGB;
import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.plugin.AbstractUIPlugin;
import org.osgi.framework.BundleContext;

/**
 * The plug-in of the shared UI framework: colours shared by the editors, product properties, and
 * the usual log, images and dialog settings. When the bundle's activator is another class, the
 * instance is created on first use and finds its bundle through its class loader.
 */
public class Activator extends AbstractUIPlugin {

	/** The plug-in id. */
	public static final String PLUGIN_ID = "com.zenriza.ui.custom.out"; //$NON-NLS-1$

	private static Activator plugin;

	/** The colours handed out, one per RGB, disposed when the plug-in stops. */
	private final Map<RGB, Color> colors = new HashMap<RGB, Color>();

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
		synchronized (colors) {
			for (Color color : colors.values()) {
				color.dispose();
			}
			colors.clear();
		}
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

	/**
	 * Returns the shared colour of this RGB in the workbench's display; callers must not dispose it.
	 */
	public Color getColor(RGB rgb) {
		synchronized (colors) {
			Color color = colors.get(rgb);
			if (color == null) {
				color = new Color(Display.getDefault(), rgb);
				colors.put(rgb, color);
			}
			return color;
		}
	}

	/**
	 * Returns the shared colour of these red, green and blue values (0 to 255).
	 */
	public Color getColor(int red, int green, int blue) {
		return getColor(new RGB(red, green, blue));
	}

	/**
	 * Reads a property of the product: a framework property (config.ini or -D on the command line)
	 * or a system property, else the default value.
	 */
	public String readProperty(String key, String defaultValue) {
		String value = null;
		if (getBundle() != null && getBundle().getBundleContext() != null) {
			value = getBundle().getBundleContext().getProperty(key);
		}
		if (value == null) {
			value = System.getProperty(key);
		}
		return value == null ? defaultValue : value;
	}
}
