// Stand-in for the GMF runtime interface org.eclipse.gmf.runtime.common.ui.services.action.global.IGlobalActionHandlerContext.
package org.eclipse.gmf.runtime.common.ui.services.action.global;

import org.eclipse.ui.IWorkbenchPart;

/** The part for which a global action handler is wanted. */
public interface IGlobalActionHandlerContext {

	IWorkbenchPart getActivePart();
}
