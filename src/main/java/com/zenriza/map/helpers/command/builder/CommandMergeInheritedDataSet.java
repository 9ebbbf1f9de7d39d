/*
 * Folds one data set into another: its containers, parents and children move to the surviving set,
 * and it is removed from its Map.
 */
package com.zenriza.map.helpers.command.builder;

import com.zenriza.map.DataSet;
import com.zenriza.map.IContainer;
import com.zenriza.map.Map;
import com.zenriza.map.util.synchro.impl.listeners.DataSetUpdater;

import org.eclipse.emf.transaction.RecordingCommand;
import org.eclipse.emf.transaction.util.TransactionUtil;

public class CommandMergeInheritedDataSet extends RecordingCommand {

	private DataSet toDestroy;
	private DataSet toUpdate;
	
	public CommandMergeInheritedDataSet(DataSet toDestroy, DataSet toUpdate) {
		super(TransactionUtil.getEditingDomain(toDestroy), Messages.CommandMergeInheritedDataSet_deleteJoinDatasetInheritancyCmdLabel , null);
		this.toUpdate = toUpdate;
		this.toDestroy = toDestroy;
	}
	
	@Override
	public void dispose() {
		toDestroy=null;
		toUpdate=null;
		super.dispose();
	}
	
	@Override
	protected void doExecute() {
		// A set already detached from any resource is left alone.
		if(toDestroy.eResource()==null) {
			return;
		}
		//Reassign containers
		for(IContainer c: toDestroy.getContainer()){
			toUpdate.getContainer().add(c);
			// Each container's own data set reference is pointed at the survivor as well.
			c.eSet(DataSetUpdater.getIContainer_DataSetFeature(c), toUpdate);
		}
		// Cleared only after the loop, since the loop walks this list.
		toDestroy.getContainer().clear();
		( (Map) toDestroy.eContainer()).getDataSet().remove(toDestroy);
		//Reassign parent datasets
		for(DataSet p: toDestroy.getParent()) {
			// Links already present or pointing at the survivor itself are skipped, so no
			// duplicate or self link is made.
			if(!toUpdate.getParent().contains(p) &&  p != toUpdate) {
				toUpdate.getParent().add(p);
			}
		}
		//Reassign child datasets
		for(DataSet p: toDestroy.getChild()) {
			if(!toUpdate.getChild().contains(p) && p != toUpdate) {
				toUpdate.getChild().add(p);
			}
		}
	}
	
}
