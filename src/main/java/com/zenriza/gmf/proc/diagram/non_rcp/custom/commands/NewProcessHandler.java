/*
 * Opens the quick process creation wizard in a dialog on the active window's shell, initialized
 * with the workbench selection.
 */
package com.zenriza.gmf.proc.diagram.non_rcp.custom.commands;

import com.zenriza.gmf.proc.diagram.non_rcp.custom.ProcQuickCreationWizard;

import org.eclipse.core.commands.AbstractHandler;
import org.eclipse.core.commands.ExecutionEvent;
import org.eclipse.core.commands.ExecutionException;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.PlatformUI;

public class NewProcessHandler extends AbstractHandler {

	@Override
	public Object execute(ExecutionEvent event) throws ExecutionException {

		ProcQuickCreationWizard mqcw = new ProcQuickCreationWizard();
		ISelection selection = PlatformUI
				.getWorkbench()
				.getActiveWorkbenchWindow()
				.getSelectionService().getSelection();
		IStructuredSelection ss = null;
		// A selection that is not structured, or no selection at all, reaches the wizard as null.
		if (selection instanceof IStructuredSelection) {
			ss  = (IStructuredSelection) selection;
		} 
		
		mqcw.init(PlatformUI.getWorkbench(), ss);

		Shell parent = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getShell();
		WizardDialog dialog = new WizardDialog(parent, mqcw);
		// create builds the dialog's controls before open shows it.
		dialog.create();
		dialog.open();
		
		return null;
	}

}
