// Stand-in for the GMF runtime class org.eclipse.gmf.runtime.common.ui.services.statusline.GetStatusLineContributionOperation.
package org.eclipse.gmf.runtime.common.ui.services.statusline;

import org.eclipse.gmf.runtime.common.core.service.IOperation;
import org.eclipse.gmf.runtime.common.core.service.IProvider;
import org.eclipse.ui.IWorkbenchPage;

/** Asks a provider for its status line items of a page. */
public class GetStatusLineContributionOperation implements IOperation {

	private final IWorkbenchPage workbenchPage;

	public GetStatusLineContributionOperation(IWorkbenchPage workbenchPage) {
		this.workbenchPage = workbenchPage;
	}

	public IWorkbenchPage getWorkbenchPage() {
		return workbenchPage;
	}

	public Object execute(IProvider provider) {
		return ((AbstractStatusLineContributionItemProvider) provider).getStatusLineContributionItems(workbenchPage);
	}
}
