/*
 * Merges one data set into another as a recorded model change. canExecute allows it only when the
 * parent already lists the child among its children. doExecute moves every container of the child
 * to the parent, removes the child from its map, and copies the child's parent and child links
 * onto the parent.
 */
package com.zenriza.map.custom.commands;

import com.zenriza.map.DataSet;
import com.zenriza.map.IContainer;
import com.zenriza.map.Map;
import com.zenriza.map.util.synchro.impl.listeners.DataSetUpdater;

import org.eclipse.emf.transaction.RecordingCommand;
import org.eclipse.emf.transaction.util.TransactionUtil;

public class MergeDataSetCommand extends RecordingCommand {

	private DataSet child;
	private DataSet parent;
	
	public MergeDataSetCommand(DataSet child, DataSet parent) {
		// The editing domain is taken from the parent, so the parent must already belong to a
		// transactional editing domain when the command is built.
		super(TransactionUtil.getEditingDomain(parent));
		this.child=child;
		this.parent=parent;
	}
	
	@Override
	public void dispose() {
		child=null;
		parent=null;
		super.dispose();
	}
	
	private void mergeDataSet(DataSet child, DataSet parent) {
		for (IContainer c : child.getContainer()) {
			parent.getContainer().add(c);
			// Each moved container is pointed back at the parent through its data-set feature, so
			// its reference matches the list it now sits in.
			c.eSet(DataSetUpdater.getIContainer_DataSetFeature(c), parent);
		}
		child.getContainer().clear();
		((Map)child.eContainer()).getDataSet().remove(child);
		for (DataSet p : child.getParent()) {
			// A link is copied only when it is not already there and is not the parent itself, so
			// the parent never becomes its own parent or child and gets no duplicates.
			if (parent.getParent().contains(p)||p==parent) {
			}else {
				parent.getParent().add(p);
			}
		}
		for (DataSet p : child.getChild()) {
			if (parent.getChild().contains(p)||p==parent) {
			}else {
				parent.getChild().add(p);
			}
		}
		child.getParent().clear();
		child.getChild().clear();
	}

	@Override
	protected void doExecute() {
		mergeDataSet(child, parent);
	}
	
	@Override
	public boolean canExecute() {
		if (super.canExecute()) {
			if (parent.getChild().contains(child)) {
				return true;
			}
		}
		return false;
	}

}
