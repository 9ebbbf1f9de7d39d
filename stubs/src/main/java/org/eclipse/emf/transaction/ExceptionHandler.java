// Stand-in for the EMF Transaction library interface org.eclipse.emf.transaction.ExceptionHandler.
package org.eclipse.emf.transaction;

/** Told by a {@link TransactionalCommandStack} of what a command's execution threw. */
public interface ExceptionHandler {
	void handleException(Exception e);
}
