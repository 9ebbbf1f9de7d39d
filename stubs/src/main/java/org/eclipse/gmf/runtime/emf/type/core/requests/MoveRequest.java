// Stand-in for the GMF runtime class org.eclipse.gmf.runtime.emf.type.core.requests.MoveRequest (called members only).
package org.eclipse.gmf.runtime.emf.type.core.requests;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.emf.transaction.TransactionalEditingDomain;

/** A request to move elements into a target container (each with its feature, or a default one). */
public class MoveRequest extends AbstractEditCommandRequest {

	private final EObject targetContainer;
	private final Map<EObject, EReference> elementsToMove = new LinkedHashMap<EObject, EReference>();

	public MoveRequest(TransactionalEditingDomain editingDomain, EObject targetContainer, List<?> elementsToMove) {
		super(editingDomain);
		this.targetContainer = targetContainer;
		for (Object o : elementsToMove) {
			this.elementsToMove.put((EObject) o, null);
		}
	}

	public MoveRequest(EObject targetContainer, EObject elementToMove) {
		super(domainOf(targetContainer));
		this.targetContainer = targetContainer;
		this.elementsToMove.put(elementToMove, null);
	}

	public EObject getTargetContainer() {
		return targetContainer;
	}

	public Map<EObject, EReference> getElementsToMove() {
		return elementsToMove;
	}

	public Object getEditHelperContext() {
		return targetContainer;
	}
}
