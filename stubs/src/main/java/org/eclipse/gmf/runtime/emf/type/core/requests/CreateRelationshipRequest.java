// Stand-in for the GMF runtime class org.eclipse.gmf.runtime.emf.type.core.requests.CreateRelationshipRequest (called members only).
package org.eclipse.gmf.runtime.emf.type.core.requests;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.emf.transaction.TransactionalEditingDomain;
import org.eclipse.gmf.runtime.emf.type.core.IElementType;

/** A request to create a relationship between a source and a target. */
public class CreateRelationshipRequest extends CreateElementRequest {

	public static final String SOURCE = "CreateRelationshipRequest.source"; //$NON-NLS-1$
	public static final String TARGET = "CreateRelationshipRequest.target"; //$NON-NLS-1$

	private EObject source;
	private EObject target;

	public CreateRelationshipRequest(TransactionalEditingDomain editingDomain, EObject container, EObject source,
			EObject target, IElementType elementType, EReference containmentFeature) {
		super(editingDomain, container, elementType, containmentFeature);
		this.source = source;
		this.target = target;
	}

	public CreateRelationshipRequest(TransactionalEditingDomain editingDomain, EObject container, EObject source,
			EObject target, IElementType elementType) {
		this(editingDomain, container, source, target, elementType, null);
	}

	public CreateRelationshipRequest(TransactionalEditingDomain editingDomain, EObject source, EObject target,
			IElementType elementType) {
		this(editingDomain, null, source, target, elementType, null);
	}

	public CreateRelationshipRequest(EObject source, EObject target, IElementType elementType) {
		this(domainOf(source), null, source, target, elementType, null);
	}

	public CreateRelationshipRequest(EObject container, EObject source, EObject target, IElementType elementType,
			EReference containmentFeature) {
		this(domainOf(container), container, source, target, elementType, containmentFeature);
	}

	public EObject getSource() {
		return source;
	}

	/** Sets the source; a request made without a domain takes the source's. */
	public void setSource(EObject source) {
		this.source = source;
		if (getEditingDomain() == null) {
			setEditingDomain(domainOf(source));
		}
	}

	public EObject getTarget() {
		return target;
	}

	public void setTarget(EObject target) {
		this.target = target;
	}

	@Override
	public Object getEditHelperContext() {
		return getContainer() != null ? getContainer() : source;
	}
}
