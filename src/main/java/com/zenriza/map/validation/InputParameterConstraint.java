/*
 * Flags an input parameter whose name equals that of another parameter of the same Map or the
 * alias of one of that Map's variables. For a parameter target a ProblemValidationStatus is always
 * returned, with an empty set when there is no conflict.
 */
package com.zenriza.map.validation;

import com.zenriza.map.InputParameter;
import com.zenriza.map.Map;
import com.zenriza.map.Variable;
import com.zenriza.map.ref.RParameter;
import com.zenriza.map.ref.RProblem;
import com.zenriza.map.validation.ProblemValidationStatus.ProblemEntry;

import java.util.HashSet;
import java.util.Set;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.validation.AbstractModelConstraint;
import org.eclipse.emf.validation.IValidationContext;

public class InputParameterConstraint extends AbstractModelConstraint {

	@Override
	public IStatus validate(final IValidationContext ctx) {

		try {

			EObject eObj = ctx.getTarget();

			if (eObj instanceof RParameter || eObj instanceof InputParameter) {
				// A reference is unwrapped so both cases are checked on the InputParameter model.
				InputParameter in = eObj instanceof RParameter ? (InputParameter) ((RParameter) eObj).getDataModel() : (InputParameter) eObj;

				
					Set<ProblemEntry> l = new HashSet<>();
					// The parameter is skipped by identity so it never matches itself. A parameter
					// with a null name makes equals throw NullPointerException, which the catch
					// turns into an error status.
					for (InputParameter p : ((Map) in.eContainer()).getInputParameter()) {
						if (p != in && p.getName().equals(in.getName())) {
							l.add(new ProblemEntry(RProblem.ERROR_CONFLICTED_PARAMETER_NAME, null));
							// One conflict is enough, since every match adds the same problem.
							break;
						}
					}
					// Variables are scanned only when no parameter conflicts, so the set holds at
					// most one entry.
					if (l.isEmpty()) {
						for (Variable p : ((Map) in.eContainer()).getVariable()) {
							// Variables without an alias cannot conflict and are skipped.
							if (p.getAlias() != null && p.getAlias().equals(in.getName())) {
								l.add(new ProblemEntry(RProblem.ERROR_CONFLICTED_PARAMETER_NAME, null));
								break;
							}
						}
					}

					// Returned even when l is empty, giving a status with no entries rather than a
					// success status.
					return new ProblemValidationStatus(in.getMapReference(), null, l);
				
			}
		} catch (Throwable t) { // One validation shall not stop the entire validation
			return new Status(IStatus.ERROR, "com.zenriza.gmf.map", getClass().getName() + " Validation failed ", t); //$NON-NLS-1$ //$NON-NLS-2$
		}

		return ctx.createSuccessStatus();
	}
}
