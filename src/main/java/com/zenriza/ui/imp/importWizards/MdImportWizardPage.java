package com.zenriza.ui.imp.importWizards;

import com.zenriza.ui.imp.Messages;

import org.eclipse.core.runtime.IPath;
import org.eclipse.jface.viewers.IStructuredSelection;

/**
 * Chooses an exported file of the local file system and the metadata file (.md) it is imported
 * into.
 */
public class MdImportWizardPage extends MapImportWizardPage {

	public MdImportWizardPage(String pageName, IStructuredSelection selection) {
		super(pageName, selection);
		setDescription(Messages.MdImportWizardPage_0);
		setFileExtension("md"); //$NON-NLS-1$
	}

	@Override
	protected void createAdvancedControls(org.eclipse.swt.widgets.Composite parent) {
		super.createAdvancedControls(parent);
		editor.setLabelText(Messages.MdImportWizardPage_2);
	}

	@Override
	protected String newFileName(IPath path) {
		return path.removeFileExtension().lastSegment();
	}

	@Override
	protected String getNewFileLabel() {
		return Messages.MdImportWizardPage_4;
	}
}
