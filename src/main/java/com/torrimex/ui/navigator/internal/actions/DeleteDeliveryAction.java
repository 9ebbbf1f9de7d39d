/*
 * Deletes selected delivery nodes after one confirmation, and enables itself only for a single
 * tree-selected delivery. The enablement requires EngineRegistry.isRuntimes17_4_2 to report true
 * for that delivery's runtime host, port, user and password. Deletion itself goes through
 * INavigatorItem.remove.
 */
package com.torrimex.ui.navigator.internal.actions;

import com.zenriza.engine.log.engine.EngineRegistry;
import com.zenriza.ui.common.resource.IResource;
import com.torrimex.ui.navigator.data.INavigatorItem;
import com.torrimex.ui.navigator.internal.data.OwnDelivery;
import com.torrimex.ui.navigator.message.Messages;

import org.eclipse.jface.action.IAction;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.TreeSelection;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;

public class DeleteDeliveryAction extends AbstractAction {

    @Override
    public void run(IAction action) {
        // The dialog is shown only when at least one selected element can be removed; otherwise
        // run does nothing.
        if (!selectedItems.isEmpty() && selectedItems.stream().anyMatch(x -> x instanceof INavigatorItem)) {
            Shell activeShell = Display.getDefault().getActiveShell();
            boolean result = MessageDialog.openConfirm(activeShell, Messages.get().DeleteDeliveryAction_0, Messages
                    .get().DeleteDeliveryAction_1);
            for (final IResource item : selectedItems) {
                if (item instanceof INavigatorItem) {
                    final INavigatorItem navigatorItem = (INavigatorItem) item;
                    // One answer covers all items: declining leaves every selected item in place.
                    if (result) {
                        navigatorItem.remove();
                    }
                }
            }
        }

    }

    @Override
    public void selectionChanged(IAction action, ISelection selection) {
        // The parent call must run first to fill selectedItems, which the loop below reads.
        super.selectionChanged(action, selection);
        // Disabled by default; only the single-element check below can enable it.
        action.setEnabled(false);
        if (selection instanceof TreeSelection) {
            TreeSelection ts = (TreeSelection) selection;
            // A one-element tree selection also leaves exactly one entry in selectedItems, so the
            // loop body runs once.
            if (ts.size() == 1) {
                for (final IResource item : selectedItems) {
                    if (item != null) {
                        String host = ((OwnDelivery) item).getRuntime().getHost();
                        int port = ((OwnDelivery) item).getRuntime().getPort();
                        String user = ((OwnDelivery) item).getRuntime().getUser();
                        String password = ((OwnDelivery) item).getRuntime().getPassword();
                        if (EngineRegistry.getDefault().isRuntimes17_4_2(host, port, user, password)) {
                            action.setEnabled(true);
                        }
                    }
                }
            }
        }
    }
}
