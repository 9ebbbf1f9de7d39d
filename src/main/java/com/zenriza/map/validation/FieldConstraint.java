/*
 * Checks a logical field, given directly or through its RLogicalField reference, and attaches each
 * finding as a child of one ProblemValidationStatus on the field's map reference. A scan of its
 * expressions detects a mix of set and unset expressions. A Field is further checked for
 * target-mapping support and a stale full alias. A used QueryField is flagged when it has no
 * expression. The parent status is returned even with no children, and any Throwable becomes an
 * error status.
 */
package com.zenriza.map.validation;

import static java.util.Collections.singleton;

import com.zenriza.map.Expression;
import com.zenriza.map.Field;
import com.zenriza.map.ILogicalField;
import com.zenriza.map.IReferencable;
import com.zenriza.map.MapPackage;
import com.zenriza.map.QueryField;
import com.zenriza.map.ref.RField;
import com.zenriza.map.ref.RLogicalField;
import com.zenriza.map.ref.RProblem;
import com.zenriza.map.util.synchro.updaters.impl.FieldUpdater;
import com.zenriza.map.validation.ProblemValidationStatus.ProblemEntry;

import java.util.HashSet;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.validation.AbstractModelConstraint;
import org.eclipse.emf.validation.IValidationContext;

public class FieldConstraint extends AbstractModelConstraint {

	@Override
	public IStatus validate(final IValidationContext ctx) {
		try {
			EObject eObj = ctx.getTarget();

			if (eObj instanceof RLogicalField || eObj instanceof ILogicalField) {
				ILogicalField field = eObj instanceof RLogicalField ? (ILogicalField) ((RLogicalField) eObj).getDataModel() : (ILogicalField) eObj;

				// The parent starts with an empty entry set; findings are added only as children.
				ProblemValidationStatus ms = new ProblemValidationStatus(((IReferencable) field).getMapReference(), null, new HashSet<>());

				boolean hasEmpty = false;
				boolean hasMapped = false;
				boolean warningNotExpressionAllSet = false;
				// Null or whitespace-only counts as empty, and the warning needs both kinds in
				// either order. For example, ["a", ""] sets hasMapped, then the empty entry sees
				// hasMapped and breaks with the warning. ["", "a"] marks hasEmpty, then the mapped
				// entry breaks with the warning. All-empty sets neither hasMapped nor the warning.
				for (Expression exp : field.getExpression()) {
					if (exp.getExpression() == null || exp.getExpression().trim().isEmpty()) {
						hasEmpty = true;
						if (hasMapped)
							warningNotExpressionAllSet = true;
						else
							continue;
						// Reached only after the warning is set, because the else branch continues
						// past it.
						break;
					} else {
						hasMapped = true;

						if (hasEmpty) {
							warningNotExpressionAllSet = true;
							break;
						} else
							continue;
					}

				}

				if (field instanceof Field) {

					// Asked only when at least one expression is non-empty; the field's evaluator
					// decides whether the field can be a mapping target.
					if (hasMapped && !((Field) field).getAPI().getMdEvaluator().supportTargetMapping((Field) field)) {
						ms.addChild(new ProblemValidationStatus(((IReferencable) field).getMapReference(), null, singleton(new ProblemEntry(RProblem.ERROR_FIELD_TECH_NO_TARGET, field.getFullPath()))));
					}

					// The alias check runs only for fields that have usages, and a null full alias
					// is never flagged. A non-null alias is compared against the one FieldUpdater
					// derives for the field.
					if (!((Field) field).getMapReference().getUsage().isEmpty()) {
						String fullAlias = ((Field) field).getFullAlias();
						if (fullAlias != null && (!fullAlias.equals(FieldUpdater.getFullAlias((Field) field)))) {
							ms.addChild(new ProblemValidationStatus(((IReferencable) field).getMapReference(), null, singleton(new ProblemEntry(RProblem.WARNING_FIELD_WRONG_FULL_ALIAS, null))));
						}
					}

				}

				if (field instanceof QueryField && (!((QueryField) field).getMapReference().getUsage().isEmpty())) {
					// A used query field with no non-empty expression is an error, unless it is
					// held as an Inliner's output field.
					if (!hasMapped && field.eContainingFeature() != MapPackage.eINSTANCE.getInliner_OutputField()) {
						ms.addChild(new ProblemValidationStatus(((IReferencable) field).getMapReference(), null, singleton(new ProblemEntry(RProblem.ERROR_QUERY_FIELD_NOT_DEFINED, null))));
					}
				}

				if (warningNotExpressionAllSet) {
					ms.addChild(new ProblemValidationStatus(((IReferencable) field).getMapReference(), null, singleton(new ProblemEntry(RProblem.WARNING_FIELD_NOT_MAPPED_IN_ALL_SET, null))));
				}

				// Returned whether or not any child was added.
				return ms;
			}
		} catch (Throwable t) {
			return new Status(IStatus.ERROR, "com.zenriza.gmf.map", getClass().getName() + " Validation failed ", t); //$NON-NLS-1$ //$NON-NLS-2$
		}
		return ctx.createSuccessStatus();
	}

}
