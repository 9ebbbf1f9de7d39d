// Stand-in for the GMF runtime class org.eclipse.gmf.runtime.emf.type.core.requests.AbstractEditCommandRequest (called members only).
package org.eclipse.gmf.runtime.emf.type.core.requests;

import java.util.HashMap;
import java.util.Map;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.transaction.TransactionalEditingDomain;
import org.eclipse.emf.transaction.util.TransactionUtil;

/** Keeps the editing domain, the label and the parameters of an edit request. */
public abstract class AbstractEditCommandRequest implements IEditCommandRequest {

	private TransactionalEditingDomain editingDomain;
	private final Map<Object, Object> parameters = new HashMap<Object, Object>();
	private String label;

	protected AbstractEditCommandRequest(TransactionalEditingDomain editingDomain) {
		this.editingDomain = editingDomain;
	}

	public TransactionalEditingDomain getEditingDomain() {
		return editingDomain;
	}

	protected void setEditingDomain(TransactionalEditingDomain editingDomain) {
		this.editingDomain = editingDomain;
	}

	/** The domain of an object, for the constructors without one. */
	protected static TransactionalEditingDomain domainOf(EObject eObject) {
		return eObject == null ? null : TransactionUtil.getEditingDomain(eObject);
	}

	public Map<Object, Object> getParameters() {
		return parameters;
	}

	public Object getParameter(String name) {
		return parameters.get(name);
	}

	public void setParameter(String name, Object value) {
		parameters.put(name, value);
	}

	public void addParameters(Map<?, ?> newParameters) {
		parameters.putAll(newParameters);
	}

	public String getLabel() {
		return label;
	}

	public void setLabel(String label) {
		this.label = label;
	}
}
