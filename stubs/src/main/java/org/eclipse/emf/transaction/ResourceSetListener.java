// Stand-in for the EMF Transaction library interface org.eclipse.emf.transaction.ResourceSetListener.
package org.eclipse.emf.transaction;

import org.eclipse.emf.common.command.Command;

/**
 * Told of the changes of a transaction: before its commit (may answer a trigger command that
 * runs in the same transaction, or throw {@link RollbackException}) and after it.
 */
public interface ResourceSetListener {

	NotificationFilter getFilter();

	Command transactionAboutToCommit(ResourceSetChangeEvent event) throws RollbackException;

	void resourceSetChanged(ResourceSetChangeEvent event);

	/** True: told once before the outermost commit with all notifications, nested ones included. */
	boolean isAggregatePrecommitListener();

	boolean isPrecommitOnly();

	boolean isPostcommitOnly();
}
