// Stand-in for the GMF runtime class org.eclipse.gmf.runtime.diagram.ui.editpolicies.LayoutEditPolicy.
package org.eclipse.gmf.runtime.diagram.ui.editpolicies;

import org.eclipse.gef.Request;
import org.eclipse.gef.commands.Command;

/** A layout edit policy whose subclasses give the child policies and the create/move commands. */
public abstract class LayoutEditPolicy extends org.eclipse.gef.editpolicies.LayoutEditPolicy {

	@Override
	protected Command getDeleteDependantCommand(Request request) {
		return null;
	}
}
