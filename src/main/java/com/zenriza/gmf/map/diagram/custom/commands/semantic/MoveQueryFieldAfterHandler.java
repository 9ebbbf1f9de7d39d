/*
 * Moves each selected query field one place later in its query's field list, bundling the moves
 * into one compound command on the editing domain of the first field found. execute sorts a copy
 * of the selection by current index, highest first, using queryFieldIndex as the key, so that
 * neighbouring fields shift together. The handler starts disabled, and setEnabled re-enables it
 * only when the first selected field is not already last.
 */
package com.zenriza.gmf.map.diagram.custom.commands.semantic;

import com.zenriza.map.MapPackage;
import com.zenriza.map.Query;
import com.zenriza.map.QueryField;
import com.zenriza.map.diagram.edit.parts.QueryFieldEditPart;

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

public class MoveQueryFieldAfterHandler extends AbstractHandler {
	public static final String ID = "com.zenriza.gmf.map.diagram.custom.commands.moveBeforeQueryField";

	public MoveQueryFieldAfterHandler() {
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
		// With fields A, B, C, D and with B and C selected, C moves to index 3 giving A, B, D, C.
		// B then moves to index 2 giving A, D, B, C, so the pair shifts down together.
		Collections.sort(selected, new Comparator<Object>() {
			public int compare(Object a, Object b) {
				// Non-query-field parts score -1, so they sort after every real field and are
				// skipped in the loop.
				return queryFieldIndex(b) - queryFieldIndex(a);
			}
		});
		for (Object o : selected) {
			if (o instanceof QueryFieldEditPart) {
				EObject eo = ((IGraphicalEditPart) o).resolveSemanticElement();
				if (eo instanceof QueryField) {
					if (ed == null)
						ed = TransactionUtil.getEditingDomain(eo);
					// The container is cast directly to Query. A query field held by any other
					// kind of container therefore throws out of execute.
					int index = ((Query) eo.eContainer()).getField().indexOf(eo);
					// With four fields, indices 0 to 2 can move and index 3 is already last. All
					// indices are read before any move runs, so fields are handled from the highest
					// index down.
					if ((index >= 0)
							&& (index < ((Query) eo.eContainer()).getField().size() - 1))
						cc
								.append(MoveCommand
										.create(
												ed,
												eo.eContainer(),
												MapPackage.eINSTANCE
														.getQuery_Field(), eo,
												index + 1));
				}
			}
		}
		if (!cc.isEmpty() && cc.canExecute())
			ed.getCommandStack().execute(cc);
		return null;
	}

	/**
	 * Returns the field's index in its Query's field list, or -1 for any element that is not a
	 * query-field edit part backed by a QueryField.
	 */
	private static int queryFieldIndex(Object o) {
		if (o instanceof QueryFieldEditPart) {
			EObject eo = ((IGraphicalEditPart) o).resolveSemanticElement();
			if (eo instanceof QueryField)
				return ((Query) eo.eContainer()).getField().indexOf(eo);
		}
		return -1;
	}

	/**
	 * Enables the command when the first selected query field is not the
	 * last one of its query.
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
					// Only the first element decides. Any exception, such as having no active
					// editor or a container that is not a Query, falls through to the disabled
					// state.
					int index = ((Query) eo.eContainer()).getField()
							.indexOf(eo);
					setBaseEnabled(((index >= 0) && (index < ((Query) eo
							.eContainer()).getField().size() - 1)));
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
