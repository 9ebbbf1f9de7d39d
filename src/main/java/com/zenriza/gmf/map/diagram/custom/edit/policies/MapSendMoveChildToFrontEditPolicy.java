/*
 * Answers a move-children request by bringing the moved parts to the front in two steps: the
 * host's z-order command, then a command that reorders the figures through the datastore tool
 * policy. Any other request goes to the default handling.
 */
package com.zenriza.gmf.map.diagram.custom.edit.policies;

import com.zenriza.gmf.map.diagram.custom.edit.policies.tools.DatastoreToolEditPolicy;
import com.zenriza.map.diagram.edit.parts.MapEditPart;

import org.eclipse.gef.Request;
import org.eclipse.gef.RequestConstants;
import org.eclipse.gef.commands.Command;
import org.eclipse.gef.commands.CompoundCommand;
import org.eclipse.gef.editpolicies.AbstractEditPolicy;
import org.eclipse.gef.requests.ChangeBoundsRequest;
import org.eclipse.gmf.runtime.diagram.ui.requests.ZOrderRequest;

/**
 * Intercepts move request to bring the element to the front.
 * 
 */
public class MapSendMoveChildToFrontEditPolicy extends AbstractEditPolicy {

	/**
	 * role of this edit policy.
	 */
	public static final String BRING_TO_FRONT_WHILE_MOVING_ROLE = "com.zenriza.gmf.map.diagram.custom.edit.policies.BRING_TO_FRONT_WHILE_MOVING_ROLE"; //$NON-NLS-1$

	/**
	 * Intercepts move request to bring the element to the front.
	 * 
	 * @see org.eclipse.gef.EditPolicy#getCommand(org.eclipse.gef.Request)
	 */
	@Override
	public Command getCommand(final Request request) {
		if (RequestConstants.REQ_MOVE_CHILDREN.equals(request.getType())) {

			CompoundCommand cc = new CompoundCommand();
			final ZOrderRequest req = new ZOrderRequest("bringToFrontAction"); //$NON-NLS-1$
			req.setPartsToOrder(((ChangeBoundsRequest) request).getEditParts());

			cc.add(getHost().getCommand(req));
			// Runs after the z-order command and reads the same ZOrderRequest and move request, so
			// figures are reordered for the parts just brought to front.
			cc.add(new Command() {

				@Override
				public void execute() {
					DatastoreToolEditPolicy.reorderZorderFigures(
							(MapEditPart) getHost(), req.getPartsToOrder(),
							(ChangeBoundsRequest) request);
				}

			});
			return cc;

		}

		return super.getCommand(request);
	}

}
