// Stand-in for the GMF runtime class org.eclipse.gmf.runtime.diagram.ui.providers.DiagramGlobalActionHandlerProvider.
package org.eclipse.gmf.runtime.diagram.ui.providers;

import org.eclipse.gmf.runtime.common.core.service.AbstractProvider;
import org.eclipse.gmf.runtime.common.core.service.IOperation;
import org.eclipse.gmf.runtime.common.ui.services.action.global.IGlobalActionHandler;
import org.eclipse.gmf.runtime.common.ui.services.action.global.IGlobalActionHandlerContext;
import org.eclipse.gmf.runtime.common.ui.services.action.global.IGlobalActionHandlerProvider;

/** Provides the diagram global action handler. */
public class DiagramGlobalActionHandlerProvider extends AbstractProvider implements IGlobalActionHandlerProvider {

	public IGlobalActionHandler getGlobalActionHandler(IGlobalActionHandlerContext context) {
		// A new handler on each call here; the GMF provider caches one per workbench part.
		return new DiagramGlobalActionHandler();
	}

	public boolean provides(IOperation operation) {
		return true;
	}
}
