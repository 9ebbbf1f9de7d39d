/*
 * Opens a new schedule editor for the selected delivery. The action is enabled only when the
 * selection is a single tree element whose parent, a repository node, reports isDefault as true.
 * run opens one ScheduleEditorInput per selected item with the delivery editor id, passing the
 * runtime's connection details, repository directory and log level.
 */
package com.torrimex.ui.navigator.internal.actions;

import com.zenriza.ui.common.constante.Constante;
import com.zenriza.ui.common.editor.input.ScheduleEditorInput;
import com.zenriza.ui.common.resource.IResource;
import com.torrimex.ui.navigator.internal.data.OwnDelivery;
import com.torrimex.ui.navigator.internal.data.OwnRuntimeRepositories;

import java.util.logging.Level;
import java.util.logging.Logger;

import org.eclipse.jface.action.IAction;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.TreeSelection;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.PlatformUI;

public class NewSchedule extends AbstractAction {
    private static final Logger LOGGER = Logger.getLogger(NewSchedule.class.getName());

    @Override
    public void run(IAction action) {
        createNewSchedule();
    }

    @Override
    public void selectionChanged(IAction action, ISelection selection) {
        // The parent call fills selectedItems before the enablement checks read it.
        super.selectionChanged(action, selection);
        // Disabled unless the check below passes.
        action.setEnabled(false);
        if (selection instanceof TreeSelection) {
            TreeSelection ts = (TreeSelection) selection;
            if (ts.size() == 1) {
                for (final IResource item : selectedItems) {
                    if (item != null) {
                        // The selected element is cast to OwnDelivery and its parent to
                        // OwnRuntimeRepositories.
                        OwnRuntimeRepositories runtimeRepo = (OwnRuntimeRepositories) ((OwnDelivery) item).getParent();
                        // Boolean.TRUE.equals treats a null isDefault as false.
                        if (Boolean.TRUE.equals(runtimeRepo.isDefault())) {
                            action.setEnabled(true);
                        }
                    }
                }
            }
        }
    }

    /**
     * Open a new schedule editor for each selected delivery
     */
    private void createNewSchedule() {
        // Uses the active window's active page, so it needs an open workbench window.
        final IWorkbench workbench = PlatformUI.getWorkbench();
        final IWorkbenchWindow window = workbench.getActiveWorkbenchWindow();
        final IWorkbenchPage activePage = window.getActivePage();
        for (final IResource item : selectedItems) {
            try {
                // The editor title embeds the item name; a delivery named "Nightly" gives "New
                // Schedule (Nightly)".
                activePage.openEditor(
                                        new ScheduleEditorInput(
                                                "New Schedule (" + item.getName() + ")", null,  item,
                                                ((OwnDelivery) item).getRuntime().getHost(),
                                                ((OwnDelivery) item).getRuntime().getPort(),
                                                ((OwnDelivery) item).getRuntime().getUser(),
                                                ((OwnDelivery) item).getRuntime().getPassword(),
                                                true, ((OwnDelivery) item).getRepoDir(),
                                                ((OwnDelivery) item).getLogLevel()),
                                    Constante.DELIVERY_EDITOR_ID);

            } catch (PartInitException e) {
                // A failure to open one editor is logged, and the loop goes on to the next item.
                LOGGER.log(Level.SEVERE, e.toString(), e);
            }
        }
    }
}
