package com.zenriza.gmf.map.diagram.custom.commands;

import com.zenriza.gmf.map.diagram.custom.MapQuickCreationWizard;

import org.eclipse.core.commands.AbstractHandler;
import org.eclipse.core.commands.ExecutionEvent;
import org.eclipse.core.commands.ExecutionException;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.handlers.HandlerUtil;

/**
 * Handler made to integrate the create map new wizard to the eclipse menu and
 * trigger it
 *
 */
public class NewMappingHandler extends AbstractHandler {
	/**
	 * The constructor.
	 */
	public NewMappingHandler() {
	}

	/**
	 * the command has been executed, so extract the needed information
	 * from the application context.
	 */
	@Override
	public Object execute(final ExecutionEvent event) throws ExecutionException {
		final MapQuickCreationWizard mqcw = new MapQuickCreationWizard();

		// Reads the selection from the active window rather than from the event.
		final IWorkbenchWindow window = PlatformUI.getWorkbench().getActiveWorkbenchWindow();

		ISelection selection = window.getSelectionService().getSelection();

		IStructuredSelection ss = null;
		// Any selection that is not structured reaches the wizard as null.
		if (selection instanceof IStructuredSelection) {
			ss = (IStructuredSelection) selection;
		}
		mqcw.init(PlatformUI.getWorkbench(), ss);
		Shell parent = HandlerUtil.getActiveShell(event);
		WizardDialog dialog = new WizardDialog(parent, mqcw);
		dialog.create();
		// The dialog blocks until the wizard is finished or cancelled.
		dialog.open();


		return null;
	}

}
