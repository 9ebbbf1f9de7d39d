/*
 * Sets the restart point of selected Action elements to a fixed enumerated value. The feature and
 * the value are looked up by the action's id in two static tables. selectionChanged prepares a
 * CompoundCommand with a SetCommand for each element that needs changing and updates the action's
 * checked state. run executes that prepared command on the editing domain found for the first
 * selected element. For check-box and radio actions, elements that already hold the target value
 * add no command. The action stays checked only if the last element holds the target and the
 * non-null values seen do not differ.
 */
package com.zenriza.gmf.proc.diagram.non_rcp.custom.action;

import com.zenriza.gmf.proc.ProcPackage;
import com.zenriza.gmf.proc.RestartPointType;

import java.util.HashMap;
import java.util.Map;

import org.eclipse.emf.common.command.CompoundCommand;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.edit.command.SetCommand;
import org.eclipse.emf.transaction.TransactionalEditingDomain;
import org.eclipse.emf.transaction.util.TransactionUtil;
import org.eclipse.gmf.runtime.diagram.ui.editparts.GraphicalEditPart;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.ui.IObjectActionDelegate;
import org.eclipse.ui.IWorkbenchPart;

public class MultipleSetActionValue implements IObjectActionDelegate {
    /**
     * Rebuilt on every selection change; run does nothing while either is null.
     */
    private CompoundCommand cc;
    private TransactionalEditingDomain ted;

    public void setActivePart(IAction action, IWorkbenchPart targetPart) {
    }

    public void run(IAction action) {
        if ((ted != null) && (cc != null)) {
            ted.getCommandStack().execute(cc);
        }
    }

    
    public void selectionChanged(IAction action, ISelection selection) {
        
        // The action id is the key into both static tables.
        String id = action.getId();
        ted = null;
        cc = null;
        if ((selection != null) && (selection instanceof StructuredSelection))
                {
            // Holds the previous element's value so that differing values across the selection can
            // be spotted; the comparison skips a null on either side.
            Object precValue = null;
            boolean hasChecked = true;
            for (Object obj : ((StructuredSelection) selection).toArray())
                {
                    if (obj instanceof GraphicalEditPart) {
                        GraphicalEditPart trgFieldEditPart = (GraphicalEditPart) obj;
                        EObject eObject = trgFieldEditPart.resolveSemanticElement();                        
                        if (ted == null) {
                            ted = TransactionUtil.getEditingDomain(eObject);
                            cc = new CompoundCommand();
                            }
                        if (ted != null) {
                                
                                // An id with no table entry adds no command, leaving the compound
                                // command empty.
                                EStructuralFeature esf = map.get(id);
                                if (esf != null)
                                {

                                    Object value = eObject.eGet(esf);
                                    if (value != null && precValue != null && !value.equals(precValue))
                                    {
                                        hasChecked = false;
                                    }
                                    precValue = value;
                                    Object value2 = values.get(id);
                                    // Each element overwrites the checked state, so at this point
                                    // it reflects the last element; the check after the loop can
                                    // still clear it.
                                    if ( ((action.getStyle() == IAction.AS_CHECK_BOX) ||
                                            (action.getStyle() == IAction.AS_RADIO_BUTTON) ))
                                    {
                                        if (value2 !=null && value2.equals(value )) {
                                            action.setChecked(true);    
                                        } else
                                        {
                                            action.setChecked(false);
                                            SetCommand setCommand = new SetCommand(ted,eObject,esf,value2);
                                            cc.append(setCommand);
                                        }
                                    } else 
                                    {
                                        // Other action styles always append a set, even when the
                                        // element already holds the target value.
                                        SetCommand setCommand = new SetCommand(ted,eObject,esf,value2);
                                        cc.append(setCommand);
                                    }                                    
                                } 
                            
                        }
                    }
                }
            // Example: restart.open over elements holding OPEN then CLOSE: the first sets checked
            // true, the second sets it false and adds a command to set OPEN, and the differing
            // values clear hasChecked as well.
            if (hasChecked == false)
            {
                action.setChecked(false);
            }
        }        
    }
    
    /**
     * Maps each action id to the feature it sets; all three entries name the Action restart point
     * feature.
     */
    static Map<String,EStructuralFeature> map = new HashMap<>();
    /**
     * Maps the same ids to the value written: OPEN, CLOSE or DEFAULT of RestartPointType.
     */
    static Map<String,Object> values = new HashMap<>();
    static {
        //RestartPoint

        map.put("com.zenriza.gmf.process.diagram.non_rcp.action.restart.open", ProcPackage.eINSTANCE.getAction_RestartPoint());
        values.put("com.zenriza.gmf.process.diagram.non_rcp.action.restart.open", RestartPointType.OPEN);

        map.put("com.zenriza.gmf.process.diagram.non_rcp.action.restart.close", ProcPackage.eINSTANCE.getAction_RestartPoint());
        values.put("com.zenriza.gmf.process.diagram.non_rcp.action.restart.close", RestartPointType.CLOSE);

        map.put("com.zenriza.gmf.process.diagram.non_rcp.action.restart.default", ProcPackage.eINSTANCE.getAction_RestartPoint());
        values.put("com.zenriza.gmf.process.diagram.non_rcp.action.restart.default", RestartPointType.DEFAULT);

        
    }
    
}
