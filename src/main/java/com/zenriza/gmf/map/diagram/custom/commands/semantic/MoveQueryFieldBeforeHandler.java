/*
 * Moves each selected query field one place earlier in its query's field list, as one compound
 * command on the editing domain of the first field found. The selection is processed in its given
 * order. setEnabled offers the command only when the first selected field is not already at the
 * front.
 */
package com.zenriza.gmf.map.diagram.custom.commands.semantic;

import com.zenriza.map.MapPackage;
import com.zenriza.map.Query;
import com.zenriza.map.QueryField;
import com.zenriza.map.diagram.edit.parts.QueryFieldEditPart;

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

public class MoveQueryFieldBeforeHandler extends AbstractHandler {

	public static final String ID = "com.zenriza.gmf.map.diagram.custom.commands.moveBeforeQueryField";

	public Object execute(ExecutionEvent event) throws ExecutionException {
		IStructuredSelection ss = (IStructuredSelection) HandlerUtil
				.getCurrentSelection(event);
		TransactionalEditingDomain ed = null;
		CompoundCommand cc = new CompoundCommand();
		for (Object o : ss.toList()) {
			if (o instanceof QueryFieldEditPart) {
				EObject eo = ((IGraphicalEditPart) o).resolveSemanticElement();
				if (eo instanceof QueryField) {
					if (ed == null)
						ed = TransactionUtil.getEditingDomain(eo);
					// Each index is read before any move runs. Index 0 is skipped because it is
					// already first, and -1, meaning the field is not in the list, is skipped too.
					// The target index - 1 comes from the original order.
					int index = ((Query) eo.eContainer()).getField().indexOf(eo);
					if (index > 0)
						cc
								.append(MoveCommand
										.create(
												ed,
												eo.eContainer(),
												MapPackage.eINSTANCE
														.getQuery_Field(), eo,
												index - 1));
				}
			}
		}
		// An empty compound means no field could move, and then nothing is executed.
		if (!cc.isEmpty() && cc.canExecute())
			ed.getCommandStack().execute(cc);
		return null;
	}

	/**
	 * Enables the command when the first selected query field is not the
	 * first one of its query.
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
				if (o instanceof QueryFieldEditPart) {
					EObject eo = ((QueryFieldEditPart) o)
							.resolveSemanticElement();
					// A container that is not a Query throws here. The exception is caught and the
					// command ends disabled.
					int index = ((Query) eo.eContainer()).getField().indexOf(eo);
					setBaseEnabled((index > 0));
					return;
				}
			}
		} catch (Exception ex) {
		}
		// Reached on an empty selection, on a first element that is not a query-field edit part,
		// or after any caught exception.
		setBaseEnabled(false);
	}

}
