// Stand-in for the GMF runtime class org.eclipse.gmf.runtime.common.core.command.AbstractCommand (called members only).
package org.eclipse.gmf.runtime.common.core.command;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.commands.operations.AbstractOperation;
import org.eclipse.core.commands.operations.IUndoableOperation;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;

/** A command whose subclasses execute, undo and redo with a {@link CommandResult}. */
public abstract class AbstractCommand extends AbstractOperation implements ICommand {

	private CommandResult commandResult;
	private final List<Object> affectedFiles;

	public AbstractCommand(String label) {
		this(label, null);
	}

	public AbstractCommand(String label, List<?> affectedFiles) {
		super(label == null ? "" : label); //$NON-NLS-1$
		this.affectedFiles = affectedFiles == null ? new ArrayList<Object>() : new ArrayList<Object>(affectedFiles);
	}

	protected abstract CommandResult doExecuteWithResult(IProgressMonitor progressMonitor, IAdaptable info)
			throws ExecutionException;

	protected abstract CommandResult doUndoWithResult(IProgressMonitor progressMonitor, IAdaptable info)
			throws ExecutionException;

	protected abstract CommandResult doRedoWithResult(IProgressMonitor progressMonitor, IAdaptable info)
			throws ExecutionException;

	@Override
	public IStatus execute(IProgressMonitor progressMonitor, IAdaptable info) throws ExecutionException {
		setResult(doExecuteWithResult(progressMonitor, info));
		return statusOf(getCommandResult());
	}

	@Override
	public IStatus undo(IProgressMonitor progressMonitor, IAdaptable info) throws ExecutionException {
		setResult(doUndoWithResult(progressMonitor, info));
		return statusOf(getCommandResult());
	}

	@Override
	public IStatus redo(IProgressMonitor progressMonitor, IAdaptable info) throws ExecutionException {
		setResult(doRedoWithResult(progressMonitor, info));
		return statusOf(getCommandResult());
	}

	static IStatus statusOf(CommandResult result) {
		return result == null || result.getStatus() == null ? Status.OK_STATUS : result.getStatus();
	}

	public CommandResult getCommandResult() {
		return commandResult;
	}

	protected void setResult(CommandResult result) {
		this.commandResult = result;
	}

	@SuppressWarnings("rawtypes")

	public List getAffectedFiles() {
		return affectedFiles;
	}

	public ICommand compose(IUndoableOperation operation) {
		if (operation == null) {
			return this;
		}
		CompositeCommand composite = new CompositeCommand(getLabel());
		composite.add(this);
		composite.add(operation);
		return composite;
	}

	public ICommand reduce() {
		return this;
	}
}
