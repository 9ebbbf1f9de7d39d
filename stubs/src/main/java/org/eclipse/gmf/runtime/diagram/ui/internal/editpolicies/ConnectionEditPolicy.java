// Stand-in for the GMF runtime class org.eclipse.gmf.runtime.diagram.ui.internal.editpolicies.ConnectionEditPolicy.
package org.eclipse.gmf.runtime.diagram.ui.internal.editpolicies;

import org.eclipse.gef.commands.Command;
import org.eclipse.gef.requests.GroupRequest;
import org.eclipse.gmf.runtime.diagram.core.commands.DeleteCommand;
import org.eclipse.gmf.runtime.diagram.ui.commands.ICommandProxy;
import org.eclipse.gmf.runtime.diagram.ui.editparts.ConnectionEditPart;
import org.eclipse.gmf.runtime.diagram.ui.requests.EditCommandRequestWrapper;
import org.eclipse.gmf.runtime.emf.type.core.requests.DestroyElementRequest;

/** Deletes a connection: its relationship (semantic connections) or its edge view. */
public class ConnectionEditPolicy extends org.eclipse.gef.editpolicies.ConnectionEditPolicy {

	protected boolean shouldDeleteSemantic() {
		return ((ConnectionEditPart) getHost()).isSemanticConnection();
	}

	@Override
	protected Command getDeleteCommand(GroupRequest request) {
		if (shouldDeleteSemantic()) {
			ConnectionEditPart host = (ConnectionEditPart) getHost();
			return host.getCommand(new EditCommandRequestWrapper(
					new DestroyElementRequest(host.getEditingDomain(), host.resolveSemanticElement(), false)));
		}
		return createDeleteViewCommand(request);
	}

	protected Command createDeleteViewCommand(GroupRequest deleteRequest) {
		ConnectionEditPart host = (ConnectionEditPart) getHost();
		return new ICommandProxy(new DeleteCommand(host.getEditingDomain(), host.getNotationView()));
	}
}
