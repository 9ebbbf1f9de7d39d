package com.zenriza.gmf.map.diagram.custom.actions;

import com.zenriza.map.Datastore;
import com.zenriza.map.IContainer;
import com.zenriza.map.ref.RDatastore;

import org.eclipse.emf.ecore.EAnnotation;
import org.eclipse.gmf.runtime.diagram.ui.editparts.GraphicalEditPart;
import org.eclipse.gmf.runtime.diagram.ui.editparts.ListCompartmentEditPart;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.viewers.ISelection;

/**
 * FilterAction
 * 
 * Allows user to filter the 
 * 			used
 * 			unused
 * 			mapped
 * 			unmapped
 * 			disable fields displayed in a Datastore Node
 *
 */

public class FilterAction extends AbstractSortFilterAction {

	/**
	 * Detail key in the sort annotation that holds the chosen filter mode.
	 */
	private static final String FILTER_MODE = "filterMode";
	/**
	 * Mode values are action ids. The stored id is compared with action.getId() when the selection
	 * changes.
	 */
	public static final String DISABLE_FILTER_MODE = "com.zenriza.gmf.map.diagram.filter.disable";
	public static final String MAPPED_FILTER_MODE = "com.zenriza.gmf.map.diagram.filter.mapped";
	public static final String UNMAPPED_FILTER_MODE = "com.zenriza.gmf.map.diagram.filter.unmapped";
	public static final String USED_FILTER_MODE = "com.zenriza.gmf.map.diagram.filter.used";
	public static final String UNUSED_FILTER_MODE = "com.zenriza.gmf.map.diagram.filter.unused";

	/**
	 * Default constructor
	 */
	public FilterAction() {
		super();
	}
	
	/**
	 * This method handles selection and calls refresh on all
	 * field objects
	 * 
	 * @param action
	 */
	public void run(IAction action) {
		// Only a checked action stores its id. Unchecking stores nothing, so the previous mode
		// remains.
		if (action.isChecked()) {
			putDetail(FILTER_MODE, action.getId());
		}
		// Refreshes every field inside the list compartments so each re-applies the current filter
		// mode.
		for (Object obj : editPart.getChildren()) {
			if(obj instanceof ListCompartmentEditPart) {
				for(Object obj2 : ((ListCompartmentEditPart)obj).getChildren()) {
					((GraphicalEditPart)obj2).refresh();
				}
			}
		}
	}
	
	/**
	 * This method gets the filter mode
	 * 
	 * @param gep
	 * @return - filter mode
	 */
	public static String getFilterMode(GraphicalEditPart gep) {
		EAnnotation annotation = getSortAnnotation(gep);
		if (annotation != null) {
			String filterMode = (String) annotation.getDetails().get(FILTER_MODE);
			// Both a missing annotation and a missing key mean the filter is disabled.
			if (filterMode == null) { filterMode = DISABLE_FILTER_MODE; }
			return filterMode;
		}
		return DISABLE_FILTER_MODE;
	}

	/**
	 * This method handles selection and updates the state
	 * of this button.
	 * 
	 * @param action
	 * @param selection
	 */
	public void selectionChanged(IAction action, ISelection selection) {
		super.selectionChanged(action, selection);
		// A null ed means the superclass found no usable selection, so the state is left as it
		// was.
		if(ed == null) {
			return;	
		}
		String mode = getFilterMode(editPart);
		if (action.getId().equals(mode)) {
			action.setChecked(true);
		} else {
			action.setChecked(false);
		}
        // disable FilterAction for hierarchical Datastores
		boolean enabled = true;
		// Any exception, such as the semantic element not being an IContainer, is printed and
		// leaves the action enabled.
		try {
		      IContainer c = (IContainer) editPart.resolveSemanticElement();
		      if (c instanceof Datastore
		              && ((RDatastore) ((Datastore) c).getMapReference()).isHierarchical()) {
		          enabled = false;
		      }
		} catch (Exception ex) {
		 	ex.printStackTrace();
		}
        action.setEnabled(enabled);
	}
}
