// Stand-in for the GMF runtime interface org.eclipse.gmf.runtime.common.ui.util.IWorkbenchPartDescriptor.
package org.eclipse.gmf.runtime.common.ui.util;

import org.eclipse.ui.IWorkbenchPage;

/** Describes a workbench part: its ID, class and page. */
public interface IWorkbenchPartDescriptor {

	String getPartId();

	Class<?> getPartClass();

	IWorkbenchPage getPartPage();
}
