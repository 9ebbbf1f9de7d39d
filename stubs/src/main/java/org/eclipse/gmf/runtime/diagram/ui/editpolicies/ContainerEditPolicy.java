// Stand-in for the GMF runtime class org.eclipse.gmf.runtime.diagram.ui.editpolicies.ContainerEditPolicy (called members only).
package org.eclipse.gmf.runtime.diagram.ui.editpolicies;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.gef.Request;
import org.eclipse.gef.commands.Command;
import org.eclipse.gef.requests.CreateRequest;
import org.eclipse.gmf.runtime.diagram.ui.actions.ActionIds;
import org.eclipse.gmf.runtime.diagram.ui.editparts.IGraphicalEditPart;
import org.eclipse.gmf.runtime.diagram.ui.internal.services.layout.LayoutService;
import org.eclipse.gmf.runtime.diagram.ui.requests.ArrangeRequest;
import org.eclipse.gmf.runtime.diagram.ui.requests.RequestConstants;

/** Answers arrange requests with the layout command of the layout providers. */
public class ContainerEditPolicy extends org.eclipse.gef.editpolicies.ContainerEditPolicy {

	@Override
	public Command getCommand(Request request) {
		// Only arrange requests get a command of their own in this stub, and every other request
		// goes to GEF's dispatch; GMF's ContainerEditPolicy also answers duplicate and paste
		// requests.
		if (request instanceof ArrangeRequest) {
			return getArrangeCommand((ArrangeRequest) request);
		}
		return super.getCommand(request);
	}

	@Override
	protected Command getCreateCommand(CreateRequest request) {
		return null;
	}

	protected Command getArrangeCommand(ArrangeRequest request) {
		List<Object> parts = new ArrayList<Object>();
		boolean all = ActionIds.ACTION_ARRANGE_ALL.equals(request.getType())
				|| !RequestConstants.REQ_ARRANGE_DEFERRED.equals(request.getType()) && request.getPartsToArrange() == null;
		if (all) {
			parts.addAll(getHost().getChildren());
		} else if (request.getPartsToArrange() != null) {
			parts.addAll(request.getPartsToArrange());
		}
		if (parts.isEmpty()) {
			return null;
		}
		if (all) {
			return LayoutService.getInstance().layoutEditParts((IGraphicalEditPart) getHost(), request.getLayoutType());
		}
		return LayoutService.getInstance().layoutEditParts(parts, request.getLayoutType());
	}
}
