// Stand-in for the GMF runtime class org.eclipse.gmf.runtime.diagram.ui.editpolicies.GraphicalNodeEditPolicy (called members only; no feedback drawing).
package org.eclipse.gmf.runtime.diagram.ui.editpolicies;

import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.emf.transaction.TransactionalEditingDomain;
import org.eclipse.gef.commands.Command;
import org.eclipse.gef.requests.CreateConnectionRequest;
import org.eclipse.gef.requests.ReconnectRequest;
import org.eclipse.gmf.runtime.common.core.command.CommandResult;
import org.eclipse.gmf.runtime.common.core.command.CompositeCommand;
import org.eclipse.gmf.runtime.diagram.core.services.ViewService;
import org.eclipse.gmf.runtime.diagram.core.util.ViewUtil;
import org.eclipse.gmf.runtime.diagram.ui.commands.CommandProxy;
import org.eclipse.gmf.runtime.diagram.ui.commands.ICommandProxy;
import org.eclipse.gmf.runtime.diagram.ui.editparts.IGraphicalEditPart;
import org.eclipse.gmf.runtime.diagram.ui.requests.CreateConnectionViewAndElementRequest;
import org.eclipse.gmf.runtime.diagram.ui.requests.CreateConnectionViewRequest;
import org.eclipse.gmf.runtime.diagram.ui.requests.CreateUnspecifiedTypeConnectionRequest;
import org.eclipse.gmf.runtime.diagram.ui.requests.EditCommandRequestWrapper;
import org.eclipse.gmf.runtime.emf.commands.core.command.AbstractTransactionalCommand;
import org.eclipse.gmf.runtime.emf.commands.core.command.CompositeTransactionalCommand;
import org.eclipse.gmf.runtime.emf.type.core.requests.CreateRelationshipRequest;
import org.eclipse.gmf.runtime.notation.Edge;
import org.eclipse.gmf.runtime.notation.View;

/**
 * Answers the connection creation requests of a node: the start records the source; the end
 * gives one command that creates the relationship (through the target's semantic policy, the
 * request holding both ends) and then the edge view between the two views.
 */
public class GraphicalNodeEditPolicy extends org.eclipse.gef.editpolicies.GraphicalNodeEditPolicy {

	protected TransactionalEditingDomain getEditingDomain() {
		return ((IGraphicalEditPart) getHost()).getEditingDomain();
	}

	protected View getView() {
		return (View) getHost().getModel();
	}

	/**
	 * A connection request of the palette's link tools holds one request per element type: the
	 * command of the first type the host answers.
	 */
	@Override
	public Command getCommand(org.eclipse.gef.Request request) {
		if (!(request instanceof CreateUnspecifiedTypeConnectionRequest)) {
			return super.getCommand(request);
		}
		CreateUnspecifiedTypeConnectionRequest unspecified = (CreateUnspecifiedTypeConnectionRequest) request;
		for (org.eclipse.gmf.runtime.emf.type.core.IElementType type : unspecified.getElementTypes()) {
			Command command = getHost().getCommand(unspecified.getRequestForType(type));
			if (command != null && command.canExecute()) {
				return command;
			}
		}
		return null;
	}

	@Override
	protected Command getConnectionCreateCommand(CreateConnectionRequest request) {
		if (!(request instanceof CreateConnectionViewRequest)) {
			return null;
		}
		Command start = new Command("Create Connection") { //$NON-NLS-1$
		};
		request.setStartCommand(start);
		return start;
	}

	@Override
	protected Command getConnectionCompleteCommand(CreateConnectionRequest request) {
		if (!(request instanceof CreateConnectionViewRequest) || request.getSourceEditPart() == null) {
			return null;
		}
		final CreateConnectionViewRequest.ConnectionViewDescriptor descriptor = ((CreateConnectionViewRequest) request)
				.getConnectionViewDescriptor();
		final View sourceView = (View) request.getSourceEditPart().getModel();
		final View targetView = getView();
		// one transaction, as GMF's: the canonical edit policies hear of the new element when its edge is there
		CompositeCommand cc = new CompositeTransactionalCommand(getEditingDomain(), "Create Connection"); //$NON-NLS-1$
		if (request instanceof CreateConnectionViewAndElementRequest) {
			CreateRelationshipRequest relationship = ((CreateConnectionViewAndElementRequest) request)
					.getCreateRelationshipRequest();
			relationship.setSource(ViewUtil.resolveSemanticElement(sourceView));
			relationship.setTarget(ViewUtil.resolveSemanticElement(targetView));
			Command semantic = getHost().getCommand(
					new EditCommandRequestWrapper(relationship, request.getExtendedData()));
			if (semantic == null || !semantic.canExecute()) {
				return null;
			}
			cc.compose(new CommandProxy(semantic));
		}
		cc.compose(new AbstractTransactionalCommand(getEditingDomain(), "Create Connection View", null) { //$NON-NLS-1$
			@Override
			protected CommandResult doExecuteWithResult(IProgressMonitor monitor, IAdaptable info)
					throws ExecutionException {
				// the view providers get the descriptor's element adapter (it may adapt to more than the element)
				Edge edge = ViewService.getInstance().createEdge(descriptor.getElementAdapter(), sourceView.getDiagram(),
						descriptor.getSemanticHint(), ViewUtil.APPEND, true, descriptor.getPreferencesHint());
				if (edge == null) {
					return CommandResult.newErrorCommandResult("No view provider for " + descriptor.getSemanticHint()); //$NON-NLS-1$
				}
				edge.setSource(sourceView);
				edge.setTarget(targetView);
				descriptor.setView(edge);
				return CommandResult.newOKCommandResult(descriptor);
			}
		});
		return new ICommandProxy(cc);
	}

	@Override
	protected Command getReconnectSourceCommand(ReconnectRequest request) {
		return null;
	}

	@Override
	protected Command getReconnectTargetCommand(ReconnectRequest request) {
		return null;
	}
}
