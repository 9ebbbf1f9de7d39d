// Stand-in for the GMF runtime class org.eclipse.gmf.runtime.diagram.ui.editparts.ListItemEditPart.
package org.eclipse.gmf.runtime.diagram.ui.editparts;

import org.eclipse.emf.ecore.EObject;

/** The edit part of an item of a list compartment. */
public abstract class ListItemEditPart extends GraphicalEditPart {

	protected ListItemEditPart(EObject model) {
		super(model);
	}
}
