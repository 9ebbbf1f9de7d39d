// Stand-in for the EMF Transaction library class org.eclipse.emf.transaction.RollbackException.
package org.eclipse.emf.transaction;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;

/** Thrown when a transaction was rolled back instead of committed. */
public class RollbackException extends Exception {

	private static final long serialVersionUID = 1L;

	private final IStatus status;

	public RollbackException(IStatus status) {
		super(status.getMessage(), status.getException());
		this.status = status;
	}

	public RollbackException(String message) {
		this(new Status(IStatus.ERROR, "org.eclipse.emf.transaction", message)); //$NON-NLS-1$
	}

	public IStatus getStatus() {
		return status;
	}
}
