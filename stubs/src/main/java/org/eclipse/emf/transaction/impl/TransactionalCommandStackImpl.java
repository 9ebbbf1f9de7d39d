// Stand-in for the EMF Transaction library class org.eclipse.emf.transaction.impl.TransactionalCommandStackImpl.
package org.eclipse.emf.transaction.impl;

import java.util.HashMap;
import java.util.Map;

import org.eclipse.emf.common.command.AbstractCommand;
import org.eclipse.emf.common.command.BasicCommandStack;
import org.eclipse.emf.common.command.Command;
import org.eclipse.emf.ecore.change.ChangeDescription;
import org.eclipse.emf.transaction.ExceptionHandler;
import org.eclipse.emf.transaction.RollbackException;
import org.eclipse.emf.transaction.Transaction;
import org.eclipse.emf.transaction.TransactionalCommandStack;

/**
 * Executes, undoes and redoes each command in a read-write transaction of its domain. A command
 * whose transaction rolls back is not put on the stack. The changes of the triggers that the
 * pre-commit listeners answered are undone and redone with the command.
 */
public class TransactionalCommandStackImpl extends BasicCommandStack implements TransactionalCommandStack {

	private InternalTransactionalEditingDomain domain;
	private ExceptionHandler exceptionHandler;

	public void setEditingDomain(InternalTransactionalEditingDomain domain) {
		this.domain = domain;
	}

	public InternalTransactionalEditingDomain getDomain() {
		return domain;
	}

	public void setExceptionHandler(ExceptionHandler handler) {
		this.exceptionHandler = handler;
	}

	public ExceptionHandler getExceptionHandler() {
		return exceptionHandler;
	}

	@Override
	public void execute(Command command) {
		try {
			execute(command, null);
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
			handleError(e);
		} catch (RollbackException e) {
			handleError(e);
		}
	}

	public void execute(Command command, Map<?, ?> options) throws InterruptedException, RollbackException {
		if (command == null || !command.canExecute()) {
			if (command != null) {
				command.dispose();
			}
			return;
		}
		InternalTransaction tx = domain.startTransaction(false, options);
		try {
			command.execute();
		} catch (RuntimeException e) {
			tx.rollback();
			command.dispose();
			throw new RollbackException(new org.eclipse.core.runtime.Status(org.eclipse.core.runtime.IStatus.ERROR,
					"org.eclipse.emf.transaction", String.valueOf(e.getMessage()), e)); //$NON-NLS-1$
		}
		tx.commit();
		ChangeDescription triggers = ((TransactionImpl) tx).getTriggerChangeDescription();
		// In this stub the triggers' effects are undone and redone by replaying their recorded
		// change description, not by undoing and redoing the trigger commands that the pre-commit
		// listeners returned, as the library does by chaining those commands onto the executed
		// one.
		Command done = triggers == null ? command : new TriggeredCommand(command, triggers);
		if (tx.getParent() != null || Boolean.TRUE.equals(tx.getOptions().get(Transaction.OPTION_NO_UNDO))) {
			return;
		}
		// puts the command on the stack as BasicCommandStack does, without executing it again
		for (int i = commandList.size() - 1; i > top; --i) {
			commandList.remove(i).dispose();
		}
		if (done.canUndo()) {
			commandList.add(done);
			++top;
		} else {
			commandList.clear();
			top = -1;
			saveIndex = -1;
		}
		mostRecentCommand = done;
		notifyListeners();
	}

	private Map<String, Object> undoRedoOptions() {
		Map<String, Object> options = new HashMap<String, Object>();
		options.put(Transaction.OPTION_IS_UNDO_REDO_TRANSACTION, Boolean.TRUE);
		options.put(Transaction.OPTION_NO_TRIGGERS, Boolean.TRUE);
		return options;
	}

	@Override
	public void undo() {
		if (canUndo()) {
			runUndoRedo(true);
		}
	}

	@Override
	public void redo() {
		if (canRedo()) {
			runUndoRedo(false);
		}
	}

	private void runUndoRedo(boolean undo) {
		InternalTransaction tx;
		try {
			tx = domain.startTransaction(false, undoRedoOptions());
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
			handleError(e);
			return;
		}
		try {
			if (undo) {
				super.undo();
			} else {
				super.redo();
			}
		} catch (RuntimeException e) {
			tx.rollback();
			handleError(e);
			return;
		}
		try {
			tx.commit();
		} catch (RollbackException e) {
			handleError(e);
		}
	}

	@Override
	protected void handleError(Exception exception) {
		if (exceptionHandler != null) {
			exceptionHandler.handleException(exception);
		} else {
			super.handleError(exception);
		}
	}

	public void dispose() {
		flush();
	}

	/** A command with the recorded changes of its triggers, undone before it and redone after it. */
	static class TriggeredCommand extends AbstractCommand {
		private final Command command;
		private final ChangeDescription triggers;

		TriggeredCommand(Command command, ChangeDescription triggers) {
			super(command.getLabel(), command.getDescription());
			this.command = command;
			this.triggers = triggers;
		}

		@Override
		protected boolean prepare() {
			return true;
		}

		@Override
		public boolean canUndo() {
			return command.canUndo();
		}

		public void execute() {
			command.execute();
		}

		@Override
		public void undo() {
			triggers.applyAndReverse();
			command.undo();
		}

		public void redo() {
			command.redo();
			triggers.applyAndReverse();
		}

		@Override
		public java.util.Collection<?> getResult() {
			return command.getResult();
		}

		@Override
		public java.util.Collection<?> getAffectedObjects() {
			return command.getAffectedObjects();
		}

		@Override
		public void dispose() {
			command.dispose();
		}
	}
}
