// Stand-in for the GMF runtime interface org.eclipse.gmf.runtime.common.ui.services.action.global.IGlobalActionHandlerProvider.
package org.eclipse.gmf.runtime.common.ui.services.action.global;

import org.eclipse.gmf.runtime.common.core.service.IProvider;

/** Provides the global action handler of a part. */
public interface IGlobalActionHandlerProvider extends IProvider {

	IGlobalActionHandler getGlobalActionHandler(IGlobalActionHandlerContext context);
}
