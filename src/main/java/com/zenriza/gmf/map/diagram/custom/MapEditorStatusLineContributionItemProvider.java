/*
 * Puts a single status-line message item on the workbench status line, but only for pages whose
 * active editor is the map diagram editor. The status line service first asks provides with a
 * get-contribution operation, and the item list is then requested for the page.
 */
package com.zenriza.gmf.map.diagram.custom;

import com.zenriza.map.diagram.part.MapDiagramEditor;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.gmf.runtime.common.core.service.IOperation;
import org.eclipse.gmf.runtime.common.ui.services.statusline.AbstractStatusLineContributionItemProvider;
import org.eclipse.gmf.runtime.common.ui.services.statusline.GetStatusLineContributionOperation;
import org.eclipse.gmf.runtime.common.ui.services.statusline.StatusLineMessageContributionItem;
import org.eclipse.jface.action.IContributionItem;
import org.eclipse.ui.IWorkbenchPage;

public class MapEditorStatusLineContributionItemProvider extends AbstractStatusLineContributionItemProvider {

	@Override
	public List<IContributionItem> getStatusLineContributionItems(IWorkbenchPage workbenchPage) {
		// A new list and item are built on each call.
		List<IContributionItem> contrItemList = new ArrayList<>();
		contrItemList.add(new StatusLineMessageContributionItem());
		return contrItemList;
	}

	@Override
	public boolean provides(IOperation operation) {
		IOperation operation2 = operation;
		// Any other operation type is declined. A page with no active editor gives null, which
		// fails the instanceof check.
		if (operation2 instanceof GetStatusLineContributionOperation) {
			IWorkbenchPage workbenchPage = ((GetStatusLineContributionOperation) operation2).getWorkbenchPage();
			if (workbenchPage.getActiveEditor() instanceof MapDiagramEditor) {
				return true;
			}
		}
		return false;
	}
}
