// Stand-in for the GMF runtime class org.eclipse.gmf.runtime.diagram.ui.render.providers.DiagramUIRenderGlobalActionHandlerProvider.
package org.eclipse.gmf.runtime.diagram.ui.render.providers;

import org.eclipse.gmf.runtime.diagram.ui.providers.DiagramGlobalActionHandlerProvider;

/** The global action handler provider of rendered diagrams (the diagram handler). */
public class DiagramUIRenderGlobalActionHandlerProvider extends DiagramGlobalActionHandlerProvider {
}
