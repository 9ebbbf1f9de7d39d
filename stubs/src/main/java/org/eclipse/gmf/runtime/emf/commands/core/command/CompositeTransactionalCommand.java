// Stand-in for the GMF runtime class org.eclipse.gmf.runtime.emf.commands.core.command.CompositeTransactionalCommand (called members only).
package org.eclipse.gmf.runtime.emf.commands.core.command;

import java.util.List;

import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.emf.transaction.RollbackException;
import org.eclipse.emf.transaction.TransactionalEditingDomain;
import org.eclipse.emf.transaction.impl.InternalTransaction;
import org.eclipse.emf.transaction.impl.InternalTransactionalEditingDomain;
import org.eclipse.gmf.runtime.common.core.command.CompositeCommand;

/** A composite command whose children execute, undo and redo in one transaction of its domain. */
public class CompositeTransactionalCommand extends CompositeCommand {

	private final TransactionalEditingDomain editingDomain;

	public CompositeTransactionalCommand(TransactionalEditingDomain domain, String label) {
		super(label);
		this.editingDomain = domain;
	}

	public CompositeTransactionalCommand(TransactionalEditingDomain domain, String label, List<?> children) {
		super(label, children);
		this.editingDomain = domain;
	}

	public TransactionalEditingDomain getEditingDomain() {
		return editingDomain;
	}

	/** Kept for the callers; the children always run in transactions nested in this one. */
	public void setTransactionNestingEnabled(boolean enabled) {
	}

	@Override
	public IStatus execute(IProgressMonitor monitor, IAdaptable info) throws ExecutionException {
		return inTransaction(0, monitor, info);
	}

	@Override
	public IStatus undo(IProgressMonitor monitor, IAdaptable info) throws ExecutionException {
		return inTransaction(1, monitor, info);
	}

	@Override
	public IStatus redo(IProgressMonitor monitor, IAdaptable info) throws ExecutionException {
		return inTransaction(2, monitor, info);
	}

	private IStatus inTransaction(int what, IProgressMonitor monitor, IAdaptable info) throws ExecutionException {
		if (editingDomain == null) {
			return what == 0 ? super.execute(monitor, info) : what == 1 ? super.undo(monitor, info) : super.redo(monitor, info);
		}
		InternalTransaction tx;
		try {
			tx = ((InternalTransactionalEditingDomain) editingDomain).startTransaction(false, null);
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
			throw new ExecutionException(String.valueOf(e.getMessage()), e);
		}
		IStatus status;
		try {
			status = what == 0 ? super.execute(monitor, info) : what == 1 ? super.undo(monitor, info) : super.redo(monitor, info);
		} catch (ExecutionException e) {
			tx.rollback();
			throw e;
		} catch (RuntimeException e) {
			tx.rollback();
			throw new ExecutionException(String.valueOf(e.getMessage()), e);
		}
		if (status.getSeverity() >= IStatus.ERROR || status.getSeverity() == IStatus.CANCEL) {
			tx.rollback();
			return status;
		}
		try {
			tx.commit();
		} catch (RollbackException e) {
			return e.getStatus();
		}
		return status == null ? Status.OK_STATUS : status;
	}
}
