// Stand-in for the GMF runtime class org.eclipse.gmf.runtime.common.ui.services.statusline.AbstractStatusLineContributionItemProvider.
package org.eclipse.gmf.runtime.common.ui.services.statusline;

import java.util.List;

import org.eclipse.gmf.runtime.common.core.service.AbstractProvider;
import org.eclipse.jface.action.IContributionItem;
import org.eclipse.ui.IWorkbenchPage;

/** Provides status line contribution items for a workbench page. */
public abstract class AbstractStatusLineContributionItemProvider extends AbstractProvider {

	public abstract List<IContributionItem> getStatusLineContributionItems(IWorkbenchPage workbenchPage);
}
