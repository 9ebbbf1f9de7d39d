// Stand-in for the GMF runtime class org.eclipse.gmf.runtime.emf.type.core.requests.DestroyRequest (called members only).
package org.eclipse.gmf.runtime.emf.type.core.requests;

import org.eclipse.emf.transaction.TransactionalEditingDomain;

/** A request to destroy something, with or without asking the user. */
public abstract class DestroyRequest extends AbstractEditCommandRequest {

	private boolean confirmationRequired;

	protected DestroyRequest(TransactionalEditingDomain editingDomain, boolean confirmationRequired) {
		super(editingDomain);
		this.confirmationRequired = confirmationRequired;
	}

	public boolean isConfirmationRequired() {
		return confirmationRequired;
	}

	public void setConfirm(boolean confirmationRequired) {
		this.confirmationRequired = confirmationRequired;
	}
}
