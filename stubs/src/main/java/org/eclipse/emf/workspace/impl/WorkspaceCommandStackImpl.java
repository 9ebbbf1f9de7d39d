// Stand-in for the EMF Workspace library class org.eclipse.emf.workspace.impl.WorkspaceCommandStackImpl.
package org.eclipse.emf.workspace.impl;

import java.util.Map;

import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.commands.operations.AbstractOperation;
import org.eclipse.core.commands.operations.IOperationHistory;
import org.eclipse.core.commands.operations.IUndoContext;
import org.eclipse.core.commands.operations.IUndoableOperation;
import org.eclipse.core.commands.operations.ObjectUndoContext;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.emf.common.command.Command;
import org.eclipse.emf.transaction.RollbackException;
import org.eclipse.emf.transaction.impl.TransactionalCommandStackImpl;
import org.eclipse.emf.workspace.IWorkspaceCommandStack;

/**
 * A transactional command stack that puts each executed command into an operation history as an
 * operation of its default undo context; undo and redo go through that history.
 */
public class WorkspaceCommandStackImpl extends TransactionalCommandStackImpl implements IWorkspaceCommandStack {

	private final IOperationHistory history;
	private final IUndoContext defaultContext = new ObjectUndoContext(this, "EMF Command Stack"); //$NON-NLS-1$

	public WorkspaceCommandStackImpl(IOperationHistory history) {
		this.history = history;
	}

	public IOperationHistory getOperationHistory() {
		return history;
	}

	public IUndoContext getDefaultUndoContext() {
		return defaultContext;
	}

	@Override
	public void execute(Command command, Map<?, ?> options) throws InterruptedException, RollbackException {
		if (getDomain().getActiveTransaction() != null) {
			super.execute(command, options);
			return;
		}
		if (command == null || !command.canExecute()) {
			return;
		}
		EMFCommandOperation operation = new EMFCommandOperation(command, options);
		operation.addContext(defaultContext);
		try {
			history.execute(operation, null, null);
		} catch (ExecutionException e) {
			if (e.getCause() instanceof RollbackException) {
				throw (RollbackException) e.getCause();
			}
			throw new RollbackException(new Status(IStatus.ERROR, "org.eclipse.emf.workspace", e.getMessage(), e)); //$NON-NLS-1$
		}
		mostRecentCommand = command;
		// Command stack listeners hear only of this stack's own execute, undo and redo, here and
		// in the two methods below. The library's stack also listens to the operation history, so
		// it reports operations that were run, undone or redone on the history directly.
		notifyListeners();
	}

	@Override
	public boolean canUndo() {
		return history.canUndo(defaultContext);
	}

	@Override
	public boolean canRedo() {
		return history.canRedo(defaultContext);
	}

	@Override
	public Command getUndoCommand() {
		IUndoableOperation op = history.getUndoOperation(defaultContext);
		return op instanceof EMFCommandOperation ? ((EMFCommandOperation) op).command : null;
	}

	@Override
	public Command getRedoCommand() {
		IUndoableOperation op = history.getRedoOperation(defaultContext);
		return op instanceof EMFCommandOperation ? ((EMFCommandOperation) op).command : null;
	}

	@Override
	public void undo() {
		try {
			history.undo(defaultContext, null, null);
		} catch (ExecutionException e) {
			handleError(e);
		}
		notifyListeners();
	}

	@Override
	public void redo() {
		try {
			history.redo(defaultContext, null, null);
		} catch (ExecutionException e) {
			handleError(e);
		}
		notifyListeners();
	}

	@Override
	public void flush() {
		history.dispose(defaultContext, true, true, true);
		super.flush();
	}

	@Override
	public void dispose() {
		history.dispose(defaultContext, true, true, true);
	}

	/** An EMF command as an operation: executed, undone and redone in transactions of the domain. */
	private class EMFCommandOperation extends AbstractOperation {
		private final Command command;
		private final Map<?, ?> options;
		private final TransactionalCommandStackImpl inner = new TransactionalCommandStackImpl();

		EMFCommandOperation(Command command, Map<?, ?> options) {
			super(command.getLabel() == null ? "" : command.getLabel()); //$NON-NLS-1$
			this.command = command;
			this.options = options;
			inner.setEditingDomain(getDomain());
		}

		@Override
		public IStatus execute(IProgressMonitor monitor, IAdaptable info) throws ExecutionException {
			try {
				inner.execute(command, options);
			} catch (InterruptedException e) {
				Thread.currentThread().interrupt();
				throw new ExecutionException(e.getMessage(), e);
			} catch (RollbackException e) {
				throw new ExecutionException(e.getMessage(), e);
			}
			return inner.canUndo() ? Status.OK_STATUS : Status.CANCEL_STATUS;
		}

		@Override
		public boolean canUndo() {
			return inner.canUndo();
		}

		@Override
		public boolean canRedo() {
			return inner.canRedo();
		}

		@Override
		public IStatus undo(IProgressMonitor monitor, IAdaptable info) {
			inner.undo();
			return Status.OK_STATUS;
		}

		@Override
		public IStatus redo(IProgressMonitor monitor, IAdaptable info) {
			inner.redo();
			return Status.OK_STATUS;
		}

		@Override
		public void dispose() {
			inner.flush();
		}
	}
}
