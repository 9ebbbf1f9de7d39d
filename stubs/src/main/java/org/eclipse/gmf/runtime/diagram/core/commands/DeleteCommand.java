// Stand-in for the GMF runtime class org.eclipse.gmf.runtime.diagram.core.commands.DeleteCommand.
package org.eclipse.gmf.runtime.diagram.core.commands;

import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.emf.transaction.TransactionalEditingDomain;
import org.eclipse.emf.transaction.util.TransactionUtil;
import org.eclipse.gmf.runtime.common.core.command.CommandResult;
import org.eclipse.gmf.runtime.diagram.core.util.ViewUtil;
import org.eclipse.gmf.runtime.emf.commands.core.command.AbstractTransactionalCommand;
import org.eclipse.gmf.runtime.notation.View;

/** Removes a view (with its edges) from the diagram. */
public class DeleteCommand extends AbstractTransactionalCommand {

	private final View view;

	public DeleteCommand(TransactionalEditingDomain editingDomain, View view) {
		super(editingDomain, "Delete", getWorkspaceFiles(view)); //$NON-NLS-1$
		this.view = view;
	}

	public DeleteCommand(View view) {
		this(TransactionUtil.getEditingDomain(view), view);
	}

	protected View getView() {
		return view;
	}

	@Override
	protected CommandResult doExecuteWithResult(IProgressMonitor monitor, IAdaptable info) throws ExecutionException {
		ViewUtil.destroy(view);
		return CommandResult.newOKCommandResult();
	}
}
