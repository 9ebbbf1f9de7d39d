/*
 * Command handler that flips the useCDC flag of each selected datastore and shows that flag as the
 * check state of its menu or tool item. execute collects one SetCommand per datastore into a
 * compound command and runs it on the editing domain's command stack, so a single undo reverts all
 * of them. updateElement reads the first selected element of the active editor. setEnabled allows
 * the command only for an empty selection or a selection made up entirely of datastore edit parts.
 */
package com.zenriza.gmf.map.diagram.custom.commands.semantic;

import com.zenriza.map.Datastore;
import com.zenriza.map.MapPackage;
import com.zenriza.map.diagram.edit.parts.DatastoreEditPart;

import java.util.Map;

import org.eclipse.core.commands.AbstractHandler;
import org.eclipse.core.commands.ExecutionEvent;
import org.eclipse.core.commands.ExecutionException;
import org.eclipse.emf.common.command.CompoundCommand;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.edit.command.SetCommand;
import org.eclipse.emf.transaction.TransactionalEditingDomain;
import org.eclipse.emf.transaction.util.TransactionUtil;
import org.eclipse.gmf.runtime.diagram.ui.editparts.IGraphicalEditPart;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.commands.IElementUpdater;
import org.eclipse.ui.handlers.HandlerUtil;
import org.eclipse.ui.menus.UIElement;

public class UseCDCHandler extends AbstractHandler implements IElementUpdater {

	public static final String ID = "com.zenriza.gmf.map.diagram.custom.commands.useCDC";

	@Override
	public Object execute(ExecutionEvent event) throws ExecutionException {
		IStructuredSelection ss = (IStructuredSelection) HandlerUtil.getCurrentSelection(event);

		// The editing domain is taken from the first datastore found and is used for every
		// SetCommand.
		TransactionalEditingDomain ed = null;

		CompoundCommand cc = new CompoundCommand();

		for (Object o : ss.toList()) {
			if (o instanceof IGraphicalEditPart) {
				EObject eo = ((IGraphicalEditPart) o).resolveSemanticElement();
				if (eo instanceof Datastore) {
					if (ed == null) {
						ed = TransactionUtil.getEditingDomain(eo);
					}
					// Each datastore is negated on its own, so a selection holding one datastore
					// with the flag set and one without swaps both values rather than making them
					// equal.
					cc.append(new SetCommand(ed, eo, MapPackage.eINSTANCE.getDatastore_UseCDC(),
							!((Datastore) eo).isUseCDC()));
				}
			}
		}

		// ed is assigned only when a command is appended, so the isEmpty check also keeps ed from
		// being null here.
		if (!cc.isEmpty() && cc.canExecute()) {
			ed.getCommandStack().execute(cc);
		}

		return null;
	}

	@Override
	public void updateElement(UIElement element, Map paramters) {
		IStructuredSelection ss = (IStructuredSelection) PlatformUI.getWorkbench().getActiveWorkbenchWindow()
				.getActivePage().getActiveEditor().getSite().getSelectionProvider().getSelection();
		// For an empty selection, or a first element that is not a graphical edit part, the
		// element's checked state is left as it was.
		if (!ss.isEmpty() && ss.getFirstElement() instanceof IGraphicalEditPart) {
			EObject obj = ((IGraphicalEditPart) ss.getFirstElement()).resolveSemanticElement();
			if (obj instanceof Datastore) {
				element.setChecked((((Datastore) obj).isUseCDC()));
			} else {
				element.setChecked(false);
			}
		}
	}

	@Override
	public void setEnabled(Object evaluationContext) {
		super.setEnabled(evaluationContext);
		try {
			IStructuredSelection ss = (IStructuredSelection) PlatformUI.getWorkbench().getActiveWorkbenchWindow()
					.getActivePage().getActiveEditor().getEditorSite().getSelectionProvider().getSelection();

			// An empty selection leaves the handler enabled. Any exception while reaching the
			// active editor's selection, for example when no editor is open, disables it.
			if (ss.isEmpty()) {
				setBaseEnabled(true);
			} else {
				for (Object o : ss.toList()) {
					if (!(o instanceof DatastoreEditPart)) {
						setBaseEnabled(false);
						return;
					}
				}
				setBaseEnabled(true);
			}
		} catch (Exception ex) {
			setBaseEnabled(false);
		}
	}

}
