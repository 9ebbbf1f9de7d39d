/*
 * A RecordingCommand that holds the Action it was created for. Its doExecute records no changes,
 * so running it on the domain's command stack leaves the model as it was.
 */
package com.zenriza.gmf.proc.custom;

import com.zenriza.gmf.proc.Action;
import com.zenriza.gmf.proc.Parameter;

import java.util.ArrayList;

import org.eclipse.emf.transaction.RecordingCommand;
import org.eclipse.emf.transaction.TransactionalEditingDomain;

public class UpdateActionsParametersCommand extends RecordingCommand {

    private Action action;


    private ArrayList<Parameter> paramToDelete;
    public ArrayList<Parameter> getParamToDelete()
    {
        return paramToDelete;
    }


    public UpdateActionsParametersCommand(TransactionalEditingDomain domain, Action action)
    {
        super(domain);
        this.action = action;       
    }


    @Override
    protected void doExecute()
    {   
    }
}
