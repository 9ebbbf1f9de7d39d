/*
 * Opens the Replace Action Process wizard in a 600 by 400 dialog for the ActionProcess behind the
 * first selected navigator item.
 */
package com.zenriza.gmf.proc.diagram.non_rcp.custom.commands;

import com.zenriza.gmf.proc.ActionProcess;
import com.zenriza.gmf.proc.diagram.non_rcp.custom.refactor.ReplaceActionProcessWizard;
import com.zenriza.gmf.proc.diagram.non_rcp.navigator.ProcDomainNavigatorItem;

import org.eclipse.core.commands.AbstractHandler;
import org.eclipse.core.commands.ExecutionEvent;
import org.eclipse.core.commands.ExecutionException;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.ui.handlers.HandlerUtil;

/**
 * Open the Refactor Action Process wizard for the current ActionProcess.
 */
public class RefactorProcessCommand extends AbstractHandler {

	@Override
	public Object execute(ExecutionEvent event) throws ExecutionException {
		
		ReplaceActionProcessWizard wiz = new ReplaceActionProcessWizard();
		IStructuredSelection selection = (IStructuredSelection) HandlerUtil.getCurrentSelection(event);
		// Requires the first element to be a ProcDomainNavigatorItem whose EObject is an
		// ActionProcess. Anything else fails with a ClassCastException, and an empty selection
		// fails with a NullPointerException.
		ActionProcess actionProcess = (ActionProcess) ((ProcDomainNavigatorItem) selection.getFirstElement()).getEObject();
		wiz.setActionProcess(actionProcess);

		WizardDialog dialog = new WizardDialog(HandlerUtil.getActiveShell(event), wiz);
		dialog.setPageSize(600, 400);
		dialog.open();

		return null;
	}

}
