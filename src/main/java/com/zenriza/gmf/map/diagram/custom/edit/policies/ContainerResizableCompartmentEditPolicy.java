/*
 * Resizable compartment edit policy that returns no collapse handles, so its compartments show no
 * collapse control.
 */
package com.zenriza.gmf.map.diagram.custom.edit.policies;

import java.util.Collections;
import java.util.List;

import org.eclipse.gmf.runtime.diagram.ui.editpolicies.ResizableCompartmentEditPolicy;

public class ContainerResizableCompartmentEditPolicy extends ResizableCompartmentEditPolicy {
	protected List createCollapseHandles() {
		return Collections.EMPTY_LIST;
	}
}
