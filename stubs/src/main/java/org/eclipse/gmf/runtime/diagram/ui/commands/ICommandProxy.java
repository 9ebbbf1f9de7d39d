// Stand-in for the GMF runtime class org.eclipse.gmf.runtime.diagram.ui.commands.ICommandProxy.
package org.eclipse.gmf.runtime.diagram.ui.commands;

import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.gef.commands.Command;
import org.eclipse.gmf.runtime.common.core.command.ICommand;

/** A GEF command that executes, undoes and redoes a GMF command. */
public class ICommandProxy extends Command {

	private ICommand iCommand;

	public ICommandProxy(ICommand command) {
		super(command.getLabel());
		this.iCommand = command;
	}

	public ICommand getICommand() {
		return iCommand;
	}

	@Override
	public boolean canExecute() {
		return iCommand.canExecute();
	}

	@Override
	public boolean canUndo() {
		return iCommand.canUndo();
	}

	@Override
	public void execute() {
		try {
			iCommand.execute(new NullProgressMonitor(), null);
		} catch (ExecutionException e) {
			// A failed execution is rethrown here as an IllegalStateException, unlike GMF's
			// ICommandProxy, which logs the exception and returns.
			throw new IllegalStateException(e);
		}
	}

	@Override
	public void undo() {
		try {
			iCommand.undo(new NullProgressMonitor(), null);
		} catch (ExecutionException e) {
			throw new IllegalStateException(e);
		}
	}

	@Override
	public void redo() {
		try {
			iCommand.redo(new NullProgressMonitor(), null);
		} catch (ExecutionException e) {
			throw new IllegalStateException(e);
		}
	}

	@Override
	public void dispose() {
		iCommand.dispose();
	}
}
