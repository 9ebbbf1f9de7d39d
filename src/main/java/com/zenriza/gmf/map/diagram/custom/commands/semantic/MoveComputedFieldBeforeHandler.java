/*
 * Moves each selected computed field one place earlier in its container's computed-field list, as
 * one compound command on the editing domain of the first field found. The selection is processed
 * in the order it is given, without sorting. setEnabled offers the command only when the first
 * selected field is not already at the front.
 */
package com.zenriza.gmf.map.diagram.custom.commands.semantic;

import com.zenriza.map.ComputedField;
import com.zenriza.map.IContainer;
import com.zenriza.map.MapPackage;
import com.zenriza.map.diagram.edit.parts.ComputedFieldEditPart;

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

public class MoveComputedFieldBeforeHandler extends AbstractHandler {

	public static final String ID = "com.zenriza.gmf.map.diagram.custom.commands.moveBeforeComputedField";

	public Object execute(ExecutionEvent event) throws ExecutionException {
		IStructuredSelection ss = (IStructuredSelection) HandlerUtil
				.getCurrentSelection(event);
		TransactionalEditingDomain ed = null;
		CompoundCommand cc = new CompoundCommand();
		for (Object o : ss.toList()) {
			if (o instanceof ComputedFieldEditPart) {
				EObject eo = ((IGraphicalEditPart) o).resolveSemanticElement();
				if (eo instanceof ComputedField) {
					if (ed == null)
						ed = TransactionUtil.getEditingDomain(eo);
					// Every index is read while the compound is being built, before any move runs,
					// so each target comes from the original order. A field at index 0 is skipped,
					// and a field missing from the list gives -1 and is skipped as well. Only a
					// container whose eClass is exactly Query takes the Query feature. Any other
					// container, including one whose EClass merely extends Query, takes the
					// Datastore feature.
					int index = ((IContainer) eo.eContainer()).getComputedField().indexOf(eo);
					if (index > 0)
						cc
								.append(MoveCommand
										.create(
												ed,
												eo.eContainer(),
												eo.eContainer().eClass() == MapPackage.eINSTANCE.getQuery() ? MapPackage.eINSTANCE
														.getQuery_ComputedField()
														: MapPackage.eINSTANCE
																.getDatastore_ComputedField(),
												eo, index - 1));
				}
			}
		}
		// If no selected field could move, the compound stays empty and nothing reaches the
		// command stack.
		if (!cc.isEmpty() && cc.canExecute())
			ed.getCommandStack().execute(cc);
		return null;
	}

	/**
	 * Enables the command when the first selected computed field is not the
	 * first one of its container.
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
					// A missing active editor, a null container, or a container that is not an
					// IContainer throws here. The exception is caught and the command ends in the
					// disabled state below.
					int index = ((IContainer) eo.eContainer()).getComputedField()
							.indexOf(eo);
					setBaseEnabled((index > 0));
					return;
				}
			}
		} catch (Exception ex) {
		}
		setBaseEnabled(false);
	}

}
