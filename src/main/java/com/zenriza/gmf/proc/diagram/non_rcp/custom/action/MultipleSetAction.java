/*
 * Flips one boolean property across every selected diagram element in a single undoable
 * CompoundCommand. The property is the value of Parameter elements, or the enable, begin-action or
 * tolerated-error flag of Action elements, chosen by the action type. selectionChanged does the
 * work in advance: it finds whether every matching element has the property on, shows that as the
 * checked state, and prepares a command setting each element to the opposite. run executes the
 * prepared command on the stored editing domain and then calls selectionChanged again with the
 * remembered selection, so the checked state and the next prepared command follow the new values.
 */
package com.zenriza.gmf.proc.diagram.non_rcp.custom.action;

import com.zenriza.gmf.proc.Action;
import com.zenriza.gmf.proc.Parameter;
import com.zenriza.gmf.proc.ProcPackage;
import com.zenriza.ui.custom.out.Util;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.emf.common.command.Command;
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

public class MultipleSetAction implements IObjectActionDelegate {
    /**
     * String constants that setBoolean compares its value against with case-sensitive equals.
     */
    private static final Object TRUE = "TRUE";
    private static final Object FALSE = "FALSE";
    
    /**
     * Action types that selectionChanged recognises, matched against the type string that
     * Util.extractActionType returns.
     */
    private static final Object ENABLED = "ENABLED";
    private static final Object IS_BEGIN_ACTION = "IS_BEGIN_ACTION";
    private static final Object TOLERATED_ERROR = "TOLERATED_ERROR";
    /**
     * Kept so that run can rebuild the checked state and the prepared command after executing.
     */
    private ISelection selection;
    /**
     * Prepared by selectionChanged; run does nothing while this or the domain is null.
     */
    private CompoundCommand cc;
    private TransactionalEditingDomain ted;

    public void setActivePart(IAction action, IWorkbenchPart targetPart) {
    }

    public void run(IAction action) {
        if ((ted != null) && (cc != null)) {
            ted.getCommandStack().execute(cc);
            selectionChanged(action, selection);
        }
    }

    /**
     * Builds a SetCommand that writes a boolean feature from a string: exactly "TRUE" gives true,
     * "FALSE" gives false, and any other non-null string falls back to true; value must not be
     * null.
     */
    public Command setBoolean(EObject eObject, TransactionalEditingDomain ted, String value, final EStructuralFeature feature)
    {
        boolean bool = true;
        if (value.equals(TRUE)) 
            bool = true;
        else 
        if (value.equals(FALSE))
            bool = false;
        SetCommand setCommand = new SetCommand(ted,eObject,feature,bool);
        
        return setCommand;
    }
    
    public void selectionChanged(IAction action, ISelection selection) {
        this.selection = selection;        
        
        String actionType =  Util.extractActionType(action);
        if (actionType != null)
        {
            // Ends true only if no matching element has the property off, so the checked state
            // means "all on" and the prepared commands turn everything off.
            boolean enable = true;
            boolean isBooleanValue = true;
            ted = null;
            cc = null;
            
            
            List<EObject> list = new ArrayList<EObject>();
            EStructuralFeature feature = null; 
            if ((selection != null) && (selection instanceof StructuredSelection))
                    {
                for (Object obj : ((StructuredSelection) selection).toArray())
                    {
                        if (obj instanceof GraphicalEditPart) {
                            GraphicalEditPart trgFieldEditPart = (GraphicalEditPart) obj;
                            EObject eObject = trgFieldEditPart.resolveSemanticElement();                        
                            // The domain and the compound command come from the first edit part;
                            // later elements add to the same command.
                            if (ted == null) {
                                ted = TransactionUtil.getEditingDomain(eObject);
                                cc = new CompoundCommand();
                                }
                            if (ted != null) {
                                if (eObject instanceof Parameter) {
                                    // Parameters take part only for ENABLED; for the other types
                                    // they are skipped.
                                    if (actionType.equals(ENABLED)) {
                                        // A Parameter counts as on only when its value is exactly
                                        // the string "true"; null, "TRUE" or any other text counts
                                        // as off.
                                        if ( ((Parameter) eObject).getValue() == null ||
                                             (((Parameter) eObject).getValue().equals("true") == false) ) {
                                            enable = false;
                                        }
                                        // The parameter feature here only makes feature non-null;
                                        // the commands for parameters name the value feature
                                        // directly, and Action branches overwrite feature each
                                        // time.
                                        if (feature == null)
                                            feature = ProcPackage.eINSTANCE.getParameter_Value();
                                        isBooleanValue = false;
                                        list.add(eObject);
                                    }
                                } else
                                if (eObject instanceof Action) {
                                    if (actionType.equals(ENABLED)) {
                                        if (((Action) eObject).isEnable() == false) {
                                            enable = false;
                                        }
                                        feature = ProcPackage.eINSTANCE.getAction_Enable();
                                        list.add(eObject);                                    
                                    } else
                                    if (actionType.equals(IS_BEGIN_ACTION)) {
                                        if (((Action) eObject).isIsBeginAction() == false) {
                                            enable = false;
                                        }
                                        feature = ProcPackage.eINSTANCE.getAction_IsBeginAction();
                                        list.add(eObject);                                    
                                    } else                                
                                    if (actionType.equals(TOLERATED_ERROR)) {
                                        if (((Action) eObject).isToleratedError() == false) {
                                            enable = false;
                                        }
                                        feature = ProcPackage.eINSTANCE.getAction_ToleratedError();
                                        list.add(eObject);                                    
                                    } 
                                }
                            }
                        }
                    }
                }
            // With no matching element, feature stays null and the compound command remains empty.
            if (feature != null) 
            {
            for (EObject eObject : list) 
            {
                if (eObject instanceof Parameter) 
                {
                    // Parameters receive the negated flag as a string: if every selected parameter
                    // is "true", enable is true and each value becomes "false".
                    SetCommand setCommand = new SetCommand(ted,eObject,ProcPackage.eINSTANCE.getParameter_Value(),""+!enable);
                    cc.append(setCommand);
                } else 
                {
                    // Example: three Actions under ENABLED with enable true, true and false give
                    // enable false, the action unchecked, and commands setting all three to true.
                    SetCommand setCommand = new SetCommand(ted,eObject,feature,!enable);
                    cc.append(setCommand);
                }
            }
            }
            action.setChecked(enable);
        }
    }
    
    /**
     * Case-insensitive check that a string spells the given boolean: "True" with true returns
     * true, and "yes" returns false for either; value must not be null.
     */
    public static boolean compareStringToBoolean(String value, boolean boo)
    {
        if (boo && value.toUpperCase().equals("TRUE"))
        {
            return true;
        }
        else
        if (!boo && value.toUpperCase().equals("FALSE"))
        {
            return true;
        }
        return false;
    }
}
