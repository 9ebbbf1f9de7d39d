/*
 * Adds an Open action to a Common Navigator view that shows a generated help page for a selected
 * URI. init runs first and builds the action only for a workbench viewer site. fillActionBars then
 * feeds the action the current selection and binds it as the global Open handler while it is
 * enabled. The inner action keeps the single selected URI and passes its second segment to the
 * help system.
 */
package com.zenriza.gmf.proc.diagram.non_rcp.navigator;

import com.zenriza.gmf.proc.diagram.non_rcp.messages.Messages;
import com.zenriza.ui.help.IHelpEntries;

import org.eclipse.emf.common.util.URI;
import org.eclipse.jface.action.Action;
import org.eclipse.jface.action.IMenuManager;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.ui.IActionBars;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.navigator.CommonActionProvider;
import org.eclipse.ui.navigator.ICommonActionConstants;
import org.eclipse.ui.navigator.ICommonActionExtensionSite;
import org.eclipse.ui.navigator.ICommonViewerWorkbenchSite;

/**
 * A custom action provider for rendering processes' auto-generated documentation.
 * 
 */
public class ProcessDocumentationActionProvider extends CommonActionProvider {

	private OpenHelpAction openHelpAction;
	/**
	 * True only when init received a workbench viewer site. When it is false, the action is never
	 * created and fillActionBars returns early.
	 */
	private boolean myContribute;

	public ProcessDocumentationActionProvider() {
	}

	public void init(ICommonActionExtensionSite aSite) {
		super.init(aSite);
		if (aSite.getViewSite() instanceof ICommonViewerWorkbenchSite) {
			myContribute = true;
			makeActions((ICommonViewerWorkbenchSite) aSite.getViewSite());
		} else {
			myContribute = false;
		}
	}

	private void makeActions(ICommonViewerWorkbenchSite viewerSite) {
		openHelpAction = new OpenHelpAction(viewerSite);
	}

	public void fillActionBars(IActionBars actionBars) {
		if (!myContribute) {
			return;
		}
		IStructuredSelection selection = (IStructuredSelection) getContext()
				.getSelection();
		// The action is refreshed from the current selection before binding, so the Open handler
		// is set only while exactly one URI is selected; otherwise the handler is left as it was.
		openHelpAction.selectionChanged(selection);
		if (openHelpAction.isEnabled()) {
			actionBars.setGlobalActionHandler(ICommonActionConstants.OPEN,
					openHelpAction);
		}
	}

	public void fillContextMenu(IMenuManager menu) {
	}

	private class OpenHelpAction extends Action {

		private ICommonViewerWorkbenchSite myViewerSite;
		/**
		 * Set by selectionChanged and read by run; it is null while the action is disabled.
		 */
		private URI uri;

		public OpenHelpAction(ICommonViewerWorkbenchSite viewerSite) {
			super(Messages.ProcessDocumentationActionProvider_0);
			myViewerSite = viewerSite;
		}

		public final void selectionChanged(IStructuredSelection selection) {
			// Cleared first so that a previous selection is not kept. Multi-selections and non-URI
			// elements leave the action disabled.
			uri = null;
			if (selection.size() == 1) {
				Object selectedElement = selection.getFirstElement();
				if (selectedElement instanceof URI) {
					uri = (URI) selectedElement;
				}
			}
			setEnabled(uri != null);
		}

		/**
		 * Acts only on URIs whose first segment is "com.zenriza.ui.help". The second segment is the
		 * file ID passed to templateDoc. Any other URI does nothing.
		 */
		public void run() {
			if(uri.segment(0).equals("com.zenriza.ui.help"))
			{				
				String fileID = uri.segment(1);	
				PlatformUI.getWorkbench().getHelpSystem().displayHelp(IHelpEntries.templateDoc(fileID));
			}
		}
	}

}
