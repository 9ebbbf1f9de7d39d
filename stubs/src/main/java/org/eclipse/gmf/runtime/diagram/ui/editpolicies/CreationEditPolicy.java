// Stand-in for the GMF runtime class org.eclipse.gmf.runtime.diagram.ui.editpolicies.CreationEditPolicy (called members only).
package org.eclipse.gmf.runtime.diagram.ui.editpolicies;

import java.util.Iterator;

import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.util.EcoreUtil;
import org.eclipse.emf.transaction.TransactionalEditingDomain;
import org.eclipse.gef.EditPart;
import org.eclipse.gef.Request;
import org.eclipse.gef.RequestConstants;
import org.eclipse.gef.commands.Command;
import org.eclipse.gef.editpolicies.AbstractEditPolicy;
import org.eclipse.gef.requests.ChangeBoundsRequest;
import org.eclipse.gmf.runtime.common.core.command.CommandResult;
import org.eclipse.gmf.runtime.common.core.command.CompositeCommand;
import org.eclipse.gmf.runtime.diagram.core.edithelpers.CreateElementRequestAdapter;
import org.eclipse.gmf.runtime.diagram.ui.commands.CommandProxy;
import org.eclipse.gmf.runtime.diagram.ui.commands.CreateCommand;
import org.eclipse.gmf.runtime.diagram.ui.commands.ICommandProxy;
import org.eclipse.gmf.runtime.diagram.ui.editparts.IGraphicalEditPart;
import org.eclipse.gmf.runtime.diagram.ui.requests.CreateViewAndElementRequest;
import org.eclipse.gmf.runtime.diagram.ui.requests.CreateViewRequest;
import org.eclipse.gmf.runtime.diagram.ui.requests.EditCommandRequestWrapper;
import org.eclipse.gmf.runtime.emf.commands.core.command.AbstractTransactionalCommand;
import org.eclipse.gmf.runtime.emf.commands.core.command.CompositeTransactionalCommand;
import org.eclipse.gmf.runtime.emf.type.core.requests.CreateElementRequest;
import org.eclipse.gmf.runtime.emf.type.core.requests.MoveRequest;
import org.eclipse.gmf.runtime.notation.View;

/**
 * Answers creation requests: the view (and first the element, through the semantic policy) in
 * the host; and reparenting: the element moved into the host's element, the view into the host's view.
 */
public class CreationEditPolicy extends AbstractEditPolicy {

	@Override
	public boolean understandsRequest(Request request) {
		return request instanceof CreateViewRequest || RequestConstants.REQ_ADD.equals(request.getType())
				&& request instanceof ChangeBoundsRequest;
	}

	@Override
	public EditPart getTargetEditPart(Request request) {
		return understandsRequest(request) ? getHost() : null;
	}

	@Override
	public Command getCommand(Request request) {
		if (request instanceof CreateViewAndElementRequest) {
			return getCreateElementAndViewCommand((CreateViewAndElementRequest) request);
		} else if (request instanceof CreateViewRequest) {
			return getCreateCommand((CreateViewRequest) request);
		} else if (RequestConstants.REQ_ADD.equals(request.getType()) && request instanceof ChangeBoundsRequest) {
			return getReparentCommand((ChangeBoundsRequest) request);
		}
		return null;
	}

	protected IGraphicalEditPart host() {
		return (IGraphicalEditPart) getHost();
	}

	protected Command getCreateElementAndViewCommand(CreateViewAndElementRequest request) {
		CreateElementRequestAdapter adapter = request.getViewAndElementDescriptor().getCreateElementRequestAdapter();
		CreateElementRequest createElementRequest = adapter.getAdapter(CreateElementRequest.class);
		if (createElementRequest.getContainer() == null) {
			EObject hostElement = host().resolveSemanticElement();
			createElementRequest.setContainer(hostElement != null ? hostElement : host().getNotationView());
		}
		Command createElementCommand = getHost().getCommand(
				new EditCommandRequestWrapper(createElementRequest, request.getExtendedData()));
		if (createElementCommand == null || !createElementCommand.canExecute()) {
			return createElementCommand == null ? null : org.eclipse.gef.commands.UnexecutableCommand.INSTANCE;
		}
		// element and view in one transaction: the canonical edit policies hear of the new element
		// once its view is there (else they would make a second view for it)
		CompositeCommand cc = new CompositeTransactionalCommand(host().getEditingDomain(), createElementCommand.getLabel());
		cc.compose(new CommandProxy(createElementCommand));
		cc.compose(new CreateCommand(host().getEditingDomain(), request.getViewAndElementDescriptor(), host().getNotationView()));
		return new ICommandProxy(cc);
	}

	protected Command getCreateCommand(CreateViewRequest request) {
		TransactionalEditingDomain domain = host().getEditingDomain();
		CompositeCommand cc = new CompositeCommand("Create Views"); //$NON-NLS-1$
		for (Object o : request.getViewDescriptors()) {
			CreateViewRequest.ViewDescriptor descriptor = (CreateViewRequest.ViewDescriptor) o;
			cc.compose(new CreateCommand(domain, descriptor, host().getNotationView()));
		}
		return cc.isEmpty() ? null : new ICommandProxy(cc.reduce());
	}

	/** Whether the element should move into the new context (not into itself or its own content). */
	protected boolean shouldReparent(EObject element, EObject newContext) {
		return element != null && newContext != null && element != newContext && element.eContainer() != newContext
				&& !EcoreUtil.isAncestor(element, newContext);
	}

	protected Command getReparentCommand(ChangeBoundsRequest request) {
		CompositeCommand cc = new CompositeCommand("Reparent"); //$NON-NLS-1$
		EObject context = host().resolveSemanticElement();
		for (Iterator<?> it = request.getEditParts().iterator(); it.hasNext();) {
			Object part = it.next();
			if (!(part instanceof IGraphicalEditPart)) {
				continue;
			}
			IGraphicalEditPart editPart = (IGraphicalEditPart) part;
			EObject element = editPart.resolveSemanticElement();
			if (shouldReparent(element, context)) {
				Command move = getHost().getCommand(new EditCommandRequestWrapper(new MoveRequest(context, element)));
				if (move == null || !move.canExecute()) {
					return org.eclipse.gef.commands.UnexecutableCommand.INSTANCE;
				}
				cc.compose(new CommandProxy(move));
				cc.compose(getReparentViewCommand(editPart));
			} else if (element == null) {
				// a view of no element (a note) moves on its own
				cc.compose(getReparentViewCommand(editPart));
			}
		}
		return cc.isEmpty() ? null : new ICommandProxy(cc.reduce());
	}

	/** Moves the child's view into the host's view. */
	protected org.eclipse.gmf.runtime.common.core.command.ICommand getReparentViewCommand(IGraphicalEditPart child) {
		final View view = child.getNotationView();
		final View container = host().getNotationView();
		return new AbstractTransactionalCommand(host().getEditingDomain(), "Reparent View", null) { //$NON-NLS-1$
			@Override
			protected CommandResult doExecuteWithResult(IProgressMonitor monitor, IAdaptable info) {
				container.insertChild(view);
				return CommandResult.newOKCommandResult();
			}
		};
	}
}
