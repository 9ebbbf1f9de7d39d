/*
 * Toggles the enable flag of the logical fields behind the selected diagram edit parts as one
 * undoable compound command, and keeps a checkable menu item and the handler's enablement in step
 * with the active editor's selection. execute builds one SetCommand per field and runs them
 * together on the command stack of the editing domain taken from the first field found.
 * updateElement mirrors the first selected field's current flag in the menu item, and setEnabled
 * decides whether the command is offered at all.
 */
package com.zenriza.gmf.map.diagram.custom.commands.semantic;

import com.zenriza.gmf.map.diagram.custom.edit.parts.LogicalFieldEditPart;
import com.zenriza.map.Field;
import com.zenriza.map.ILogicalField;
import com.zenriza.map.MapPackage;
import com.zenriza.map.diagram.edit.parts.OutlinerInputCompartmentEditPart;

import java.util.Map;

import org.eclipse.core.commands.AbstractHandler;
import org.eclipse.core.commands.ExecutionEvent;
import org.eclipse.core.commands.ExecutionException;
import org.eclipse.emf.common.command.CompoundCommand;
import org.eclipse.emf.common.command.UnexecutableCommand;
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

public class EnableFieldHandler extends AbstractHandler implements
		IElementUpdater {

	public static final String ID = "com.zenriza.gmf.map.diagram.custom.commands.field.enable";

	public Object execute(ExecutionEvent event) throws ExecutionException {
		IStructuredSelection ss = (IStructuredSelection) HandlerUtil
				.getCurrentSelection(event);
		TransactionalEditingDomain ed = null;
		CompoundCommand cc = new CompoundCommand();
		for (Object o : ss.toList()) {
			if (o instanceof IGraphicalEditPart) {
				// A single edit part inside an outliner input compartment blocks the whole run.
				// The unexecutable entry makes canExecute false below, so no field in the
				// selection is toggled.
				if (((IGraphicalEditPart) o).getParent() instanceof OutlinerInputCompartmentEditPart) {
					cc.append(UnexecutableCommand.INSTANCE);
					break;
				}
				EObject eo = ((IGraphicalEditPart) o).resolveSemanticElement();
				if (eo instanceof ILogicalField) {
					if (ed == null)
						ed = TransactionUtil.getEditingDomain(eo);
					// Each field is flipped from its own current value, so a selection holding one
					// enabled and one disabled field swaps both rather than making them equal.
					// Field instances use the Field feature, and any other logical field is set
					// through the QueryField feature.
					cc.append(new SetCommand(ed, eo,
							eo instanceof Field ? MapPackage.eINSTANCE
									.getField_Enable()
									: MapPackage.eINSTANCE
											.getQueryField_Enable(),
							!((ILogicalField) eo).isEnable()));
				}
			}
		}
		// ed is set whenever a SetCommand was appended. A compound holding the unexecutable entry
		// fails canExecute, so ed is not dereferenced while null.
		if (!cc.isEmpty() && cc.canExecute())
			ed.getCommandStack().execute(cc);
		return null;
	}

	public void updateElement(UIElement element, Map paramters) {
		IStructuredSelection ss = (IStructuredSelection) PlatformUI
				.getWorkbench().getActiveWorkbenchWindow().getActivePage()
				.getActiveEditor().getSite().getSelectionProvider()
				.getSelection();

		// An empty selection, or a first element that is not a graphical edit part, leaves the
		// item's checked state as it was.
		if ((!ss.isEmpty()) && (ss.getFirstElement() instanceof IGraphicalEditPart)) {

			EObject obj = ((IGraphicalEditPart) ss.getFirstElement())
					.resolveSemanticElement();
			if (obj instanceof ILogicalField)
				element.setChecked(((ILogicalField) obj).isEnable());
			else {
				element.setChecked(false);
			}
		}
	}

	/**
	 * Enables the command only when every selected element is a logical field.
	 */
	@Override
	public void setEnabled(Object evaluationContext) {
		super.setEnabled(evaluationContext);
		try {
			IStructuredSelection ss = (IStructuredSelection) PlatformUI
					.getWorkbench().getActiveWorkbenchWindow().getActivePage()
					.getActiveEditor().getEditorSite()
					.getSelectionProvider().getSelection();

			// An empty selection skips the loop and leaves the command enabled. Any exception
			// while reaching the selection, such as having no active editor, disables it instead.
			if (!ss.isEmpty()) {
				for (Object o : ss.toList())
					if (!(o instanceof LogicalFieldEditPart)) {
						setBaseEnabled(false);
						return;
					}
			}
			setBaseEnabled(true);
		} catch (Exception ex) {
			setBaseEnabled(false);
		}
	}

}
