package com.zenriza.ui.custom.out.patch;

import org.eclipse.gmf.runtime.diagram.ui.editpolicies.XYLayoutEditPolicy;

/**
 * The layout policy of the process diagrams; they override the commands moving and resizing
 * children.
 */
public class XYLayoutEditPolicyPatch extends XYLayoutEditPolicy {
}
