/*
 * Reverses an inheritance link between two data sets as a recorded command on the parent's editing
 * domain.
 */
package com.zenriza.map.helpers.command.builder;

import com.zenriza.map.DataSet;

import org.eclipse.emf.transaction.RecordingCommand;
import org.eclipse.emf.transaction.util.TransactionUtil;

class CommandFlipInheritancy extends RecordingCommand {

	private DataSet parent;
	private DataSet child;
	
	public CommandFlipInheritancy(DataSet parent, DataSet child) {
		super(TransactionUtil.getEditingDomain(parent));							
		this.parent = parent;
		this.child = child;
	}


	@Override
	public boolean canExecute() {
		// Runs only while the parent still lists the child, so it cannot apply twice.
		if(parent.getChild().contains(child)) {
			if(super.canExecute()) {
				return true;
			}
		}
		return false;
	}
	
	@Override
	public void dispose() {
		parent=null;
		child=null;
		super.dispose();
	}
	
	@Override
	protected void doExecute() {
		// Drops the link in both directions, then makes the former child a parent of the former
		// parent.
		child.getParent().remove(parent);
		parent.getChild().remove(child);
		parent.getParent().add(child);
	}
	
}
