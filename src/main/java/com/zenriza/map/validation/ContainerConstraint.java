/*
 * Validation constraint for map containers that hands the checks to a new
 * ContainerConstraintVisitor on each call and wraps the problems it collects in a
 * ProblemValidationStatus on the container's map reference. Non-container targets and problem-free
 * containers get a plain success status, and an exception from the visitor becomes an ERROR
 * status.
 */
package com.zenriza.map.validation;

import com.zenriza.map.IContainer;
import com.zenriza.map.IReferencable;
import com.zenriza.map.validation.ProblemValidationStatus.ProblemEntry;

import java.util.Set;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.validation.AbstractModelConstraint;
import org.eclipse.emf.validation.IValidationContext;

public class ContainerConstraint extends AbstractModelConstraint {

	Logger logger =  LogManager.getLogger(ContainerConstraint.class);

	@Override
	public IStatus validate(IValidationContext ctx) {
		EObject eObj = ctx.getTarget();
		if (eObj instanceof IContainer) {
			IContainer container = (IContainer) eObj;
			// A fresh visitor is needed on each call because it accumulates problems and gathered
			// state in its fields.
			ContainerConstraintVisitor visitor = new ContainerConstraintVisitor(container);
			try {
				Set<ProblemEntry> problems = visitor.visit();
				if (!problems.isEmpty()) {
					return new ProblemValidationStatus((EObject) ((IReferencable) container).getMapReference(), null,
							problems);
				}
			} catch (Exception t) {
				return new Status(IStatus.ERROR, "com.zenriza.gmf.map",
						getClass().getName() + " Validation failed ", t);
			}
		}

		return ctx.createSuccessStatus();
	}

}
