// Stand-in for the GMF runtime class org.eclipse.gmf.runtime.diagram.ui.editpolicies.ResizableShapeEditPolicy.
package org.eclipse.gmf.runtime.diagram.ui.editpolicies;

import org.eclipse.gef.Request;
import org.eclipse.gef.commands.Command;

/** The resizable selection/drag policy of shapes. */
public class ResizableShapeEditPolicy extends org.eclipse.gef.editpolicies.ResizableEditPolicy {

	protected Command getAutoSizeCommand(Request request) {
		return null;
	}
}
