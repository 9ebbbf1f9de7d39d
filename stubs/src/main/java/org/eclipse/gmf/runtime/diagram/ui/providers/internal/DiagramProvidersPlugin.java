// Stand-in for the GMF runtime class org.eclipse.gmf.runtime.diagram.ui.providers.internal.DiagramProvidersPlugin (called members only): the plug-in object of a GMF bundle that is not there; logs go to standard error.
package org.eclipse.gmf.runtime.diagram.ui.providers.internal;

import org.eclipse.core.runtime.Plugin;

/** The plug-in of the GMF bundle org.eclipse.gmf.runtime.diagram.ui.providers (not started here, so it has no bundle). */
public final class DiagramProvidersPlugin extends Plugin {

	private static final DiagramProvidersPlugin INSTANCE = new DiagramProvidersPlugin();

	private DiagramProvidersPlugin() {
	}

	public static DiagramProvidersPlugin getInstance() {
		return INSTANCE;
	}

	public static String getPluginId() {
		return "org.eclipse.gmf.runtime.diagram.ui.providers"; //$NON-NLS-1$
	}
}
