/*
 * Base class for the navigator's object contribution actions. Whenever the workbench selection
 * changes it refills selectedItems, so each subclass's run iterates the current selection.
 */
package com.torrimex.ui.navigator.internal.actions;

import com.zenriza.ui.common.resource.IResource;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.jface.action.IAction;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.ui.IObjectActionDelegate;
import org.eclipse.ui.IWorkbenchPart;

public abstract class AbstractAction implements IObjectActionDelegate {
    final List<IResource> selectedItems = new ArrayList<>();

    @Override
    public void setActivePart(IAction action, IWorkbenchPart targetPart) {
    }

    @SuppressWarnings("unchecked")
    @Override
    public void selectionChanged(IAction action, ISelection selection) {
        // Cleared first, so any non-structured selection leaves the list empty.
        selectedItems.clear();
        if (selection instanceof StructuredSelection) {
            final StructuredSelection structuredSelection = (StructuredSelection) selection;
            // Elements are added without a type check; subclasses read them as IResource.
            selectedItems.addAll(structuredSelection.toList());
        }
    }
}
