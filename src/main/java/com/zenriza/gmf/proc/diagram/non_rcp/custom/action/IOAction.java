/*
 * Flips one of three boolean flags (input, output or fault) on the IOCommon model elements behind
 * the selected diagram edit parts. Which flag it flips comes from the action type that
 * Util.extractActionType reads from the action. selectionChanged must run before run: it rebuilds
 * the list that run walks, and it sets the action's checked state to true only when every selected
 * element already has the flag on. run then writes the action's checked state into that flag of
 * each element, each write as its own SetCommand on that element's editing domain command stack.
 * Action types other than INPUT, OUTPUT or FAULT change nothing.
 */
package com.zenriza.gmf.proc.diagram.non_rcp.custom.action;

import com.zenriza.gmf.proc.IOCommon;
import com.zenriza.gmf.proc.ProcPackage;
import com.zenriza.ui.custom.out.Util;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.emf.edit.command.SetCommand;
import org.eclipse.emf.transaction.TransactionalEditingDomain;
import org.eclipse.emf.transaction.util.TransactionUtil;
import org.eclipse.gmf.runtime.diagram.ui.editparts.GraphicalEditPart;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.ui.IObjectActionDelegate;
import org.eclipse.ui.IWorkbenchPart;

public class IOAction implements IObjectActionDelegate {
    /**
     * Filled by selectionChanged from the current selection; run reads it as it stands, so
     * selectionChanged must have been called at least once.
     */
    private List<IOCommon> selectedElements;
    public void setActivePart(IAction action, IWorkbenchPart targetPart) {
    }
    public void run(final IAction action) {
        for ( IOCommon selectedElement : selectedElements) {
            // The editing domain is looked up per element, so each change goes to the command
            // stack of that element's own domain and is undone on its own.
            final TransactionalEditingDomain ted = TransactionUtil.getEditingDomain(selectedElement);
            String actionType = Util.extractActionType(action);
            if (actionType.equals("INPUT")) {
                // The value written is the action's current checked state, so every selected
                // element ends with the same flag value whatever it held before.
                ted.getCommandStack().execute(new SetCommand(ted, selectedElement, ProcPackage.eINSTANCE.getIOCommon_Input(), action.isChecked()));
                
            } else if (actionType.equals("OUTPUT")) {
                ted.getCommandStack().execute(new SetCommand(ted, selectedElement, ProcPackage.eINSTANCE.getIOCommon_Output(), action.isChecked()));
            } else if (actionType.equals("FAULT")) {
                ted.getCommandStack().execute(new SetCommand(ted, selectedElement, ProcPackage.eINSTANCE.getIOCommon_Fault(), action.isChecked()));
            } 
            
        }
        
    }

    public void selectionChanged(IAction action, ISelection selection) {
        // The checked state starts true and only a selected element lacking the flag clears it, so
        // an empty selection leaves the action checked.
        action.setChecked(true);

        // Reinit
        boolean allState = true;
        // A new list on each call keeps elements of an earlier selection out of the next run.
        selectedElements = new ArrayList<IOCommon>();
        Iterator<GraphicalEditPart> it = ((StructuredSelection)selection).iterator();
        while (it.hasNext()) {
            GraphicalEditPart _selectedElement = it.next();

            if ( _selectedElement != null) {
                // Any non-null edit part enables the action; nothing in this method disables it
                // again.
                action.setEnabled(true);
                // Recuperation du parametre selectionne
                IOCommon selectedElement = (IOCommon) _selectedElement.resolveSemanticElement();
                selectedElements.add( selectedElement);

                // Determination de l'etat du bouton de la barre d'outil
                if (selectedElement instanceof IOCommon) {
                    String actionType = Util.extractActionType(action);
                    if (actionType.equals("INPUT")) {
                        if (!selectedElement.isInput()) {
                            // Example: two elements under INPUT, one with isInput true and one
                            // false, give allState false, so the action shows unchecked.
                            allState = false;
                        }
                        
                    } else if (actionType.equals("OUTPUT")) {
                        if (!selectedElement.isOutput()) {
                            allState = false;
                        }
                    } else if (actionType.equals("FAULT")) {
                        if (!selectedElement.isFault()) {
                            allState = false;
                        }
                        
                    }
                }
            }
        }
        action.setChecked(allState);
    }    
    
}
