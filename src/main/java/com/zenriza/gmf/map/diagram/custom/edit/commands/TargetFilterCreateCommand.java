/*
 * Creates a new target filter and adds it to the target filter list of the container the create
 * request points at. The filter starts with the expression "1 = 1" and the WRK join location. The
 * new element is returned in the command result and stored on the request.
 */
package com.zenriza.gmf.map.diagram.custom.edit.commands;

import com.zenriza.gmf.map.diagram.messages.Messages;
import com.zenriza.map.IContainer;
import com.zenriza.map.JoinLocation;
import com.zenriza.map.MapFactory;
import com.zenriza.map.TargetFilter;

import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.gmf.runtime.common.core.command.CommandResult;
import org.eclipse.gmf.runtime.emf.type.core.commands.EditElementCommand;
import org.eclipse.gmf.runtime.emf.type.core.requests.CreateElementRequest;
import org.eclipse.gmf.runtime.notation.View;

public class TargetFilterCreateCommand extends EditElementCommand {

    public TargetFilterCreateCommand(CreateElementRequest req) {
        super(Messages.TargetFilterCreateCommand_0, null, req);
    }

    @Override
    protected EObject getElementToEdit() {
        // The request's container may be a notation View; its semantic element is used so the
        // filter is added to the model object.
        EObject container = ((CreateElementRequest) getRequest()).getContainer();
        if (container instanceof View) {
            container = ((View) container).getElement();
        }
        return container;
    }

    @Override
    public boolean canExecute() {
        // No check is made here, so the cast to IContainer during execution throws if the owner is
        // of another type.
        return true;
    }

    @Override
    protected CommandResult doExecuteWithResult(IProgressMonitor monitor, IAdaptable info) throws ExecutionException {
        TargetFilter newElement = MapFactory.eINSTANCE.createTargetFilter();
        // "1 = 1" is a placeholder condition that holds for every row and is meant to be edited
        // afterwards.
        newElement.setExpression("1 = 1");
        newElement.setLocation(JoinLocation.WRK);
        IContainer owner = (IContainer) getElementToEdit();
        owner.getTargetFilter().add(newElement);
        ((CreateElementRequest) getRequest()).setNewElement(newElement);
        return CommandResult.newOKCommandResult(newElement);
    }

}
