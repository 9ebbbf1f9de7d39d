// Stand-in for the EMF Workspace library interface org.eclipse.emf.workspace.IWorkspaceCommandStack.
package org.eclipse.emf.workspace;

import org.eclipse.core.commands.operations.IOperationHistory;
import org.eclipse.core.commands.operations.IUndoContext;
import org.eclipse.emf.transaction.TransactionalCommandStack;

/** A transactional command stack whose commands are operations of an operation history. */
public interface IWorkspaceCommandStack extends TransactionalCommandStack {

	IOperationHistory getOperationHistory();

	IUndoContext getDefaultUndoContext();
}
