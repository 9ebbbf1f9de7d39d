/*
 * Check-box action used alongside the other sort actions. run writes "true" or "false" under the
 * inverse key of the container's sort annotation and refreshes. selectionChanged reads that value
 * back through isInverseMode to set the check state, and it disables the action for hierarchical
 * datastores just as the sort actions do.
 */
package com.zenriza.gmf.map.diagram.custom.actions;

import com.zenriza.map.Datastore;
import com.zenriza.map.IContainer;
import com.zenriza.map.ref.RDatastore;

import org.eclipse.emf.ecore.EAnnotation;
import org.eclipse.gmf.runtime.diagram.ui.editparts.GraphicalEditPart;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.viewers.ISelection;

/**
 * Toggles the inverse sort order stored in the sort annotation of the selected container.
 */
public class SortInverseAction extends AbstractSortFilterAction {

	public static final String INVERSE_MODE = "inverse";

	@Override
	public void run(IAction val) {
		// Both states are written explicitly, so turning the option off stores "false" instead of
		// removing the entry.
		if (val.isChecked()) {
			this.putDetail(INVERSE_MODE, "true");
		} else {
			this.putDetail(INVERSE_MODE, "false");
		}
		refresh();
	}

	/**
	 * True only when the stored detail is exactly the string "true"; a missing annotation, a
	 * missing entry or any other text, such as "TRUE", counts as not inverted.
	 */
	public static boolean isInverseMode(GraphicalEditPart gep) {
		EAnnotation annotation = getSortAnnotation(gep);
		if (annotation != null) {
			if (annotation.getDetails().get(INVERSE_MODE) != null) {
				if (annotation.getDetails().get(INVERSE_MODE).equals("true")) {
					return true;
				}
			}
		}
		return false;
	}

	@Override
	public void selectionChanged(IAction val, ISelection selection) {
		super.selectionChanged(val, selection);
		if (ed != null && editPart != null) {
			IContainer container = (IContainer) editPart.resolveSemanticElement();
			if (container instanceof Datastore && ((RDatastore) ((Datastore) container).getMapReference()).isHierarchical()) {
				val.setEnabled(false);
			} else {
				val.setEnabled(true);
				if (isInverseMode(editPart)) {
					val.setChecked(true);
				} else {
					val.setChecked(false);
				}
			}
		}
	}

}
