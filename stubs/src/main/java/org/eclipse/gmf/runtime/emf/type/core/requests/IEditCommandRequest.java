// Stand-in for the GMF runtime interface org.eclipse.gmf.runtime.emf.type.core.requests.IEditCommandRequest (called members only).
package org.eclipse.gmf.runtime.emf.type.core.requests;

import java.util.Map;

import org.eclipse.emf.transaction.TransactionalEditingDomain;

/** A request to edit the model, answered by the edit helper of the element type of its context. */
public interface IEditCommandRequest {

	TransactionalEditingDomain getEditingDomain();

	Map<Object, Object> getParameters();

	Object getParameter(String name);

	void setParameter(String name, Object value);

	void addParameters(Map<?, ?> parameters);

	String getLabel();

	void setLabel(String label);

	/** The object or element type whose edit helper answers this request. */
	Object getEditHelperContext();
}
