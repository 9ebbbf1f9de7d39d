// Stand-in for the GMF runtime class org.eclipse.gmf.runtime.diagram.ui.providers.DiagramContextMenuProvider (called members only).
package org.eclipse.gmf.runtime.diagram.ui.providers;

import org.eclipse.gef.ContextMenuProvider;
import org.eclipse.gef.EditPartViewer;
import org.eclipse.gmf.runtime.common.ui.services.action.contributionitem.ContributionItemService;
import org.eclipse.jface.action.IMenuManager;
import org.eclipse.ui.IWorkbenchPart;

/** The context menu of a diagram: the standard groups and the contribution item providers' actions. */
public class DiagramContextMenuProvider extends ContextMenuProvider {

	private final IWorkbenchPart part;

	public DiagramContextMenuProvider(IWorkbenchPart part, EditPartViewer viewer) {
		super(viewer);
		this.part = part;
	}

	protected IWorkbenchPart getWorkbenchPart() {
		return part;
	}

	@Override
	public void buildContextMenu(IMenuManager menu) {
		ContributionItemService.getInstance().contributeToPopupMenu(menu, part);
	}
}
