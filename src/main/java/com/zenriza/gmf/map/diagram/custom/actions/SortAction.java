/*
 * Radio-style sort menu action for the selected container, with each instance bound to one of the
 * two sort-mode ids. run stores the checked action's id under the sortMode detail of the shared
 * sort annotation and refreshes. selectionChanged then checks whichever action's id matches the
 * stored mode.
 */
package com.zenriza.gmf.map.diagram.custom.actions;

import com.zenriza.map.Datastore;
import com.zenriza.map.IContainer;
import com.zenriza.map.ref.RDatastore;

import org.eclipse.emf.ecore.EAnnotation;
import org.eclipse.gmf.runtime.diagram.ui.editparts.GraphicalEditPart;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.viewers.ISelection;

public class SortAction extends AbstractSortFilterAction {

	public final static String SORT_BY_NAME_ID = "com.zenriza.gmf.map.diagram.sort.name";
	public final static String SORT_BY_POSITION_ID = "com.zenriza.gmf.map.diagram.sort.position";

	final static String SORT_MODE = "sortMode";

	public SortAction() {
		super();
	}

	@Override
	public void run(IAction action) {
		// Unchecking does nothing, so the stored mode changes only when another sort action
		// becomes checked.
		if (action.isChecked()) {
			this.putDetail(SORT_MODE, action.getId());
			refresh();
		}
	}

	@Override
	public void selectionChanged(IAction val, ISelection selection) {
		super.selectionChanged(val, selection);
		if (ed != null && editPart != null) {
			IContainer container = (IContainer) editPart.resolveSemanticElement();
			// Sorting is switched off for a datastore whose map reference is hierarchical; every
			// other container enables it.
			if (container instanceof Datastore && ((RDatastore) ((Datastore) container).getMapReference()).isHierarchical()) {
				val.setEnabled(false);
			} else {
				val.setEnabled(true);
				if (val.getId().equals(getSortMode(editPart))) {
					val.setChecked(true);
				} else {
					val.setChecked(false);
				}
			}
		}
	}

	/**
	 * Falls back to sorting by position when the container has no sort annotation or when the
	 * annotation has no sortMode entry.
	 */
	public static String getSortMode(GraphicalEditPart gep) {
		EAnnotation annotation = getSortAnnotation(gep);
		if (annotation != null) {
			String str = annotation.getDetails().get(SORT_MODE);
			if (str == null) {
				return SORT_BY_POSITION_ID;
			} else {
				return str;
			}
		} else {
			return SORT_BY_POSITION_ID;
		}
	}
}
