/*
 * Opens an editor for every selected resource, forwarding this action's id to OpenEditorAction.
 */
package com.torrimex.ui.navigator.internal.actions;

import com.zenriza.ui.common.resource.IResource;

import org.eclipse.jface.action.IAction;

public class OpenEditorActionNavigator extends AbstractAction {

    @Override
    public void run(IAction action) {
        for (final IResource item : selectedItems) {
            OpenEditorAction.openEditor(item, action.getId());
        }
    }

}
