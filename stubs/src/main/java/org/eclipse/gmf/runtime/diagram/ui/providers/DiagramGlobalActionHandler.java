// Stand-in for the GMF runtime class org.eclipse.gmf.runtime.diagram.ui.providers.DiagramGlobalActionHandler (called members only).
package org.eclipse.gmf.runtime.diagram.ui.providers;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.gef.EditPart;
import org.eclipse.gef.RequestConstants;
import org.eclipse.gef.commands.Command;
import org.eclipse.gef.commands.CompoundCommand;
import org.eclipse.gef.requests.GroupRequest;
import org.eclipse.gmf.runtime.common.core.command.ICommand;
import org.eclipse.gmf.runtime.common.ui.action.global.GlobalActionId;
import org.eclipse.gmf.runtime.common.ui.services.action.global.IGlobalActionContext;
import org.eclipse.gmf.runtime.common.ui.services.action.global.IGlobalActionHandler;
import org.eclipse.gmf.runtime.diagram.ui.editparts.IGraphicalEditPart;
import org.eclipse.gmf.runtime.diagram.ui.parts.DiagramCommandStack;
import org.eclipse.gmf.runtime.diagram.ui.parts.IDiagramWorkbenchPart;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;

/** Handles the global delete of a diagram: the delete commands of the selected edit parts. */
public class DiagramGlobalActionHandler implements IGlobalActionHandler {

	public boolean canHandle(IGlobalActionContext context) {
		ICommand command = getCommand(context);
		return command != null && command.canExecute();
	}

	public ICommand getCommand(IGlobalActionContext cntxt) {
		// Only the delete action gets a command in this stub; the GMF handler also serves other
		// global action IDs.
		if (!(cntxt.getActivePart() instanceof IDiagramWorkbenchPart) || !GlobalActionId.DELETE.equals(cntxt.getActionId())) {
			return null;
		}
		GroupRequest request = new GroupRequest(RequestConstants.REQ_DELETE);
		List<?> parts = selectedEditParts(cntxt.getSelection());
		request.setEditParts(parts);
		CompoundCommand cc = new CompoundCommand();
		for (Object part : parts) {
			Command c = ((EditPart) part).getCommand(request);
			if (c != null) {
				cc.add(c);
			}
		}
		return cc.isEmpty() ? null : DiagramCommandStack.getICommand(cc.unwrap());
	}

	private List<Object> selectedEditParts(ISelection selection) {
		List<Object> result = new ArrayList<Object>();
		if (selection instanceof IStructuredSelection) {
			for (Object o : ((IStructuredSelection) selection).toList()) {
				if (o instanceof IGraphicalEditPart) {
					result.add(o);
				}
			}
		}
		return result;
	}

	protected List<Object> getSelectedViews(ISelection selection) {
		List<Object> result = new ArrayList<Object>();
		for (Object part : selectedEditParts(selection)) {
			result.add(((IGraphicalEditPart) part).getNotationView());
		}
		return result;
	}

	protected List<Object> getSelectedElements(ISelection selection) {
		List<Object> result = new ArrayList<Object>();
		for (Object part : selectedEditParts(selection)) {
			Object element = ((IGraphicalEditPart) part).resolveSemanticElement();
			if (element != null && !result.contains(element)) {
				result.add(element);
			}
		}
		return result;
	}
}
