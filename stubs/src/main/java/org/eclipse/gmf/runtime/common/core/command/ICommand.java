// Stand-in for the GMF runtime interface org.eclipse.gmf.runtime.common.core.command.ICommand (called members only).
package org.eclipse.gmf.runtime.common.core.command;

import java.util.List;

import org.eclipse.core.commands.operations.IUndoableOperation;

/** An undoable operation that keeps the result of its last execution, undo or redo. */
public interface ICommand extends IUndoableOperation {

	CommandResult getCommandResult();

	@SuppressWarnings("rawtypes")

	List getAffectedFiles();

	ICommand compose(IUndoableOperation operation);

	ICommand reduce();
}
