/*
 * Asks once for confirmation, then removes every selected element that is a navigator item; other
 * elements are skipped.
 */
package com.torrimex.ui.navigator.internal.actions;

import com.zenriza.ui.common.resource.IResource;
import com.torrimex.ui.navigator.data.INavigatorItem;

import org.eclipse.jface.action.IAction;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;

public class Delete extends AbstractAction {

    @Override
    public void run(IAction action) {
        Shell activeShell = Display.getDefault().getActiveShell();
        boolean result = MessageDialog.openConfirm(activeShell,
                "Confirm Delete", "Are you sure you want to delete this element");//$NON-NLS-1$ //$NON-NLS-2$
        // If the user cancels, nothing is removed.
        if (result) {
            for (final IResource item : selectedItems) {
                if (item instanceof INavigatorItem) {
                    final INavigatorItem navigatorItem = (INavigatorItem) item;
                    navigatorItem.remove();
                }
            }
        }
    }

}
