// Stand-in for the EMF Transaction library interface org.eclipse.emf.transaction.impl.InternalTransaction.
package org.eclipse.emf.transaction.impl;

import java.util.List;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.transaction.Transaction;

/** The transaction as the editing domain and the commands see it. */
public interface InternalTransaction extends Transaction {

	InternalTransactionalEditingDomain getInternalDomain();

	/** The notifications of this transaction so far (nested ones' included once they committed). */
	List<Notification> getNotifications();

	void add(Notification notification);
}
