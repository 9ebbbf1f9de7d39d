// Stand-in for the GMF runtime interface org.eclipse.gmf.runtime.common.ui.services.action.global.IGlobalActionContext.
package org.eclipse.gmf.runtime.common.ui.services.action.global;

import org.eclipse.jface.viewers.ISelection;
import org.eclipse.ui.IWorkbenchPart;

/** The part, selection and action ID a global action handler works on. */
public interface IGlobalActionContext {

	IWorkbenchPart getActivePart();

	ISelection getSelection();

	String getActionId();
}
