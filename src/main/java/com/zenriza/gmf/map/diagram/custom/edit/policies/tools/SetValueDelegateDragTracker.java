/*
 * Drag tracker that assigns one fixed value to the descriptor's feature on every object returned
 * by getObjectToSet.
 */
package com.zenriza.gmf.map.diagram.custom.edit.policies.tools;

import com.zenriza.map.Expression;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.gef.EditPart;
import org.eclipse.gef.commands.Command;
import org.eclipse.gef.commands.UnexecutableCommand;
import org.eclipse.gmf.runtime.common.core.command.CompositeCommand;
import org.eclipse.gmf.runtime.diagram.ui.commands.ICommandProxy;
import org.eclipse.gmf.runtime.emf.type.core.commands.SetValueCommand;
import org.eclipse.gmf.runtime.emf.type.core.requests.SetRequest;

public class SetValueDelegateDragTracker extends FieldToolEditPolicy.ExpressionDelegatedDragTracker {
    protected Object value;

    public SetValueDelegateDragTracker(EditPart sourceEditPart, IFeatureToolDescriptor descriptor, Object value) {
        super(sourceEditPart, descriptor);
        this.value = value;
    }
    
    protected Command getCurrentCommand() {
        CompositeCommand cc = new CompositeCommand("");
        for (EObject obj:getObjectToSet()) {
            // Every object must be an Expression: a single other object makes the whole command
            // unexecutable rather than setting the rest. An empty list yields a proxy around an
            // empty composite.
            if (!(obj instanceof Expression)) { return UnexecutableCommand.INSTANCE; }
            
            // The same value given at construction goes to each object, with one SetValueCommand
            // per object.
            SetRequest req = new SetRequest(obj, getDescriptor().getFeature(), value);
            SetValueCommand cmd = new SetValueCommand(req);
            cc.add(cmd);
        }
        return new ICommandProxy(cc);
    }

}
