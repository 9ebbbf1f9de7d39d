// Stand-in for the EMF Transaction library interface org.eclipse.emf.transaction.RunnableWithResult.
package org.eclipse.emf.transaction;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;

/** A runnable that hands back a result, for {@link TransactionalEditingDomain#runExclusive(Runnable)}. */
public interface RunnableWithResult<T> extends Runnable {

	T getResult();

	void setStatus(IStatus status);

	IStatus getStatus();

	/** Keeps the result and the status; subclasses implement {@link Runnable#run()}. */
	abstract class Impl<T> implements RunnableWithResult<T> {
		private T result;
		private IStatus status = Status.OK_STATUS;

		public T getResult() {
			return result;
		}

		protected void setResult(T result) {
			this.result = result;
		}

		public void setStatus(IStatus status) {
			this.status = status;
		}

		public IStatus getStatus() {
			return status;
		}
	}
}
