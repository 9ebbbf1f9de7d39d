// Stand-in for the GMF runtime class org.eclipse.gmf.runtime.diagram.ui.editpolicies.ComponentEditPolicy.
package org.eclipse.gmf.runtime.diagram.ui.editpolicies;

import org.eclipse.gef.commands.Command;
import org.eclipse.gef.requests.GroupRequest;
import org.eclipse.gmf.runtime.diagram.core.commands.DeleteCommand;
import org.eclipse.gmf.runtime.diagram.ui.commands.ICommandProxy;
import org.eclipse.gmf.runtime.diagram.ui.editparts.IGraphicalEditPart;
import org.eclipse.gmf.runtime.diagram.ui.requests.EditCommandRequestWrapper;
import org.eclipse.gmf.runtime.emf.type.core.requests.DestroyElementRequest;
import org.eclipse.gmf.runtime.notation.View;

/** Answers a delete: the semantic element is destroyed (with its views) when the view has one of its own, else the view. */
public class ComponentEditPolicy extends org.eclipse.gef.editpolicies.ComponentEditPolicy {

	@Override
	protected Command createDeleteCommand(GroupRequest deleteRequest) {
		IGraphicalEditPart host = (IGraphicalEditPart) getHost();
		View view = host.getNotationView();
		if (view == null) {
			return null;
		}
		if (view.isSetElement() && host.resolveSemanticElement() != null) {
			return host.getCommand(new EditCommandRequestWrapper(
					new DestroyElementRequest(host.getEditingDomain(), host.resolveSemanticElement(), false)));
		}
		return new ICommandProxy(new DeleteCommand(host.getEditingDomain(), view));
	}
}
