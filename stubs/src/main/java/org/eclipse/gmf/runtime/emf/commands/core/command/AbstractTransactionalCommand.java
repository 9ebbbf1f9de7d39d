// Stand-in for the GMF runtime class org.eclipse.gmf.runtime.emf.commands.core.command.AbstractTransactionalCommand (called members only).
package org.eclipse.gmf.runtime.emf.commands.core.command;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.change.ChangeDescription;
import org.eclipse.emf.transaction.RollbackException;
import org.eclipse.emf.transaction.Transaction;
import org.eclipse.emf.transaction.TransactionalEditingDomain;
import org.eclipse.emf.transaction.impl.InternalTransaction;
import org.eclipse.emf.transaction.impl.InternalTransactionalEditingDomain;
import org.eclipse.emf.workspace.util.WorkspaceSynchronizer;
import org.eclipse.gmf.runtime.common.core.command.AbstractCommand;
import org.eclipse.gmf.runtime.common.core.command.CommandResult;

/**
 * A command executed in a read-write transaction of its editing domain. The changes are recorded
 * by the transaction; undo and redo apply the recorded change description. An error or a
 * cancellation rolls the transaction back.
 */
public abstract class AbstractTransactionalCommand extends AbstractCommand {

	private final TransactionalEditingDomain editingDomain;
	private final Map<Object, Object> options;
	private ChangeDescription change;

	public AbstractTransactionalCommand(TransactionalEditingDomain domain, String label, List<?> affectedFiles) {
		this(domain, label, null, affectedFiles);
	}

	public AbstractTransactionalCommand(TransactionalEditingDomain domain, String label, Map<?, ?> options,
			List<?> affectedFiles) {
		super(label, affectedFiles);
		this.editingDomain = domain;
		this.options = options == null ? new HashMap<Object, Object>() : new HashMap<Object, Object>(options);
	}

	public TransactionalEditingDomain getEditingDomain() {
		return editingDomain;
	}

	public Map<Object, Object> getOptions() {
		return options;
	}

	/** The workspace files of the objects' resources. */
	public static List<IFile> getWorkspaceFiles(EObject eObject) {
		return getWorkspaceFiles(Collections.singletonList(eObject));
	}

	public static List<IFile> getWorkspaceFiles(Collection<?> eObjects) {
		List<IFile> files = new ArrayList<IFile>();
		for (Object o : eObjects) {
			if (o instanceof EObject && ((EObject) o).eResource() != null) {
				IFile file = WorkspaceSynchronizer.getFile(((EObject) o).eResource());
				if (file != null && !files.contains(file)) {
					files.add(file);
				}
			}
		}
		return files;
	}

	@Override
	public IStatus execute(IProgressMonitor monitor, IAdaptable info) throws ExecutionException {
		InternalTransaction tx = begin(options);
		CommandResult result;
		try {
			result = doExecuteWithResult(monitor, info);
		} catch (ExecutionException e) {
			tx.rollback();
			throw e;
		} catch (RuntimeException e) {
			tx.rollback();
			throw new ExecutionException(String.valueOf(e.getMessage()), e);
		}
		setResult(result);
		IStatus status = statusOf(result);
		if (status.getSeverity() >= IStatus.ERROR || status.getSeverity() == IStatus.CANCEL) {
			tx.rollback();
			return status;
		}
		try {
			tx.commit();
		} catch (RollbackException e) {
			setResult(new CommandResult(e.getStatus()));
			return e.getStatus();
		}
		change = tx.getChangeDescription();
		return status;
	}

	private InternalTransaction begin(Map<?, ?> txOptions) throws ExecutionException {
		try {
			return ((InternalTransactionalEditingDomain) editingDomain).startTransaction(false, txOptions);
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
			throw new ExecutionException(String.valueOf(e.getMessage()), e);
		}
	}

	private static IStatus statusOf(CommandResult result) {
		return result == null || result.getStatus() == null ? Status.OK_STATUS : result.getStatus();
	}

	@Override
	public boolean canUndo() {
		return change != null;
	}

	@Override
	public boolean canRedo() {
		return change != null;
	}

	@Override
	public IStatus undo(IProgressMonitor monitor, IAdaptable info) throws ExecutionException {
		return inUndoRedoTransaction(true, monitor, info);
	}

	@Override
	public IStatus redo(IProgressMonitor monitor, IAdaptable info) throws ExecutionException {
		return inUndoRedoTransaction(false, monitor, info);
	}

	private IStatus inUndoRedoTransaction(boolean undo, IProgressMonitor monitor, IAdaptable info)
			throws ExecutionException {
		Map<Object, Object> undoOptions = new HashMap<Object, Object>(options);
		undoOptions.put(Transaction.OPTION_IS_UNDO_REDO_TRANSACTION, Boolean.TRUE);
		undoOptions.put(Transaction.OPTION_NO_TRIGGERS, Boolean.TRUE);
		InternalTransaction tx = begin(undoOptions);
		IStatus status;
		try {
			status = undo ? doUndo(monitor, info) : doRedo(monitor, info);
		} catch (ExecutionException e) {
			tx.rollback();
			throw e;
		} catch (RuntimeException e) {
			tx.rollback();
			throw new ExecutionException(String.valueOf(e.getMessage()), e);
		}
		try {
			tx.commit();
		} catch (RollbackException e) {
			return e.getStatus();
		}
		return status;
	}

	/** Applies the recorded changes in reverse, then {@link #doUndoWithResult}. */
	protected IStatus doUndo(IProgressMonitor monitor, IAdaptable info) throws ExecutionException {
		if (change != null) {
			change.applyAndReverse();
		}
		setResult(doUndoWithResult(monitor, info));
		return statusOf(getCommandResult());
	}

	/** Applies the recorded changes again, then {@link #doRedoWithResult}. */
	protected IStatus doRedo(IProgressMonitor monitor, IAdaptable info) throws ExecutionException {
		if (change != null) {
			change.applyAndReverse();
		}
		setResult(doRedoWithResult(monitor, info));
		return statusOf(getCommandResult());
	}

	@Override
	protected CommandResult doUndoWithResult(IProgressMonitor monitor, IAdaptable info) throws ExecutionException {
		return getCommandResult();
	}

	@Override
	protected CommandResult doRedoWithResult(IProgressMonitor monitor, IAdaptable info) throws ExecutionException {
		return getCommandResult();
	}

	@Override
	public void dispose() {
		change = null;
		super.dispose();
	}
}
