// Stand-in for the GMF runtime class org.eclipse.gmf.runtime.emf.type.core.requests.ReorientRelationshipRequest (called members only).
package org.eclipse.gmf.runtime.emf.type.core.requests;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.transaction.TransactionalEditingDomain;

/** A request to move the source or the target end of a relationship. */
public class ReorientRelationshipRequest extends AbstractEditCommandRequest {

	public static final int REORIENT_SOURCE = 1;
	public static final int REORIENT_TARGET = 2;

	private final EObject relationship;
	private final EObject newRelationshipEnd;
	private final EObject oldRelationshipEnd;
	private final int direction;

	public ReorientRelationshipRequest(TransactionalEditingDomain editingDomain, EObject relationship,
			EObject newRelationshipEnd, EObject oldRelationshipEnd, int direction) {
		super(editingDomain);
		this.relationship = relationship;
		this.newRelationshipEnd = newRelationshipEnd;
		this.oldRelationshipEnd = oldRelationshipEnd;
		this.direction = direction;
	}

	public ReorientRelationshipRequest(EObject relationship, EObject newRelationshipEnd, EObject oldRelationshipEnd,
			int direction) {
		this(domainOf(relationship), relationship, newRelationshipEnd, oldRelationshipEnd, direction);
	}

	public EObject getRelationship() {
		return relationship;
	}

	public EObject getNewRelationshipEnd() {
		return newRelationshipEnd;
	}

	public EObject getOldRelationshipEnd() {
		return oldRelationshipEnd;
	}

	public int getDirection() {
		return direction;
	}

	public Object getEditHelperContext() {
		return relationship;
	}
}
