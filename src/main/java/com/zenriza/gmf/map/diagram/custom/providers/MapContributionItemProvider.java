/*
 * Creates diagram actions by id: the popup export id gets a MapExportImageAction on the part's
 * page, and the delete-from-model action keeps its inherited behaviour but takes its label from
 * Messages. Every other id is created by the superclass.
 */
package com.zenriza.gmf.map.diagram.custom.providers;

import com.zenriza.gmf.map.diagram.custom.actions.MapExportImageAction;
import com.zenriza.gmf.map.diagram.messages.Messages;

import org.eclipse.gmf.runtime.common.ui.util.IWorkbenchPartDescriptor;
import org.eclipse.gmf.runtime.diagram.ui.providers.DiagramContributionItemProvider;
import org.eclipse.jface.action.IAction;
import org.eclipse.ui.IWorkbenchPage;

public class MapContributionItemProvider extends DiagramContributionItemProvider {

	@Override
	protected IAction createAction(String actionId, IWorkbenchPartDescriptor partDescriptor) {
		IWorkbenchPage workbenchPage = partDescriptor.getPartPage();

		if (actionId.equals("com.zenriza.gmf.map.diagram.popupAction2")) { //$NON-NLS-1$
			return new MapExportImageAction(workbenchPage);
		}

		if (actionId.equals("deleteFromModelAction")) { //$NON-NLS-1$
			// The inherited action is built first so only its text changes.
			IAction action = super.createAction(actionId, partDescriptor);
			action.setText(Messages.MapContributionItemProvider_0);
			return action;
		} else if (actionId.equals("addInputParameterAction")) { //$NON-NLS-1$
		}

		return super.createAction(actionId, partDescriptor);
	}
}
