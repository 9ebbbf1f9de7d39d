/*
 * Validates a Filter and reports each problem found on its map reference. A filter that is both
 * aggregate and qualify is flagged. A qualify filter also gets one entry for each item
 * ClauseHelper.supportQualify reports, named by that item's template. Success is returned when
 * nothing is found, and an error status when anything is thrown.
 */
package com.zenriza.map.validation;

import com.zenriza.map.Filter;
import com.zenriza.map.ref.RProblem;
import com.zenriza.map.util.ClauseHelper;
import com.zenriza.map.validation.ProblemValidationStatus.ProblemEntry;

import java.util.HashSet;
import java.util.Set;
import java.util.stream.Collectors;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.validation.AbstractModelConstraint;
import org.eclipse.emf.validation.IValidationContext;

public class FilterConstraint extends AbstractModelConstraint {

	@Override
	public IStatus validate(final IValidationContext ctx) {

		try {
			Set<ProblemEntry> l = new HashSet<>();
			EObject eObj = ctx.getTarget();

			if (eObj instanceof Filter) {
				Filter filter = (Filter) eObj;

				if (!l.isEmpty()) {
					return new ProblemValidationStatus(filter, null, l);
				}

				// Flagging both flags does not stop the qualify check below, so the two kinds of
				// entries can accumulate in one status.
				if (filter.isAggregate() && filter.isQualify()) {
					l.add(new ProblemEntry(RProblem.ERROR_FILTER_QUALIFY_AND_AGGREGATE, null));
				}
				if (filter.isQualify()) {
					// Each reported item becomes an entry carrying its problem and the name of its
					// template.
					l.addAll(ClauseHelper.supportQualify(filter).stream().map(w -> new ProblemEntry(w.getProblem(), w.getTemplate().getName())).collect(Collectors.toList()));
				}

				if (!l.isEmpty()) {
					return new ProblemValidationStatus(filter.getMapReference(), null, l);
				}
			}
		} catch (Throwable t) {
			return new Status(IStatus.ERROR, "com.zenriza.gmf.map", getClass().getName() + " Validation failed ", t); //$NON-NLS-1$ //$NON-NLS-2$
		}
		return ctx.createSuccessStatus();

	}

}
