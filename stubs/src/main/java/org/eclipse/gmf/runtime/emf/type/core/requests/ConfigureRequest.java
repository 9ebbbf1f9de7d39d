// Stand-in for the GMF runtime class org.eclipse.gmf.runtime.emf.type.core.requests.ConfigureRequest (called members only).
package org.eclipse.gmf.runtime.emf.type.core.requests;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.transaction.TransactionalEditingDomain;
import org.eclipse.gmf.runtime.emf.type.core.IElementType;

/** A request to configure a new element as an element of a type (answered with the type's advice). */
public class ConfigureRequest extends AbstractEditCommandRequest {

	private final EObject elementToConfigure;
	private final IElementType typeToConfigure;

	public ConfigureRequest(TransactionalEditingDomain editingDomain, EObject elementToConfigure,
			IElementType typeToConfigure) {
		super(editingDomain);
		this.elementToConfigure = elementToConfigure;
		this.typeToConfigure = typeToConfigure;
	}

	public ConfigureRequest(EObject elementToConfigure, IElementType typeToConfigure) {
		this(domainOf(elementToConfigure), elementToConfigure, typeToConfigure);
	}

	public EObject getElementToConfigure() {
		return elementToConfigure;
	}

	public IElementType getTypeToConfigure() {
		return typeToConfigure;
	}

	public Object getEditHelperContext() {
		return typeToConfigure;
	}
}
