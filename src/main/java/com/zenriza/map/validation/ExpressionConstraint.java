/*
 * Validates an expression, given either directly or through its RExpression reference, by running
 * an ExpressionConstraintSourceVisitor over it. The visitor is scoped to the Map three containment
 * levels above the expression. Any problem entries it returns are wrapped in a
 * ProblemValidationStatus on the expression's map reference. An exception becomes an error status,
 * so validation as a whole continues.
 */
package com.zenriza.map.validation;

import com.zenriza.map.Expression;
import com.zenriza.map.Map;
import com.zenriza.map.ref.RExpression;
import com.zenriza.map.validation.ProblemValidationStatus.ProblemEntry;
import com.drarara.xdi.designer.core.services.IRegistryService;
import com.drarara.xdi.designer.core.utils.E4InjectorHelper;

import java.util.Set;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.validation.AbstractModelConstraint;
import org.eclipse.emf.validation.IValidationContext;

public class ExpressionConstraint extends AbstractModelConstraint {

	/**
	 * Fetched once when the constraint is created and handed to every visitor this instance
	 * builds.
	 */
	private IRegistryService registryService = E4InjectorHelper.getService(IRegistryService.class);

	@Override
	public IStatus validate(final IValidationContext ctx) {

		EObject eObj = ctx.getTarget();

		if (eObj instanceof RExpression || eObj instanceof Expression) {

			// An RExpression only wraps the model, so it is unwrapped and the rest of the method
			// works on the Expression itself.
			Expression expr = eObj instanceof RExpression ? (Expression) ((RExpression) eObj).getDataModel() : (Expression) eObj;
			RExpression ref = expr.getMapReference();

			final ProblemValidationStatus ms;

			// Try-with-resources closes the visitor on every path. The cast expects the expression
			// to sit three levels under a Map; any other nesting throws ClassCastException, which
			// is caught below.
			try (ExpressionConstraintSourceVisitor visitor = new ExpressionConstraintSourceVisitor((Map) expr.eContainer().eContainer().eContainer(), registryService)) {

				final Set<ProblemEntry> l = visitor.visit(expr);

				// An empty set falls through to the success status at the end.
				if (!l.isEmpty()) {
					ms = new ProblemValidationStatus(ref, null, l);
					return ms;
				}
			} catch (Exception t) {
				return new Status(IStatus.ERROR, "com.zenriza.gmf.map", getClass().getName() + " Validation failed ", t); //$NON-NLS-1$ //$NON-NLS-2$
			}
		}

		return ctx.createSuccessStatus();
	}

}
