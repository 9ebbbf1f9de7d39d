// Stand-in for the GMF runtime class org.eclipse.gmf.runtime.common.core.util.Log (called members only).
package org.eclipse.gmf.runtime.common.core.util;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Plugin;
import org.eclipse.core.runtime.Status;

/** Writes to a plug-in's log (or to standard error when there is no plug-in). */
public final class Log {

	private Log() {
	}

	public static void log(Plugin plugin, IStatus status) {
		if (plugin != null && plugin.getBundle() != null) {
			plugin.getLog().log(status);
		} else {
			System.err.println(status);
		}
	}

	public static void log(Plugin plugin, int severity, int code, String message, Throwable t) {
		String id = plugin == null || plugin.getBundle() == null ? "" : plugin.getBundle().getSymbolicName(); //$NON-NLS-1$
		log(plugin, new Status(severity, id, code, String.valueOf(message), t));
	}

	public static void error(Plugin plugin, int code, String message, Throwable t) {
		log(plugin, IStatus.ERROR, code, message, t);
	}

	public static void error(Plugin plugin, int code, String message) {
		log(plugin, IStatus.ERROR, code, message, null);
	}

	public static void warning(Plugin plugin, int code, String message, Throwable t) {
		log(plugin, IStatus.WARNING, code, message, t);
	}

	public static void warning(Plugin plugin, int code, String message) {
		log(plugin, IStatus.WARNING, code, message, null);
	}

	public static void info(Plugin plugin, int code, String message) {
		log(plugin, IStatus.INFO, code, message, null);
	}
}
