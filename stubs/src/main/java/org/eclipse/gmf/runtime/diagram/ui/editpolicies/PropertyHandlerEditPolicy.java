// Stand-in for the GMF runtime class org.eclipse.gmf.runtime.diagram.ui.editpolicies.PropertyHandlerEditPolicy.
package org.eclipse.gmf.runtime.diagram.ui.editpolicies;

import org.eclipse.gef.Request;
import org.eclipse.gef.commands.Command;
import org.eclipse.gef.editpolicies.AbstractEditPolicy;
import org.eclipse.gmf.runtime.diagram.core.commands.SetPropertyCommand;
import org.eclipse.gmf.runtime.diagram.ui.commands.ICommandProxy;
import org.eclipse.gmf.runtime.diagram.ui.editparts.IGraphicalEditPart;
import org.eclipse.gmf.runtime.diagram.ui.requests.ChangePropertyValueRequest;
import org.eclipse.gmf.runtime.emf.core.util.EObjectAdapter;

/** Answers a property change of the host's view with a set-property command. */
public class PropertyHandlerEditPolicy extends AbstractEditPolicy {

	@Override
	public boolean understandsRequest(Request request) {
		return request instanceof ChangePropertyValueRequest;
	}

	@Override
	public Command getCommand(Request request) {
		if (!(request instanceof ChangePropertyValueRequest)) {
			return null;
		}
		ChangePropertyValueRequest r = (ChangePropertyValueRequest) request;
		IGraphicalEditPart host = (IGraphicalEditPart) getHost();
		return new ICommandProxy(new SetPropertyCommand(host.getEditingDomain(), r.getPropertyName(),
				new EObjectAdapter(host.getNotationView()), r.getPropertyID(), r.getValue()));
	}
}
