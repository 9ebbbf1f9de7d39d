/*
 * Moves each selected computed field one place later in its container's computed-field list,
 * bundling all moves into one compound command on the editing domain of the first field found.
 * execute sorts a copy of the selection by current field index, highest first, using
 * computedFieldIndex as the key, before it builds the MoveCommands. setEnabled judges only the
 * first selected element. The handler starts disabled and stays that way until setEnabled finds a
 * field that can move.
 */
package com.zenriza.gmf.map.diagram.custom.commands.semantic;

import com.zenriza.map.ComputedField;
import com.zenriza.map.IContainer;
import com.zenriza.map.MapPackage;
import com.zenriza.map.diagram.edit.parts.ComputedFieldEditPart;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.eclipse.core.commands.AbstractHandler;
import org.eclipse.core.commands.ExecutionEvent;
import org.eclipse.core.commands.ExecutionException;
import org.eclipse.emf.common.command.CompoundCommand;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.edit.command.MoveCommand;
import org.eclipse.emf.transaction.TransactionalEditingDomain;
import org.eclipse.emf.transaction.util.TransactionUtil;
import org.eclipse.gmf.runtime.diagram.ui.editparts.IGraphicalEditPart;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.handlers.HandlerUtil;

public class MoveComputedFieldAfterHandler extends AbstractHandler {

	public static final String ID = "com.zenriza.gmf.map.diagram.custom.commands.moveBeforeComputedField";

	public MoveComputedFieldAfterHandler() {
		super();
		// Starting disabled keeps the command from being offered before the first enablement check
		// has run.
		setBaseEnabled(false);
	}

	@Override
	protected void setBaseEnabled(boolean state) {
		super.setBaseEnabled(state);
	}

	public Object execute(ExecutionEvent event) throws ExecutionException {
		IStructuredSelection ss = (IStructuredSelection) HandlerUtil
				.getCurrentSelection(event);
		TransactionalEditingDomain ed = null;
		CompoundCommand cc = new CompoundCommand();
		List<Object> selected = new ArrayList<Object>(ss.toList());
		// Descending order keeps a selected block together. In A, B, C with A and B selected, B
		// moves to index 2 giving A, C, B, and then A moves to index 1 giving C, A, B. Ascending
		// order would instead move A first and then take B from index 0 to index 2, ending with A,
		// C, B.
		Collections.sort(selected, new Comparator<Object>() {
			public int compare(Object a, Object b) {
				// Edit parts that are not computed fields score -1, so they sort after every real
				// field and are then skipped by the loop.
				return computedFieldIndex(b) - computedFieldIndex(a);
			}
		});
		for (Object o : selected) {
			if (o instanceof ComputedFieldEditPart) {
				EObject eo = ((IGraphicalEditPart) o).resolveSemanticElement();
				if (eo instanceof ComputedField) {
					if (ed == null)
						ed = TransactionUtil.getEditingDomain(eo);
					int index = ((IContainer) eo.eContainer()).getComputedField().indexOf(eo);
					// With three fields, indices 0 and 1 can move and index 2 is already last. All
					// indices are read before any move runs, so fields are handled from the highest
					// index down. Only a container whose eClass is exactly Query uses the Query
					// feature; every other container uses the Datastore feature.
					if ((index >= 0)
							&& (index < ((IContainer) eo.eContainer()).getComputedField()
									.size() - 1))
						cc
								.append(MoveCommand
										.create(
												ed,
												eo.eContainer(),
												eo.eContainer().eClass() == MapPackage.eINSTANCE.getQuery() ? MapPackage.eINSTANCE
														.getQuery_ComputedField()
														: MapPackage.eINSTANCE
																.getDatastore_ComputedField(),
												eo, index + 1));
				}
			}
		}
		if (!cc.isEmpty() && cc.canExecute())
			ed.getCommandStack().execute(cc);
		return null;
	}

	/**
	 * Returns the field's position in its container. Anything that is not a computed-field edit
	 * part backed by a ComputedField gives -1, and so does a field absent from the list.
	 */
	private static int computedFieldIndex(Object o) {
		if (o instanceof ComputedFieldEditPart) {
			EObject eo = ((IGraphicalEditPart) o).resolveSemanticElement();
			if (eo instanceof ComputedField)
				return ((IContainer) eo.eContainer()).getComputedField().indexOf(eo);
		}
		return -1;
	}

	/**
	 * Enables the command when the first selected computed field is not the
	 * last one of its container.
	 */
	@Override
	public void setEnabled(Object evaluationContext) {
		try {
			IStructuredSelection ss = (IStructuredSelection) PlatformUI
					.getWorkbench().getActiveWorkbenchWindow().getActivePage()
					.getActiveEditor().getEditorSite()
					.getSelectionProvider().getSelection();
			if (!ss.isEmpty()) {
				Object o = ss.getFirstElement();
				if (o instanceof ComputedFieldEditPart) {
					EObject eo = ((ComputedFieldEditPart) o)
							.resolveSemanticElement();
					// Only the first element is checked, so a multi-selection whose first field
					// can move enables the command even when later fields are already last. A null
					// container, or one that is not an IContainer, throws here; the exception is
					// caught and the command ends disabled.
					int index = ((IContainer) eo.eContainer()).getComputedField()
							.indexOf(eo);
					setBaseEnabled(((index >= 0) && (index < ((IContainer) eo
							.eContainer()).getComputedField().size() - 1)));
					return;
				}
			}
		} catch (Exception ex) {
		}
		// Reached on an empty selection, on a first element of another kind, or after any caught
		// exception.
		setBaseEnabled(false);
	}

}
