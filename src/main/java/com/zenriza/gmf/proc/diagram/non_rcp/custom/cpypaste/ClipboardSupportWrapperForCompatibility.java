/*
 * Chooses a copy-paste provider once, from the Bundle-Version header of the resources plugin, and
 * forwards every provider call to it. A version string starting with "3.4" selects
 * DiagramUIRenderGlobalActionHandlerProvider, and any other selects
 * CustomDiagramGlobalActionHandlerProvider; for example, "3.5.0" picks the custom one, while
 * "3.40.0" also matches the "3.4" prefix.
 */
package com.zenriza.gmf.proc.diagram.non_rcp.custom.cpypaste;

import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.gmf.runtime.common.core.service.IOperation;
import org.eclipse.gmf.runtime.common.core.service.IProviderChangeListener;
import org.eclipse.gmf.runtime.common.ui.services.action.global.IGlobalActionHandler;
import org.eclipse.gmf.runtime.common.ui.services.action.global.IGlobalActionHandlerContext;
import org.eclipse.gmf.runtime.common.ui.services.action.global.IGlobalActionHandlerProvider;
import org.eclipse.gmf.runtime.diagram.ui.render.providers.DiagramUIRenderGlobalActionHandlerProvider;

/**
 * Wrapper that switches between two different copy-paste
 * implementations depending on the platform bundle version:
 * {@link DiagramUIRenderGlobalActionHandlerProvider} for 3.4,
 * {@link CustomDiagramGlobalActionHandlerProvider} otherwise.
 */
public class ClipboardSupportWrapperForCompatibility implements
		IGlobalActionHandlerProvider {

	/**
	 * Assigned only in the constructor, so listeners added and removed later always reach the same
	 * delegate.
	 */
	private IGlobalActionHandlerProvider wrapp;
	
	public ClipboardSupportWrapperForCompatibility(){
		
		String version = ResourcesPlugin.getPlugin().
				getBundle().getHeaders().get("Bundle-Version"); //$NON-NLS-1$
		
		if(!(version.startsWith("3.4"))){ //$NON-NLS-1$
			wrapp = new CustomDiagramGlobalActionHandlerProvider();
		} else {
			//3.4: copy-paste is implemented using internal classes:
			wrapp = new DiagramUIRenderGlobalActionHandlerProvider();
		}

	}

	public void addProviderChangeListener(IProviderChangeListener listener) {

		wrapp.addProviderChangeListener(listener);
	}

	public boolean provides(IOperation operation) {
		
		return wrapp.provides(operation);
	}

	public void removeProviderChangeListener(IProviderChangeListener listener) {
		wrapp.removeProviderChangeListener(listener);

	}

	public IGlobalActionHandler getGlobalActionHandler(
			IGlobalActionHandlerContext context) {
		return wrapp.getGlobalActionHandler(context);
	}
}
