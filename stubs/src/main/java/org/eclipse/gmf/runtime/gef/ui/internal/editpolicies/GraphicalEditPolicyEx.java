// Stand-in for the GMF runtime class org.eclipse.gmf.runtime.gef.ui.internal.editpolicies.GraphicalEditPolicyEx.
package org.eclipse.gmf.runtime.gef.ui.internal.editpolicies;

import org.eclipse.gef.editpolicies.GraphicalEditPolicy;

/** A graphical edit policy that its host refreshes. */
public class GraphicalEditPolicyEx extends GraphicalEditPolicy {

	public void refresh() {
	}

	@Override
	public org.eclipse.gef.GraphicalEditPart getHost() {
		return (org.eclipse.gef.GraphicalEditPart) super.getHost();
	}
}
