/*
 * Extends container updating for datastores with two steps that run after the inherited
 * set-descriptor update. First it upgrades the datastore through an UpdateDatastoreCommand, when
 * its resource allows automatic model upgrade and it has a transactional domain. Then it flags
 * both the reference and the model as hierarchical when any field has a parent. Other containers
 * get only the inherited behaviour.
 */
package com.zenriza.map.util.synchro.updaters.impl;

import com.zenriza.map.Datastore;
import com.zenriza.map.Field;
import com.zenriza.map.custom.commands.UpdateDatastoreCommand;
import com.zenriza.map.impl.DatastoreImpl;
import com.zenriza.map.ref.RContainer;
import com.zenriza.map.ref.RDatastore;
import com.zenriza.map.util.IMapResource;

import java.util.HashMap;

import org.eclipse.emf.transaction.RollbackException;
import org.eclipse.emf.transaction.Transaction;
import org.eclipse.emf.transaction.TransactionalCommandStack;
import org.eclipse.emf.transaction.TransactionalEditingDomain;
import org.eclipse.emf.transaction.util.TransactionUtil;

public class DatastoreUpdater extends ContainerUpdater {

	@Override
	public void updateAll(RContainer refItem) throws Exception {
		super.updateAll(refItem);
		if (refItem.getDataModel() instanceof Datastore) {
			updateRef(((Datastore) refItem.getDataModel()));
			updateIsHierarchical(refItem);
		}
	}

	private void updateRef(Datastore dataModel) {
		// The resource is cast to IMapResource and asked whether automatic upgrade applies.
		if (!((IMapResource) dataModel.eResource()).autoUpgradeModel()) {
			return;
		}
		TransactionalEditingDomain domain = TransactionUtil.getEditingDomain(dataModel);
		// Without a transactional editing domain, the upgrade is skipped.
		if (domain == null) {
			return;
		}
		if (!((IMapResource) dataModel.eResource()).autoUpgradeModel()) {
			return;
		}
		UpdateDatastoreCommand cmd = new UpdateDatastoreCommand(domain, dataModel);
		HashMap<String, Boolean> options = new HashMap<String, Boolean>();
		// The command runs unprotected and without triggers, and nothing is recorded for undo.
		options.put(Transaction.OPTION_UNPROTECTED, Boolean.TRUE);
		options.put(Transaction.OPTION_NO_TRIGGERS, Boolean.TRUE);
		options.put(Transaction.OPTION_NO_UNDO, Boolean.TRUE);
		try {
			((TransactionalCommandStack) domain.getCommandStack()).execute(cmd, options);
		} catch (InterruptedException e) {
			// Failures are printed and not rethrown, so updateAll still goes on to
			// updateIsHierarchical.
			e.printStackTrace();
		} catch (RollbackException e) {
			e.printStackTrace();
		}
	}

	private void updateIsHierarchical(RContainer refItem) {
		Datastore dataStore = (Datastore) refItem.getDataModel();
		// The first field with a parent sets both flags and ends the loop; the flags are only ever
		// set to true here, never reset.
		for (Field f : dataStore.getField()) {
			if (f.getParent() != null) {
				((RDatastore) refItem).setHierarchical(true);
				((DatastoreImpl) dataStore).setHierarchical(true);
				break;
			}
		}
	}

}
