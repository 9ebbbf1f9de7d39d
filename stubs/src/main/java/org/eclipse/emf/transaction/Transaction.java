// Stand-in for the EMF Transaction library interface org.eclipse.emf.transaction.Transaction (called members only).
package org.eclipse.emf.transaction;

import java.util.Map;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.emf.ecore.change.ChangeDescription;

/** A unit of work on a {@link TransactionalEditingDomain}, owned by one thread. */
public interface Transaction {

	/** No pre-commit listener is told and no trigger runs. */
	String OPTION_NO_TRIGGERS = "no_triggers"; //$NON-NLS-1$

	/** Changes are not kept for undo. */
	String OPTION_NO_UNDO = "no_undo"; //$NON-NLS-1$

	/** No validation on commit. */
	String OPTION_NO_VALIDATION = "no_validation"; //$NON-NLS-1$

	/** The transaction may change the model even inside a read-only one. */
	String OPTION_UNPROTECTED = "unprotected"; //$NON-NLS-1$

	/** Set on the transactions that undo or redo a command. */
	String OPTION_IS_UNDO_REDO_TRANSACTION = "is_undo_redo_transaction"; //$NON-NLS-1$

	TransactionalEditingDomain getEditingDomain();

	Transaction getParent();

	Thread getOwner();

	boolean isReadOnly();

	Map<?, ?> getOptions();

	boolean isActive();

	void commit() throws RollbackException;

	void rollback();

	/** The changes made in this transaction, once it is closed; null before. */
	ChangeDescription getChangeDescription();

	IStatus getStatus();
}
