/*
 * Opens the quick model wizard in a dialog when the command runs. The wizard is first initialized
 * with the workbench and the current workbench selection, then shown in a dialog parented to the
 * active shell.
 */
package com.torrimex.md.diagram.commands;

import com.torrimex.md.presentation.custom.MdQuickModelWizard;

import org.eclipse.core.commands.AbstractHandler;
import org.eclipse.core.commands.ExecutionEvent;
import org.eclipse.core.commands.ExecutionException;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.PlatformUI;

public class NewMdHandler extends AbstractHandler {

	public Object execute(ExecutionEvent event) throws ExecutionException {

		MdQuickModelWizard mqcw = new MdQuickModelWizard();

		// Selection
		ISelection selection = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getSelectionService().getSelection();
		// Any selection that is not structured, or no selection at all, reaches init as null.
		IStructuredSelection ss = null;
		if (selection instanceof IStructuredSelection) {
			ss = (IStructuredSelection) selection;
		}
		mqcw.init(PlatformUI.getWorkbench(), ss);

		Shell parent = Display.getCurrent().getActiveShell();
		WizardDialog dialog = new WizardDialog(parent, mqcw);
		// create builds the dialog's controls before open shows it.
		dialog.create();
		dialog.open();
		// The command produces no result value.
		return null;
	}
}
