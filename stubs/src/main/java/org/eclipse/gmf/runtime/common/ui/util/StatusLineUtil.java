// Stand-in for the GMF runtime class org.eclipse.gmf.runtime.common.ui.util.StatusLineUtil (called members only).
package org.eclipse.gmf.runtime.common.ui.util;

import org.eclipse.jface.action.IStatusLineManager;
import org.eclipse.ui.IEditorSite;
import org.eclipse.ui.IViewSite;
import org.eclipse.ui.IWorkbenchPart;

/** Shows messages in the status line of a part. */
public final class StatusLineUtil {

	private StatusLineUtil() {
	}

	public static void outputErrorMessage(IWorkbenchPart part, String errorMessage) {
		IStatusLineManager manager = null;
		if (part != null && part.getSite() instanceof IEditorSite) {
			manager = ((IEditorSite) part.getSite()).getActionBars().getStatusLineManager();
		} else if (part != null && part.getSite() instanceof IViewSite) {
			manager = ((IViewSite) part.getSite()).getActionBars().getStatusLineManager();
		}
		if (manager != null) {
			manager.setErrorMessage(errorMessage);
		}
	}
}
