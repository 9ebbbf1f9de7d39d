// Stand-in for the GMF runtime class org.eclipse.gmf.runtime.emf.type.core.requests.DestroyElementRequest (called members only).
package org.eclipse.gmf.runtime.emf.type.core.requests;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.transaction.TransactionalEditingDomain;

/** A request to destroy an element. */
public class DestroyElementRequest extends DestroyRequest {

	private EObject elementToDestroy;

	public DestroyElementRequest(TransactionalEditingDomain editingDomain, EObject elementToDestroy,
			boolean confirmationRequired) {
		super(editingDomain, confirmationRequired);
		this.elementToDestroy = elementToDestroy;
	}

	public DestroyElementRequest(TransactionalEditingDomain editingDomain, boolean confirmationRequired) {
		this(editingDomain, null, confirmationRequired);
	}

	public DestroyElementRequest(EObject elementToDestroy, boolean confirmationRequired) {
		this(domainOf(elementToDestroy), elementToDestroy, confirmationRequired);
	}

	public DestroyElementRequest(boolean confirmationRequired) {
		this(null, null, confirmationRequired);
	}

	public EObject getElementToDestroy() {
		return elementToDestroy;
	}

	public void setElementToDestroy(EObject elementToDestroy) {
		this.elementToDestroy = elementToDestroy;
		if (getEditingDomain() == null) {
			setEditingDomain(domainOf(elementToDestroy));
		}
	}

	public Object getEditHelperContext() {
		return elementToDestroy;
	}
}
