// Stand-in for the GMF runtime class org.eclipse.gmf.runtime.emf.type.core.requests.SetRequest (called members only).
package org.eclipse.gmf.runtime.emf.type.core.requests;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.transaction.TransactionalEditingDomain;

/** A request to set a feature of an element. */
public class SetRequest extends AbstractEditCommandRequest {

	private final EObject elementToEdit;
	private final EStructuralFeature feature;
	private final Object value;

	public SetRequest(TransactionalEditingDomain editingDomain, EObject elementToEdit, EStructuralFeature feature,
			Object value) {
		super(editingDomain);
		this.elementToEdit = elementToEdit;
		this.feature = feature;
		this.value = value;
	}

	public SetRequest(EObject elementToEdit, EStructuralFeature feature, Object value) {
		this(domainOf(elementToEdit), elementToEdit, feature, value);
	}

	public EObject getElementToEdit() {
		return elementToEdit;
	}

	public EStructuralFeature getFeature() {
		return feature;
	}

	public Object getValue() {
		return value;
	}

	public Object getEditHelperContext() {
		return elementToEdit;
	}
}
