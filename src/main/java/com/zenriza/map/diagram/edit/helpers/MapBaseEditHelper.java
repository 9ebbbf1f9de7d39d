/*
 * Common base for the map edit helpers: it refuses every move request and offers a static way to
 * run an EMF command as a GMF command. Subclasses override only the configure or destroy commands
 * they need.
 */
package com.zenriza.map.diagram.edit.helpers;

import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.emf.common.command.Command;
import org.eclipse.emf.transaction.TransactionalEditingDomain;
import org.eclipse.gmf.runtime.common.core.command.CommandResult;
import org.eclipse.gmf.runtime.common.core.command.ICommand;
import org.eclipse.gmf.runtime.common.core.command.UnexecutableCommand;
import org.eclipse.gmf.runtime.emf.commands.core.command.AbstractTransactionalCommand;
import org.eclipse.gmf.runtime.emf.type.core.requests.MoveRequest;
import org.eclipse.gmf.tooling.runtime.edit.helpers.GeneratedEditHelperBase;

public class MapBaseEditHelper extends GeneratedEditHelperBase {

	/**
	 * The wrapper takes its label from the EMF command and passes no affected-files list; when run
	 * inside the transaction, it executes the EMF command on the domain's command stack and
	 * returns that command's result collection as an OK result.
	 */
	public static ICommand createGMFCommand(TransactionalEditingDomain editingDomain, final Command emfCommand) {
		return new AbstractTransactionalCommand(editingDomain, emfCommand.getLabel(), null) {
			@Override
			protected CommandResult doExecuteWithResult(IProgressMonitor monitor, IAdaptable info) throws ExecutionException {
				getEditingDomain().getCommandStack().execute(emfCommand);
				return CommandResult.newOKCommandResult(emfCommand.getResult());
			}
		};
	}

	@Override
	protected ICommand getMoveCommand(final MoveRequest req) {
		// Moving any element handled by these helpers is always refused, so the diagram offers no
		// executable move.
		return UnexecutableCommand.INSTANCE;
	}

}
