// Stand-in for the GMF runtime class org.eclipse.gmf.runtime.diagram.ui.internal.DiagramUIPlugin (called members only): the plug-in object of a GMF bundle that is not there; logs go to standard error.
package org.eclipse.gmf.runtime.diagram.ui.internal;

import org.eclipse.core.runtime.Plugin;

/** The plug-in of the GMF bundle org.eclipse.gmf.runtime.diagram.ui (not started here, so it has no bundle). */
public final class DiagramUIPlugin extends Plugin {

	private static final DiagramUIPlugin INSTANCE = new DiagramUIPlugin();

	private DiagramUIPlugin() {
	}

	public static DiagramUIPlugin getInstance() {
		return INSTANCE;
	}

	public static String getPluginId() {
		return "org.eclipse.gmf.runtime.diagram.ui"; //$NON-NLS-1$
	}
}
