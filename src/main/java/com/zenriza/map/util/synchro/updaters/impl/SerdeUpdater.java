/*
 * Extends container synchronization for serde-backed containers. After the inherited update, a
 * data model that is an ISerde gets an UpdateSerdeFieldsCommand run on its transactional command
 * stack, provided its resource allows automatic model upgrades and an editing domain exists.
 */
package com.zenriza.map.util.synchro.updaters.impl;

import com.zenriza.map.ISerde;
import com.zenriza.map.MapModelItem;
import com.zenriza.map.custom.commands.UpdateSerdeFieldsCommand;
import com.zenriza.map.ref.RContainer;
import com.zenriza.map.util.IMapResource;

import java.util.HashMap;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.eclipse.emf.transaction.RollbackException;
import org.eclipse.emf.transaction.TransactionalCommandStack;
import org.eclipse.emf.transaction.TransactionalEditingDomain;
import org.eclipse.emf.transaction.util.TransactionUtil;

public class SerdeUpdater extends ContainerUpdater {
	
	private Logger logger = LogManager.getLogger(SerdeUpdater.class);

	public SerdeUpdater() {
	}

	@Override
	public void updateAll(RContainer refItem) throws Exception {
		super.updateAll(refItem);
		MapModelItem dataModel;
		if ((dataModel = refItem.getDataModel()) instanceof ISerde) {
			ISerde serde = (ISerde) dataModel;
			updateRef(serde);
		}
	}
	
	private void updateRef(ISerde dataModel) {
		// The model's resource must be an IMapResource; when it disallows automatic upgrades,
		// nothing runs.
		if (!((IMapResource)dataModel.eResource()).autoUpgradeModel())
			return;
		TransactionalEditingDomain domain = TransactionUtil.getEditingDomain(dataModel);
		if (domain == null)
			return;
		if (!((IMapResource)dataModel.eResource()).autoUpgradeModel())
			return;
		UpdateSerdeFieldsCommand cmd = new UpdateSerdeFieldsCommand(domain, dataModel);
		// These keys match EMF Transaction options: an unprotected write, no triggers and no undo
		// record.
		HashMap options = new HashMap();
		options.put("unprotected", Boolean.TRUE);
		options.put("no_triggers", Boolean.TRUE);
		options.put("no_undo", Boolean.TRUE);
		try {
			((TransactionalCommandStack) domain.getCommandStack()).execute(cmd, options);
		} catch (InterruptedException e) {
			// Restores the interrupt flag for callers; like a rollback, the failure is only logged
			// and updateAll returns normally.
			Thread.currentThread().interrupt();
			logger.error("unexpected", e);
		} catch (RollbackException e) {
			logger.error("unexpected", e);
		}
	}
	
}
