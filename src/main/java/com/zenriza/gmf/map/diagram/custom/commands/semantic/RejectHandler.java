/*
 * Toggles the control flag of every Datastore behind the selected edit parts in one undoable
 * compound command, and shows the first selection's flag as the checked state of a menu item.
 * execute takes its editing domain from the first datastore found. setEnabled offers the command
 * only when every selected element is a datastore edit part, or when the selection is empty.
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

public class RejectHandler extends AbstractHandler implements IElementUpdater {

	public static final String ID = "com.zenriza.gmf.map.diagram.custom.commands.rejects";

	public Object execute(ExecutionEvent event) throws ExecutionException {
		IStructuredSelection ss = (IStructuredSelection) HandlerUtil
				.getCurrentSelection(event);
		TransactionalEditingDomain ed = null;
		CompoundCommand cc = new CompoundCommand();
		for (Object o : ss.toList()) {
			if (o instanceof IGraphicalEditPart) {
				EObject eo = ((IGraphicalEditPart) o).resolveSemanticElement();
				if (eo instanceof Datastore) {
					if (ed == null)
						ed = TransactionUtil.getEditingDomain(eo);
					// Each datastore is flipped from its own current value, so a mixed selection
					// swaps each flag rather than setting all of them to one value.
					cc.append(new SetCommand(ed, eo,
							MapPackage.eINSTANCE
									.getDatastore_Control(),
							!((Datastore) eo).isControl()));
				}
			}
		}
		// The compound is non-empty only after a datastore was found, and that is also when ed
		// gets set.
		if (!cc.isEmpty() && cc.canExecute())
			ed.getCommandStack().execute(cc);
		return null;
	}

	public void updateElement(UIElement element, Map paramters) {
		IStructuredSelection ss = (IStructuredSelection) PlatformUI
				.getWorkbench().getActiveWorkbenchWindow().getActivePage()
				.getActiveEditor().getSite().getSelectionProvider()
				.getSelection();

		// When the selection is empty, or its first element is not a graphical edit part, the
		// checked state is left unchanged.
		if ((!ss.isEmpty())
				&& ss.getFirstElement() instanceof IGraphicalEditPart) {
			EObject obj = ((IGraphicalEditPart) ss.getFirstElement())
					.resolveSemanticElement();
			if (obj instanceof Datastore)
				element.setChecked(((Datastore) obj).isControl());
			else
				element.setChecked(false);
		}
	}

	@Override
	public void setEnabled(Object evaluationContext) {
		super.setEnabled(evaluationContext);
		try {
			IStructuredSelection ss = (IStructuredSelection) PlatformUI
					.getWorkbench().getActiveWorkbenchWindow().getActivePage()
					.getActiveEditor().getEditorSite()
					.getSelectionProvider().getSelection();

			// An empty selection skips the loop and leaves the command enabled. A single element
			// that is not a datastore edit part disables it.
			if (!ss.isEmpty()) {
				for (Object o : ss.toList())
					if (!(o instanceof DatastoreEditPart)) {
						setBaseEnabled(false);
						return;
					}
			}
			setBaseEnabled(true);
		} catch (Exception ex) {
			// Any exception while reaching the active editor's selection disables the command.
			setBaseEnabled(false);
		}
	}
}
