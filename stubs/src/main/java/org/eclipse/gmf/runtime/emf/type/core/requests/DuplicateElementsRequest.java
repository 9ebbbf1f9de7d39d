// Stand-in for the GMF runtime class org.eclipse.gmf.runtime.emf.type.core.requests.DuplicateElementsRequest (called members only).
package org.eclipse.gmf.runtime.emf.type.core.requests;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.transaction.TransactionalEditingDomain;

/** A request to duplicate elements; the map of every original to its duplicate is filled by the command. */
public class DuplicateElementsRequest extends AbstractEditCommandRequest {

	private final List<EObject> elementsToBeDuplicated;
	private Map<Object, Object> allDuplicatedElementsMap = new HashMap<Object, Object>();

	@SuppressWarnings("unchecked")
	public DuplicateElementsRequest(TransactionalEditingDomain editingDomain, List<?> elementsToBeDuplicated) {
		super(editingDomain);
		this.elementsToBeDuplicated = new ArrayList<EObject>((List<EObject>) elementsToBeDuplicated);
	}

	public List<EObject> getElementsToBeDuplicated() {
		return elementsToBeDuplicated;
	}

	public Map<Object, Object> getAllDuplicatedElementsMap() {
		return allDuplicatedElementsMap;
	}

	public void setAllDuplicatedElementsMap(Map<Object, Object> map) {
		this.allDuplicatedElementsMap = map;
	}

	/** The duplicate of the first element to duplicate, once made; null before. */
	public EObject getDuplicate() {
		return elementsToBeDuplicated.isEmpty() ? null : (EObject) allDuplicatedElementsMap.get(elementsToBeDuplicated.get(0));
	}

	public Object getEditHelperContext() {
		return elementsToBeDuplicated.isEmpty() ? null : elementsToBeDuplicated.get(0);
	}
}
