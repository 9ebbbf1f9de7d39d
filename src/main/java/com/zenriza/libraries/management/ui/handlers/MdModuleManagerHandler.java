/*
 * Opens the module manager wizard from a command after refreshing module requirements. The handler
 * builds the wizard and asks its controller's requirement service for a refresh job. It then runs
 * that job and waits for it, and finally shows the wizard in a dialog with relabeled Finish and
 * Cancel buttons.
 */
package com.zenriza.libraries.management.ui.handlers;

import com.zenriza.libraries.management.ui.wizard.upgrade.MdModuleManagerWizard;

import org.eclipse.core.commands.AbstractHandler;
import org.eclipse.core.commands.ExecutionEvent;
import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.runtime.jobs.Job;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.swt.widgets.Display;

public class MdModuleManagerHandler extends AbstractHandler {
	public MdModuleManagerHandler(){

	}

	
	@Override
	public Object execute(ExecutionEvent event) throws ExecutionException {
		MdModuleManagerWizard wiz = new MdModuleManagerWizard();
		
		
		Job refresh = null;
		try {
			refresh= wiz.getControler().getModuleRequirementService().createRefresh();
		} catch (Exception ex) {
			// If the refresh job cannot be created, the command ends here before any dialog opens.
			throw new ExecutionException(Messages.MdModuleManagerHandler_0,ex);
		}
		
		try {
			refresh.schedule();
			// join blocks until the job ends; an interrupt is only printed, and the dialog still
			// opens.
			refresh.join();
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
		
		WizardDialog d= new WizardDialog(Display.getCurrent().getActiveShell(),wiz) {
			@Override
			public int getShellStyle() {
				return super.getShellStyle() ;
			}
			
			@Override
			protected void createButtonsForButtonBar(org.eclipse.swt.widgets.Composite parent) {
				super.createButtonsForButtonBar(parent);
				// The buttons exist only after the superclass creates them, so relabeling must
				// follow that call.
				getButton(IDialogConstants.FINISH_ID).setText(Messages.MdModuleManagerHandler_1);
				getButton(IDialogConstants.CANCEL_ID).setText(Messages.MdModuleManagerHandler_2);
			};
			
		};
		d.setMinimumPageSize(400, 400);
		d.open();
		// Returns null as the command result whatever the dialog outcome.
		return null;
	}
}
