/*
 * Carries the results of one constraint check as a set of ProblemEntry records about one target
 * EObject, with optional child statuses. The severity is always OK as constructed, so findings are
 * read from the result locus rather than from the severity. The result set is kept by reference,
 * so callers can add entries after the status is built.
 */
package com.zenriza.map.validation;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import javax.xml.namespace.QName;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.validation.model.IConstraintStatus;
import org.eclipse.emf.validation.model.IModelConstraint;

/**
 * EMF VIP constraint status stating problems as {@link ProblemEntry}
 * 
 */
public class ProblemValidationStatus extends Status implements IConstraintStatus {

	private final EObject target;
	private final IModelConstraint constraint;
	private final Set<ProblemEntry> results;
	/**
	 * As a record, two entries with the same code and message are equal, which is what lets
	 * HashSets merge duplicates.
	 */
	public record ProblemEntry(QName problemCode,String message){}
	
	private final List<IStatus> children = new ArrayList<IStatus>();

	/**
	 * The target is cast to EObject here, so passing a non-EObject fails with a ClassCastException
	 * at construction.
	 */
	ProblemValidationStatus(Object target, IModelConstraint constraint,
			Set<ProblemEntry> results) {
		super(IStatus.OK, "com.gmf.map", 0, "", null);
		// the map reference of an item (raw IReferencable gives it as an Object)
		this.target = (EObject) target;
		this.constraint = constraint;
		this.results = results;
	}

	public void addChild(IStatus status) {
		if (status != null)
			children.add(status);
	}

	public IStatus[] getChildren() {
		return children.toArray(new IStatus[children.size()]);
	}

	public IModelConstraint getConstraint() {
		return constraint;
	}

	public EObject getTarget() {
		return target;
	}

	/**
	 * Returns the stored set itself, not a copy; OperatorConstraint and TargetFilterConstraint add
	 * their entries through it.
	 */
	public Set getResultLocus() {
		return results;
	}

	/**
	 * The status reports itself as a multi-status only once at least one non-null child has been
	 * added.
	 */
	public boolean isMultiStatus() {
		return !children.isEmpty();
	}
}
