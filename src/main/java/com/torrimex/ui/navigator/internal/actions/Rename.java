/*
 * Renames each selected resource through a RenameWizard dialog. When a dialog finishes with OK, it
 * synchronizes the resource's parent with true.
 */
package com.torrimex.ui.navigator.internal.actions;

import com.zenriza.ui.common.resource.IResource;

import org.eclipse.jface.action.IAction;
import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.ui.PlatformUI;

public class Rename extends AbstractAction {

    @Override
    public void run(IAction action) {
        for (final IResource item : selectedItems) {
            // Each dialog is modal, so several selected resources are renamed one after another.
            openRenameWizard(item);
        }
    }

    /**
     * Open the wizard
     */
    private void openRenameWizard(Object element) {
        final RenameWizard wizard = new RenameWizard();
        // init must run before the dialog opens, because the wizard page reads the element and the
        // sibling names when it builds its controls.
        wizard.init((IResource) element);
        final WizardDialog wizardDialog = new WizardDialog(PlatformUI.getWorkbench().getActiveWorkbenchWindow()
                .getShell(), wizard);

        final int result = wizardDialog.open();
        if (result == WizardDialog.OK) {
            ((IResource) element).getParent().synchronize(true);
        }
    }
}
