// Stand-in for the EMF Transaction library interface org.eclipse.emf.transaction.TransactionalCommandStack.
package org.eclipse.emf.transaction;

import java.util.Map;

import org.eclipse.emf.common.command.Command;
import org.eclipse.emf.common.command.CommandStack;

/** A command stack that executes, undoes and redoes each command in a read-write transaction. */
public interface TransactionalCommandStack extends CommandStack {

	void execute(Command command, Map<?, ?> options) throws InterruptedException, RollbackException;

	void setExceptionHandler(ExceptionHandler handler);

	ExceptionHandler getExceptionHandler();
}
