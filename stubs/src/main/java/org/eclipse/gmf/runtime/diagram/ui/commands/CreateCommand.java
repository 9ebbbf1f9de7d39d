// Stand-in for the GMF runtime class org.eclipse.gmf.runtime.diagram.ui.commands.CreateCommand.
package org.eclipse.gmf.runtime.diagram.ui.commands;

import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.emf.transaction.TransactionalEditingDomain;
import org.eclipse.gmf.runtime.common.core.command.CommandResult;
import org.eclipse.gmf.runtime.diagram.core.services.ViewService;
import org.eclipse.gmf.runtime.diagram.ui.requests.CreateViewRequest;
import org.eclipse.gmf.runtime.emf.commands.core.command.AbstractTransactionalCommand;
import org.eclipse.gmf.runtime.notation.Edge;
import org.eclipse.gmf.runtime.notation.View;

/** Creates the view a descriptor describes in a container view (through the view service). */
public class CreateCommand extends AbstractTransactionalCommand {

	private final CreateViewRequest.ViewDescriptor viewDescriptor;
	private final View containerView;

	public CreateCommand(TransactionalEditingDomain editingDomain, CreateViewRequest.ViewDescriptor viewDescriptor,
			View containerView) {
		super(editingDomain, "Create View", getWorkspaceFiles(containerView)); //$NON-NLS-1$
		this.viewDescriptor = viewDescriptor;
		this.containerView = containerView;
	}

	/**
	 * In this stub, only a null container view makes the command not executable. GMF's
	 * CreateCommand also asks the view service whether some provider can make the described view.
	 */
	@Override
	public boolean canExecute() {
		return containerView != null;
	}

	@Override
	protected CommandResult doExecuteWithResult(IProgressMonitor monitor, IAdaptable info) throws ExecutionException {
		View view;
		if (Edge.class.isAssignableFrom(viewDescriptor.getViewKind())) {
			view = ViewService.getInstance().createEdge(viewDescriptor.getElementAdapter(), containerView,
					viewDescriptor.getSemanticHint(), viewDescriptor.getIndex(), viewDescriptor.isPersisted(),
					viewDescriptor.getPreferencesHint());
		} else {
			view = ViewService.getInstance().createNode(viewDescriptor.getElementAdapter(), containerView,
					viewDescriptor.getSemanticHint(), viewDescriptor.getIndex(), viewDescriptor.isPersisted(),
					viewDescriptor.getPreferencesHint());
		}
		if (view == null) {
			return CommandResult.newErrorCommandResult("No view provider for " + viewDescriptor.getSemanticHint()); //$NON-NLS-1$
		}
		viewDescriptor.setView(view);
		return CommandResult.newOKCommandResult(viewDescriptor);
	}
}
