// Stand-in for the EMF Transaction library interface org.eclipse.emf.transaction.impl.InternalTransactionalEditingDomain.
package org.eclipse.emf.transaction.impl;

import java.util.Map;

import org.eclipse.emf.common.notify.Notification;

import org.eclipse.emf.transaction.TransactionalEditingDomain;

/** The editing domain as its transactions and commands see it. */
public interface InternalTransactionalEditingDomain extends TransactionalEditingDomain {

	/** Opens a transaction owned by the calling thread, nested in its active one if any; waits for other threads'. */
	InternalTransaction startTransaction(boolean readOnly, Map<?, ?> options) throws InterruptedException;

	InternalTransaction getActiveTransaction();

	/** Tells the post-commit listeners of one notification that happened outside any transaction. */
	void broadcastUnbatched(Notification notification);
}
