package com.zenriza.ui.custom.out.dialog;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.dialogs.WizardNewFileCreationPage;

/**
 * New file page without the "Advanced" section: the models are always created in the workspace,
 * never as links to other places of the file system.
 */
public class TrimmedWizardNewFileCreationPage extends WizardNewFileCreationPage {

	public TrimmedWizardNewFileCreationPage(String pageName, IStructuredSelection selection) {
		super(pageName, selection);
	}

	@Override
	protected void createAdvancedControls(Composite parent) {
	}

	@Override
	protected IStatus validateLinkedResource() {
		return Status.OK_STATUS;
	}

	@Override
	protected void createLinkTarget() {
	}
}
