// Stand-in for the GMF runtime class org.eclipse.gmf.runtime.diagram.ui.render.internal.DiagramUIRenderPlugin (called members only): the plug-in object of a GMF bundle that is not there; logs go to standard error.
package org.eclipse.gmf.runtime.diagram.ui.render.internal;

import org.eclipse.core.runtime.Plugin;

/** The plug-in of the GMF bundle org.eclipse.gmf.runtime.diagram.ui.render (not started here, so it has no bundle). */
public final class DiagramUIRenderPlugin extends Plugin {

	private static final DiagramUIRenderPlugin INSTANCE = new DiagramUIRenderPlugin();

	private DiagramUIRenderPlugin() {
	}

	public static DiagramUIRenderPlugin getInstance() {
		return INSTANCE;
	}

	public static String getPluginId() {
		return "org.eclipse.gmf.runtime.diagram.ui.render"; //$NON-NLS-1$
	}
}
