/*
 * Radio-style action that picks one of five first-ordering modes for a container's sort. The
 * checked action's id is stored under the firstMode detail of the sort annotation and read back by
 * getFirstMode. selectionChanged checks the action whose id equals the stored mode and disables
 * the action for hierarchical datastores.
 */
package com.zenriza.gmf.map.diagram.custom.actions;

import com.zenriza.map.Datastore;
import com.zenriza.map.IContainer;
import com.zenriza.map.ref.RDatastore;

import org.eclipse.emf.ecore.EAnnotation;
import org.eclipse.gmf.runtime.diagram.ui.editparts.GraphicalEditPart;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.viewers.ISelection;

public class SortUnmapOrUnuseAction extends AbstractSortFilterAction {

	public final static String UNMAP_FIRST_ID = "com.zenriza.gmf.map.diagram.sort.unmappedfirst";
	public final static String UNUSE_FIRST_ID = "com.zenriza.gmf.map.diagram.sort.unusedfirst";
	public final static String USE_FIRST_ID = "com.zenriza.gmf.map.diagram.sort.usedfirst";
	public final static String DISABLE_MAP_FIRST_ID = "com.zenriza.gmf.map.diagram.sort.disablefirst";
	public final static String MAP_FIRST_ID = "com.zenriza.gmf.map.diagram.sort.mappedfirst";


	public final static String MAP_FIRST_MODE_TYPE = "firstMode";

	public SortUnmapOrUnuseAction() {
		super();
	}

	@Override
	public void run(IAction action) {
		// Unlike the sort-mode action, this one calls refresh even when the action was unchecked,
		// so the view is redrawn with whatever mode is still stored.
		if (action.isChecked()) {
			this.putDetail(MAP_FIRST_MODE_TYPE, action.getId());
		}
		refresh();
	}

	/**
	 * With no annotation or no firstMode entry the disable id is returned, so an unconfigured
	 * container's menu checks the action carrying that id.
	 */
	public static String getFirstMode(GraphicalEditPart gep) {
		EAnnotation annotation = getSortAnnotation(gep);
		if (annotation != null) {
			String str = annotation.getDetails().get(MAP_FIRST_MODE_TYPE);
			if (str == null) {
				return DISABLE_MAP_FIRST_ID;
			} else {
				return str;
			}
		} else {
			return DISABLE_MAP_FIRST_ID;
		}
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
				String mode = getFirstMode(editPart);
				if (val.getId().equals(mode)) {
					val.setChecked(true);
				} else {
					val.setChecked(false);
				}
			}
		}
	}
}
