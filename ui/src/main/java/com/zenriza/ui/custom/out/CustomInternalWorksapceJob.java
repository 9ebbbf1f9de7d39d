package com.zenriza.ui.custom.out;

import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.commands.operations.IOperationHistory;
import org.eclipse.core.commands.operations.IUndoableOperation;
import org.eclipse.core.resources.WorkspaceJob;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.ui.PlatformUI;

/**
 * Workspace job that executes an undoable operation through the workbench's operation history, so
 * the user can undo it afterwards from the Edit menu.
 */
public class CustomInternalWorksapceJob extends WorkspaceJob {

	private final IUndoableOperation operation;

	public CustomInternalWorksapceJob(String name, IUndoableOperation operation) {
		super(name);
		this.operation = operation;
	}

	@Override
	public IStatus runInWorkspace(IProgressMonitor monitor) {
		IOperationHistory history = PlatformUI.getWorkbench().getOperationSupport().getOperationHistory();
		try {
			return history.execute(operation, monitor, null);
		} catch (ExecutionException e) {
			return new Status(IStatus.ERROR, Activator.PLUGIN_ID, e.getMessage(), e);
		}
	}
}
