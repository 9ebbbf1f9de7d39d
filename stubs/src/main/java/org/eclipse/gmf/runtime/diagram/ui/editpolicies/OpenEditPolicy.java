// Stand-in for the GMF runtime class org.eclipse.gmf.runtime.diagram.ui.editpolicies.OpenEditPolicy.
package org.eclipse.gmf.runtime.diagram.ui.editpolicies;

import org.eclipse.gef.EditPart;
import org.eclipse.gef.Request;
import org.eclipse.gef.RequestConstants;
import org.eclipse.gef.commands.Command;
import org.eclipse.gef.editpolicies.GraphicalEditPolicy;

/** Answers an open request (double-click) with the subclass's open command. */
public abstract class OpenEditPolicy extends GraphicalEditPolicy {

	protected abstract Command getOpenCommand(Request request);

	@Override
	public boolean understandsRequest(Request request) {
		return RequestConstants.REQ_OPEN.equals(request.getType());
	}

	@Override
	public EditPart getTargetEditPart(Request request) {
		return understandsRequest(request) ? getHost() : null;
	}

	@Override
	public Command getCommand(Request request) {
		return understandsRequest(request) ? getOpenCommand(request) : null;
	}

	@Override
	public org.eclipse.gef.GraphicalEditPart getHost() {
		return (org.eclipse.gef.GraphicalEditPart) super.getHost();
	}
}
