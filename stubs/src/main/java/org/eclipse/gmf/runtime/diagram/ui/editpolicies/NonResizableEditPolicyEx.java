// Stand-in for the GMF runtime class org.eclipse.gmf.runtime.diagram.ui.editpolicies.NonResizableEditPolicyEx.
package org.eclipse.gmf.runtime.diagram.ui.editpolicies;

import org.eclipse.gef.Request;
import org.eclipse.gef.commands.Command;

/** A non-resizable selection/drag policy. */
public class NonResizableEditPolicyEx extends org.eclipse.gef.editpolicies.NonResizableEditPolicy {

	protected Command getAutoSizeCommand(Request request) {
		return null;
	}
}
