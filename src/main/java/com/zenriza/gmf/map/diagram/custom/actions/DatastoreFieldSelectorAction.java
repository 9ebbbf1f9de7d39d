package com.zenriza.gmf.map.diagram.custom.actions;

import com.zenriza.map.Datastore;
import com.zenriza.map.MapPackage;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.edit.command.SetCommand;
import org.eclipse.emf.transaction.TransactionalEditingDomain;
import org.eclipse.emf.transaction.util.TransactionUtil;
import org.eclipse.gmf.runtime.diagram.ui.editparts.GraphicalEditPart;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.StructuredSelection;

/**
 * DatastoreFieldSelectorAction
 * 
 * Toggles the field selector of the selected Datastore
 *
 */
public class DatastoreFieldSelectorAction extends AbstractSortFilterAction {

	protected GraphicalEditPart editPart;
	protected TransactionalEditingDomain ed;
	
	/**
	 * Default constructor
	 */
	public DatastoreFieldSelectorAction() {
		super();
	}
	
	/**
	 * Toggles the field selector flag of the selected Datastore
	 */
	public void run(IAction action) {
		// Relies on selectionChanged having set editPart and ed, and having enabled the action
		// only for a Datastore.
		Datastore ds = (Datastore)editPart.resolveSemanticElement();
		// Runs through the domain's command stack so the toggle can be undone. The new value is
		// the inverse of the current flag.
		ed.getCommandStack().execute(
				new SetCommand(ed, ds, MapPackage.eINSTANCE.getDatastore_FieldSelectorEnabled(), !ds.isFieldSelectorEnabled()));
	}
	
	/**
	 * This method handles selection and updates the state
	 * of this button.
	 * 
	 * @param action
	 * @param selection
	 */
	public void selectionChanged(IAction action, ISelection selection) {
		// Cleared first so a part from an earlier selection is never reused.
		editPart = null;
		ed = null;
		if(selection != null && selection instanceof StructuredSelection) {
			// Only a single selection is handled. Otherwise ed stays null and the action is
			// disabled.
			if(((StructuredSelection)selection).size() == 1) {
				// Assumes the single selected element is a GraphicalEditPart.
				editPart = (GraphicalEditPart)((StructuredSelection)selection).getFirstElement();
			}
			if(editPart != null) {
				ed = TransactionUtil.getEditingDomain(editPart.getPrimaryView());
			}
			
		}
		if(ed == null) {
			action.setEnabled(false);
			return;	
		}
		
		EObject obj = editPart.resolveSemanticElement();
		if(obj instanceof Datastore) {
			action.setChecked(((Datastore)obj).isFieldSelectorEnabled());
			action.setEnabled(true);
		} else {
			action.setChecked(false);
			action.setEnabled(false);
		}
		
	}
}
