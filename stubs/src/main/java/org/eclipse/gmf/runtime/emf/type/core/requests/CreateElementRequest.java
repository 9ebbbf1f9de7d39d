// Stand-in for the GMF runtime class org.eclipse.gmf.runtime.emf.type.core.requests.CreateElementRequest (called members only).
package org.eclipse.gmf.runtime.emf.type.core.requests;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.emf.transaction.TransactionalEditingDomain;
import org.eclipse.gmf.runtime.emf.type.core.IElementType;

/** A request to create an element of a type in a container. */
public class CreateElementRequest extends AbstractEditCommandRequest {

	private EObject container;
	private final IElementType elementType;
	private EReference containmentFeature;
	private EObject newElement;

	public CreateElementRequest(TransactionalEditingDomain editingDomain, EObject container, IElementType elementType,
			EReference containmentFeature) {
		super(editingDomain);
		this.container = container;
		this.elementType = elementType;
		this.containmentFeature = containmentFeature;
	}

	public CreateElementRequest(TransactionalEditingDomain editingDomain, EObject container, IElementType elementType) {
		this(editingDomain, container, elementType, null);
	}

	public CreateElementRequest(EObject container, IElementType elementType, EReference containmentFeature) {
		this(domainOf(container), container, elementType, containmentFeature);
	}

	public CreateElementRequest(EObject container, IElementType elementType) {
		this(domainOf(container), container, elementType, null);
	}

	public CreateElementRequest(IElementType elementType) {
		this(null, null, elementType, null);
	}

	public EObject getContainer() {
		return container;
	}

	public void setContainer(EObject container) {
		this.container = container;
		if (getEditingDomain() == null) {
			setEditingDomain(domainOf(container));
		}
	}

	public IElementType getElementType() {
		return elementType;
	}

	public EReference getContainmentFeature() {
		return containmentFeature;
	}

	public void setContainmentFeature(EReference containmentFeature) {
		this.containmentFeature = containmentFeature;
	}

	public EObject getNewElement() {
		return newElement;
	}

	public void setNewElement(EObject newElement) {
		this.newElement = newElement;
	}

	public Object getEditHelperContext() {
		return container;
	}
}
