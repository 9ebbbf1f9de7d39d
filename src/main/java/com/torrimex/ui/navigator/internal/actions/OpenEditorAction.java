/*
 * An action for a selection provider that opens an editor for the first selected element. The
 * static helpers are shared with the object contribution actions: they open the editor through
 * IResource.openEditor on the active workbench page, optionally passing an action id, and ignore
 * anything that is not an IResource.
 */
package com.torrimex.ui.navigator.internal.actions;

import com.zenriza.ui.common.resource.IResource;

import org.eclipse.jface.viewers.ISelectionProvider;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.actions.SelectionProviderAction;

/**
 * Open the editor for the selected model object
 *
 */
public class OpenEditorAction extends SelectionProviderAction {

    /**
     * Create the action for the given selection provider
     *
     * @param p_Provider the selection provider
     * @param p_Label the action label
     */
    public OpenEditorAction(ISelectionProvider p_Provider, String p_Label) {
        super(p_Provider, p_Label);
    }

    @Override
    public void run() {
        final IStructuredSelection structuredSelection = getStructuredSelection();
        // Only the first element is used, even when several are selected.
        final Object FirstElement = structuredSelection.getFirstElement();
        openEditor(FirstElement);
    }

    public static  boolean openEditor(Object entity) {
        // Calls the two-argument form with a null action id.
        return openEditor(entity, null);
    }

    public static  boolean  openEditor(Object entity, String actionId) {
        boolean result = false;
        // Non-resource entities, including null, open nothing.
        if (entity instanceof IResource) {
            final IWorkbench workbench = PlatformUI.getWorkbench();
            final IWorkbenchWindow window = workbench.getActiveWorkbenchWindow();
            final IWorkbenchPage activePage = window.getActivePage();
            ((IResource) entity).openEditor(activePage, actionId);
        }
        return result;
    }
}
