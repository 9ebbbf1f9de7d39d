/*
 * Keeps CreationEditPolicy's creation behaviour but refuses reparenting: getReparentCommand yields
 * no command and shouldReparent always returns false.
 */
package com.zenriza.gmf.map.diagram.custom.edit.policies;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.gef.commands.Command;
import org.eclipse.gef.requests.ChangeBoundsRequest;
import org.eclipse.gmf.runtime.diagram.ui.editpolicies.CreationEditPolicy;

public class UnreparentableCreationEditPolicy extends CreationEditPolicy {

	@Override
	protected Command getReparentCommand(ChangeBoundsRequest request) {
		return null;
	}
	
	@Override
	protected boolean shouldReparent(EObject element, EObject newContext) {
		return false;
	}

}
