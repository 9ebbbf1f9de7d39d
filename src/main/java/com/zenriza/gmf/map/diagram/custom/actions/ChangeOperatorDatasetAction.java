/*
 * Swaps the filtered and filtering data sets of an Operator. selectionChanged enables the action
 * only when the selected element is an Operator whose filtered data set exists, has exactly one
 * container and has no filters, and it keeps a weak reference to that operator. run checks the
 * same conditions again and executes four commands as one compound, so the swap is a single
 * undoable step on the operator's editing domain.
 */
package com.zenriza.gmf.map.diagram.custom.actions;

import com.zenriza.map.MapPackage;
import com.zenriza.map.Operator;

import java.lang.ref.WeakReference;

import org.eclipse.emf.common.command.CompoundCommand;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.edit.command.AddCommand;
import org.eclipse.emf.edit.command.RemoveCommand;
import org.eclipse.emf.edit.command.SetCommand;
import org.eclipse.emf.transaction.TransactionalEditingDomain;
import org.eclipse.emf.transaction.util.TransactionUtil;
import org.eclipse.gmf.runtime.diagram.ui.editparts.IGraphicalEditPart;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.ui.IObjectActionDelegate;
import org.eclipse.ui.IWorkbenchPart;

public class ChangeOperatorDatasetAction implements IObjectActionDelegate {

	/**
	 * Holds the operator only while the current selection qualifies; null otherwise.
	 */
	private WeakReference<Operator> selectedRef = null;

	public void run(IAction action) {
		if (selectedRef != null
				&& selectedRef.get() instanceof Operator) {
			Operator op = null;
			op = (Operator) selectedRef.get();
			// The conditions are checked again here, because the model can change between
			// selection and run.
			if (op.getFilteredDataSet() != null
					&& op.getFilteredDataSet().getContainer().size() == 1
					&& op.getFilteredDataSet().getFilter().size() == 0) {
				CompoundCommand cc = new CompoundCommand();
				TransactionalEditingDomain domain = TransactionUtil
						.getEditingDomain(selectedRef.get());
				// All four commands read the current references when they are built, before any of
				// them runs. Example: filtered A and filtering B become filtered B and filtering
				// A; B is then removed from A's FilteredBy list and A is added to B's.
				cc.append(new SetCommand(domain, selectedRef.get(), MapPackage.eINSTANCE.getOperator_FilteredDataSet(), selectedRef.get().getFilteringDataSet()));
				cc.append(new SetCommand(domain, selectedRef.get(), MapPackage.eINSTANCE.getOperator_FilteringDataSet(), selectedRef.get().getFilteredDataSet()));
				cc.append(new RemoveCommand(domain, selectedRef.get().getFilteredDataSet(), MapPackage.eINSTANCE.getDataSet_FilteredBy(), selectedRef.get().getFilteringDataSet()));
				cc.append(new AddCommand(domain, selectedRef.get().getFilteringDataSet(), MapPackage.eINSTANCE.getDataSet_FilteredBy(), selectedRef.get().getFilteredDataSet()));
				// Running the compound on the domain's stack makes the whole swap one command on
				// that stack.
				domain.getCommandStack().execute(cc);
			}
		}
	}

	public void selectionChanged(IAction action, ISelection selection) {
		if (selection != null && !selection.isEmpty()) {
			IGraphicalEditPart gep = (IGraphicalEditPart) ((StructuredSelection) selection)
					.getFirstElement();
			EObject p = gep.resolveSemanticElement();
			if(p instanceof Operator)
			{
				selectedRef = new WeakReference<Operator>((Operator) p);
				Operator op = selectedRef.get();
				// A null action also falls into the else branch and clears the reference, even for
				// an operator that qualifies.
				if (action != null && op.getFilteredDataSet() != null
						&& op.getFilteredDataSet().getContainer().size() == 1
						&& op.getFilteredDataSet().getFilter().size() == 0) {
					action.setEnabled(true);
				} else {
					selectedRef = null;
					if (action != null) {
						action.setEnabled(false);
					}
				}
			}
			else
			{
				selectedRef = null;
				if (action != null) {
					action.setEnabled(false);
				}
			}
			return;
		}
		selectedRef = null;
		if (action != null) {
			action.setEnabled(false);
		}

	}

	public void setActivePart(IAction action, IWorkbenchPart targetPart) {
	}

}
