/*
 * Checks an Action's name change: if setting the name would give the Action the same name as
 * another Action in its container, it reports an error.
 */
package com.zenriza.gmf.process.constraints;

import com.zenriza.gmf.proc.Action;
import com.zenriza.gmf.proc.ProcPackage;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.validation.AbstractModelConstraint;
import org.eclipse.emf.validation.IValidationContext;

public class ActionNameConstraint extends AbstractModelConstraint {

	@Override
	public IStatus validate(IValidationContext ctx) {
		// Any other event type or feature passes unchecked.
		if(ctx.getEventType().toNotificationType() == Notification.SET &&
		   ctx.getFeature().equals(ProcPackage.eINSTANCE.getAction_Name())) {
			
			Object value = ctx.getFeatureNewValue();
			Action context = (Action)ctx.getTarget();
			// A cleared name or a missing target is not checked.
			if(value == null || context == null) {
				return Status.OK_STATUS;
			}
						
			// Only direct siblings in the same container are compared; nested elements are not
			// searched.
			for(EObject element : context.eContainer().eContents()) {
				// The target is skipped so it never clashes with itself.
				if(element == context) {
					continue;
				}
				
				if(element instanceof Action) {
					Action action = (Action)element;
					if(value.equals(action.getName())) {
						return new Status(IStatus.ERROR, "com.zenriza.gmf.proc", Messages.ActionNameConstraint_1); //$NON-NLS-1$
					}
				}
			}
		}
		
		return Status.OK_STATUS;
	}

}
