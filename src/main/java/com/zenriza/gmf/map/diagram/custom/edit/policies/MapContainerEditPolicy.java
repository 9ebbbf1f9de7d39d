package com.zenriza.gmf.map.diagram.custom.edit.policies;

import org.eclipse.gef.Request;
import org.eclipse.gef.commands.Command;
import org.eclipse.gmf.runtime.diagram.ui.editpolicies.ContainerEditPolicy;
import org.eclipse.gmf.runtime.diagram.ui.requests.RequestConstants;

/**
 * Container policy that declines duplication.
 */
public class MapContainerEditPolicy extends ContainerEditPolicy {
	/**
	 * Returns <code>null</code> for duplicate requests, so duplication is not
	 * supported; other requests are handled by the superclass.
	 */
	@Override
	public Command getCommand(Request request) {
		if (RequestConstants.REQ_DUPLICATE.equals(request.getType())) {
			// A null result means this policy contributes nothing for the request.
			return null;
		}
		return super.getCommand(request);
	}

}
