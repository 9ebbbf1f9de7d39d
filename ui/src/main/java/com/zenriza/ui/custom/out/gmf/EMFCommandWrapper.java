package com.zenriza.ui.custom.out.gmf;

import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.emf.common.command.Command;
import org.eclipse.emf.transaction.TransactionalEditingDomain;
import org.eclipse.gmf.runtime.common.core.command.CommandResult;
import org.eclipse.gmf.runtime.emf.commands.core.command.AbstractTransactionalCommand;

/**
 * A GMF command executing an EMF command in a transaction of the editing domain, so that EMF
 * commands can be composed with the diagram's commands (undo and redo replay the transaction).
 */
public class EMFCommandWrapper extends AbstractTransactionalCommand {

	private final Command command;

	public EMFCommandWrapper(TransactionalEditingDomain domain, Command command) {
		super(domain, command.getLabel() == null ? "" : command.getLabel(), null); //$NON-NLS-1$
		this.command = command;
	}

	/**
	 * @return a GMF command executing the EMF command
	 */
	public static EMFCommandWrapper of(TransactionalEditingDomain domain, Command command) {
		return new EMFCommandWrapper(domain, command);
	}

	@Override
	public boolean canExecute() {
		return command.canExecute();
	}

	@Override
	protected CommandResult doExecuteWithResult(IProgressMonitor monitor, IAdaptable info) throws ExecutionException {
		command.execute();
		return CommandResult.newOKCommandResult(command.getResult());
	}
}
