// Stand-in for the GMF runtime class org.eclipse.gmf.runtime.common.core.util.Trace (called members only).
package org.eclipse.gmf.runtime.common.core.util;

import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.Plugin;

/** Writes trace lines to standard output when the plug-in's debug option is on. */
public final class Trace {

	private Trace() {
	}

	public static boolean shouldTrace(Plugin plugin, String option) {
		return plugin != null && plugin.getBundle() != null && Platform.inDebugMode()
				&& "true".equalsIgnoreCase(Platform.getDebugOption(option)); //$NON-NLS-1$
	}

	public static void trace(Plugin plugin, String option, String message) {
		if (shouldTrace(plugin, option)) {
			System.out.println("[" + option + "] " + message); //$NON-NLS-1$ //$NON-NLS-2$
		}
	}

	public static void trace(Plugin plugin, String message) {
		if (plugin != null && plugin.getBundle() != null && Platform.inDebugMode()) {
			System.out.println(message);
		}
	}

	public static void catching(Plugin plugin, String option, Class<?> clazz, String methodName, Throwable t) {
		if (shouldTrace(plugin, option)) {
			System.out.println("[" + option + "] " + clazz.getName() + "." + methodName + " caught " + t); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
		}
	}

	public static void throwing(Plugin plugin, String option, Class<?> clazz, String methodName, Throwable t) {
		if (shouldTrace(plugin, option)) {
			System.out.println("[" + option + "] " + clazz.getName() + "." + methodName + " throws " + t); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
		}
	}
}
