// Stand-in for the GMF runtime class org.eclipse.gmf.runtime.diagram.ui.editpolicies.ResizableCompartmentEditPolicy.
package org.eclipse.gmf.runtime.diagram.ui.editpolicies;

import java.util.ArrayList;
import java.util.List;

/** The selection policy of a compartment (with its collapse handles). */
public class ResizableCompartmentEditPolicy extends ResizableShapeEditPolicy {

	@SuppressWarnings("rawtypes")

	protected List createCollapseHandles() {
		return new ArrayList<Object>();
	}
}
