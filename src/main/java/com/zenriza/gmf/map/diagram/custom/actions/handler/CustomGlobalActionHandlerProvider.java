/*
 * Global action handler provider that hands every call to one delegate chosen once in the
 * constructor. It uses the GMF render provider when the workspace resources bundle reports a
 * version starting with 3.4, and CustomDiagramGlobalActionHandlerProvider otherwise. Listeners,
 * provides checks and handler lookups all go to that same delegate, so the choice stays fixed for
 * the provider's lifetime.
 */
package com.zenriza.gmf.map.diagram.custom.actions.handler;

import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.gmf.runtime.common.core.service.IOperation;
import org.eclipse.gmf.runtime.common.core.service.IProviderChangeListener;
import org.eclipse.gmf.runtime.common.ui.services.action.global.IGlobalActionHandler;
import org.eclipse.gmf.runtime.common.ui.services.action.global.IGlobalActionHandlerContext;
import org.eclipse.gmf.runtime.common.ui.services.action.global.IGlobalActionHandlerProvider;
import org.eclipse.gmf.runtime.diagram.ui.render.providers.DiagramUIRenderGlobalActionHandlerProvider;

public class CustomGlobalActionHandlerProvider implements IGlobalActionHandlerProvider {

	private IGlobalActionHandlerProvider wrapp;
	
	public CustomGlobalActionHandlerProvider() {
		// The version comes from the Bundle-Version manifest header of the resources plugin and is
		// compared by prefix only, so 3.4 with any qualifier matches.
		String version = (String) ResourcesPlugin.getPlugin().getBundle().getHeaders().get("Bundle-Version");
		if (version.startsWith("3.4")) {
			// resources bundle version 3.4
			wrapp = new DiagramUIRenderGlobalActionHandlerProvider();
		} else {
			wrapp = new CustomDiagramGlobalActionHandlerProvider();
		}
	}

	@Override
	public void addProviderChangeListener(IProviderChangeListener listener) {
		wrapp.addProviderChangeListener(listener);
	}

	@Override
	public boolean provides(IOperation operation) {
		return wrapp.provides(operation);
	}

	@Override
	public void removeProviderChangeListener(IProviderChangeListener listener) {
		wrapp.removeProviderChangeListener(listener);
	}

	@Override
	public IGlobalActionHandler getGlobalActionHandler(IGlobalActionHandlerContext context) {
		return wrapp.getGlobalActionHandler(context);
	}

}
