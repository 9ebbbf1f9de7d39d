// Stand-in for the GMF runtime class org.eclipse.gmf.runtime.diagram.ui.editpolicies.ListItemComponentEditPolicy.
package org.eclipse.gmf.runtime.diagram.ui.editpolicies;

/** The component policy of an item of a list compartment. */
public class ListItemComponentEditPolicy extends ComponentEditPolicy {
}
