// Stand-in for the GMF runtime class org.eclipse.gmf.runtime.emf.type.core.requests.DestroyReferenceRequest (called members only).
package org.eclipse.gmf.runtime.emf.type.core.requests;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.emf.transaction.TransactionalEditingDomain;

/** A request to remove a referenced object from a reference of a container. */
public class DestroyReferenceRequest extends DestroyRequest {

	private EObject container;
	private final EReference containingFeature;
	private EObject referencedObject;

	public DestroyReferenceRequest(TransactionalEditingDomain editingDomain, EObject container,
			EReference containingFeature, EObject referencedObject, boolean confirmationRequired) {
		super(editingDomain, confirmationRequired);
		this.container = container;
		this.containingFeature = containingFeature;
		this.referencedObject = referencedObject;
	}

	public DestroyReferenceRequest(EObject container, EReference containingFeature, EObject referencedObject,
			boolean confirmationRequired) {
		this(domainOf(container), container, containingFeature, referencedObject, confirmationRequired);
	}

	public EObject getContainer() {
		return container;
	}

	public void setContainer(EObject container) {
		this.container = container;
	}

	public EReference getContainingFeature() {
		return containingFeature;
	}

	public EObject getReferencedObject() {
		return referencedObject;
	}

	public void setReferencedObject(EObject referencedObject) {
		this.referencedObject = referencedObject;
	}

	public Object getEditHelperContext() {
		return container;
	}
}
