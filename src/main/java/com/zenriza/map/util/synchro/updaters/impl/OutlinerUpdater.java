/*
 * Extends the container update for outliner models. After the inherited update, an Outliner data
 * model gets its fields refreshed by running UpdateOutlinerFieldsCommand on the editing domain's
 * transactional command stack. That command runs without undo, triggers or write protection, and
 * only when the model's resource allows auto-upgrade and a transactional editing domain owns the
 * model.
 */
package com.zenriza.map.util.synchro.updaters.impl;

import com.zenriza.map.Outliner;
import com.zenriza.map.custom.commands.UpdateOutlinerFieldsCommand;
import com.zenriza.map.ref.RContainer;
import com.zenriza.map.util.IMapResource;

import java.util.HashMap;

import org.eclipse.emf.transaction.RollbackException;
import org.eclipse.emf.transaction.Transaction;
import org.eclipse.emf.transaction.TransactionalCommandStack;
import org.eclipse.emf.transaction.TransactionalEditingDomain;
import org.eclipse.emf.transaction.util.TransactionUtil;

public class OutlinerUpdater extends ContainerUpdater
{
    public void updateAll(RContainer refItem) throws Exception
    {
        super.updateAll(refItem);
        // Other data models get only the inherited container update.
        if (refItem.getDataModel() instanceof Outliner) {
            updateRef((Outliner) refItem.getDataModel());
        }
    }

    /**
     * The model's resource must implement IMapResource, or the cast throws ClassCastException
     * before anything runs.
     */
    private void updateRef(Outliner dataModel )
    {
        //model cannot be autoUpgraded so don't apply update
        if(!((IMapResource)dataModel.eResource()).autoUpgradeModel()){
            return;
        }
        
        // This is null when no transactional editing domain owns the model, and then the fields
        // are left unchanged.
        TransactionalEditingDomain domain = TransactionUtil.getEditingDomain(dataModel);
        if (domain != null && ((IMapResource)dataModel.eResource()).autoUpgradeModel())
        {
            UpdateOutlinerFieldsCommand cmd = new UpdateOutlinerFieldsCommand(domain, dataModel);
            HashMap options = new HashMap();
            // No undo/redo or triggers
            options.put(Transaction.OPTION_UNPROTECTED,  Boolean.TRUE);
            options.put(Transaction.OPTION_NO_TRIGGERS,  Boolean.TRUE);
            options.put(Transaction.OPTION_NO_UNDO, Boolean.TRUE);                    
            // Interruption and rollback are reported to the caller as an unchecked failure, so
            // updateAll does not return normally.
            try {
                ((TransactionalCommandStack)domain.getCommandStack()).execute(cmd, options);
            } catch (InterruptedException e) {
                // Catching InterruptedException clears the interrupt flag, so it is set again here
                // for code further up to see.
                Thread.currentThread().interrupt();
                throw new RuntimeException(e);
            } catch (RollbackException e) {
                throw new RuntimeException(e);
            }
        }
    }

}
