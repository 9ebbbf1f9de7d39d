/*
 * Arranges the whole map diagram with a custom left-to-right layout provider. createTargetRequest
 * names that provider in an ArrangeRequest. getCommand sends the request only to the first edit
 * part of the operation set, and only when it is a MapEditPart; in every other case it returns an
 * unexecutable command. getTargetEditParts substitutes the whole current selection when the target
 * is a LogicalFieldEditPart.
 */
package com.zenriza.gmf.map.diagram.custom.actions;

import com.zenriza.gmf.map.diagram.custom.edit.parts.LogicalFieldEditPart;
import com.zenriza.gmf.map.diagram.messages.Messages;
import com.zenriza.map.diagram.edit.parts.MapEditPart;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.List;

import org.eclipse.gef.EditPart;
import org.eclipse.gef.Request;
import org.eclipse.gef.commands.Command;
import org.eclipse.gef.commands.UnexecutableCommand;
import org.eclipse.gmf.runtime.diagram.ui.actions.DiagramAction;
import org.eclipse.gmf.runtime.diagram.ui.requests.ArrangeRequest;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.ui.IWorkbenchPart;

public class ArrangeAllAction extends DiagramAction {

	public ArrangeAllAction(IWorkbenchPart workbenchPart) {
		super(workbenchPart);
		// If the icon URL is malformed, the stack trace is printed and the action simply has no
		// image.
		try {
			setImageDescriptor(ImageDescriptor
					.createFromURL(new URL(
							"platform:/plugin/org.eclipse.gmf.runtime.diagram.ui.actions/icons/elcl16/arrangeall.gif"))); //$NON-NLS-1$
		} catch (MalformedURLException e) {
			e.printStackTrace();
		}
		setText(Messages.ArrangeAllAction_1);
	}

	@Override
	protected Request createTargetRequest() {
		ArrangeRequest req = new ArrangeRequest(
				"arrangeAllAction", //$NON-NLS-1$
				"com.zenriza.gmf.map.diagram.custom.providers.layout.left2right"); //$NON-NLS-1$
		return req;
	}

	/**
	 * Returning true makes the action follow selection changes, so its operation set tracks what
	 * is selected.
	 */
	@Override
	protected boolean isSelectionListener() {
		return true;
	}

	@SuppressWarnings("rawtypes")
	@Override
	protected List getTargetEditParts(EditPart editpart) {
		// For a LogicalFieldEditPart, the full list of selected objects is the target instead of
		// the default targets.
		if (editpart instanceof LogicalFieldEditPart) {
			return getSelectedObjects();
		}
		return super.getTargetEditParts(editpart);
	}

	@Override
	protected Command getCommand(Request request) {

		@SuppressWarnings("rawtypes")
		List operationSet = getOperationSet();
		// An empty operation set yields an unexecutable command before get(0) is reached.
		if (operationSet.isEmpty())
			return UnexecutableCommand.INSTANCE;
		Object o = operationSet.get(0);
		if (o instanceof MapEditPart) {
			return ((MapEditPart) o).getCommand(getTargetRequest());
		}
		return UnexecutableCommand.INSTANCE;
	}

}
