// Stand-in for the GMF runtime class org.eclipse.gmf.runtime.diagram.ui.internal.actions.ZoomContributionItem.
package org.eclipse.gmf.runtime.diagram.ui.internal.actions;

import org.eclipse.gef.editparts.ZoomManager;
import org.eclipse.jface.action.ContributionItem;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.ToolBar;
import org.eclipse.swt.widgets.ToolItem;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.IWorkbenchPage;

/** A tool bar combo setting the zoom of the active diagram editor. */
public class ZoomContributionItem extends ContributionItem {

	/**
	 * GMF's item takes its levels from the zoom manager and adds fit-to-page, width and height
	 * entries; this stub offers only these five.
	 */
	private static final String[] LEVELS = { "50%", "75%", "100%", "150%", "200%" }; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$

	private final IWorkbenchPage page;

	public ZoomContributionItem(IWorkbenchPage page) {
		super("zoomContributionItem"); //$NON-NLS-1$
		this.page = page;
	}

	@Override
	public void fill(ToolBar parent, int index) {
		ToolItem item = new ToolItem(parent, SWT.SEPARATOR, index);
		final Combo combo = new Combo(parent, SWT.DROP_DOWN);
		combo.setItems(LEVELS);
		combo.select(2);
		combo.addListener(SWT.Selection, e -> {
			ZoomManager zoom = zoomManager();
			if (zoom != null) {
				zoom.setZoom(Integer.parseInt(combo.getText().replace("%", "")) / 100.0); //$NON-NLS-1$ //$NON-NLS-2$
			}
		});
		combo.pack();
		item.setWidth(combo.getSize().x);
		item.setControl(combo);
	}

	private ZoomManager zoomManager() {
		IEditorPart editor = page == null ? null : page.getActiveEditor();
		return editor == null ? null : editor.getAdapter(ZoomManager.class);
	}
}
