/*
 * Moves the given containers out of a data set into a new data set in the same Map, which becomes
 * a child of the former one. Joins tying the moved containers to other data sets decide which
 * parents and children of the former set are relinked to the new set. Joins left between the new
 * and former sets are set to WRK.
 */
package com.zenriza.map.helpers.command.builder;

import com.zenriza.map.DataSet;
import com.zenriza.map.IContainer;
import com.zenriza.map.Join;
import com.zenriza.map.JoinLocation;
import com.zenriza.map.Map;
import com.zenriza.map.MapFactory;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.emf.transaction.RecordingCommand;
import org.eclipse.emf.transaction.util.TransactionUtil;

class CommandRemoveContainerFromDataSet extends RecordingCommand {

	DataSet formerDataset;
	List<IContainer> toRemove;

	public CommandRemoveContainerFromDataSet(DataSet formerDataset, List<IContainer> toRemove) {
		super(TransactionUtil.getEditingDomain(formerDataset), Messages.DataSetInheritanceEditPolicy_3, null);
		this.formerDataset = formerDataset;
		this.toRemove = toRemove;
	}
	
	@Override
	public void dispose() {
		formerDataset=null;
		toRemove=null;
		super.dispose();
	}
	@Override
	public boolean canExecute() {
		// Needs a former data set and at least one container to move.
		if(formerDataset !=null) {
			if(!toRemove.isEmpty()) {
				if(super.canExecute()) {
					return true;
				}
			}
		}
		return false;
	}
	
	@Override
	protected void doExecute() {
		// Linkage joins are collected before anything moves, while each container still reports
		// its former data set; a join counts when it involves a container of another data set.
		List<Join> dataSetsLinkageJoin = new ArrayList<Join>();
		for(IContainer c: toRemove) {
			for(Join j: ((Map) c.eContainer()).getJoin(c)){
				for(IContainer jc: j.getInvolvedContainers()) {
					if(jc!=c && jc.getDataset()!=c.getDataset() && !dataSetsLinkageJoin.contains(j)) {
						dataSetsLinkageJoin.add(j);
					}
				}
			}
		}
		
		for(IContainer c: toRemove) {
			formerDataset.getContainer().remove(c);
		}
		DataSet newDataset =MapFactory.eINSTANCE.createDataSet();
		((Map)formerDataset.eContainer()).getDataSet().add(newDataset);
		for(IContainer c: toRemove){
			newDataset.getContainer().add(c);
			c.setDataset(newDataset);
		}

		List<DataSet> childToUpdate = new ArrayList<DataSet>();
		// Parents of the former set that own a container in a linkage join are marked so their
		// child link moves to the new set.
		for(DataSet ds: formerDataset.getParent()) {
			boolean updateInherticance=false;
			for(Join j: dataSetsLinkageJoin) {
				for(IContainer c: j.getInvolvedContainers()) {
					if(c.getDataset()==ds) {
						updateInherticance=true;
						break;
					}
				}
				if(updateInherticance) {
					break;
				}
			}
			if(updateInherticance && ds!=newDataset) {
				childToUpdate.add(ds);
			}
		}
		
		// Reassign inheritance
		newDataset.getParent().add(formerDataset);
		List<DataSet> parentToUpdate = new ArrayList<DataSet>();
		// Likewise for children of the former set: their parent link moves to the new set.
		for(DataSet ds: formerDataset.getChild()) {
			boolean updateInherticance=false;
			for(Join j: dataSetsLinkageJoin) {
				for(IContainer c: j.getInvolvedContainers()) {
					if(c.getDataset()==ds) {
						updateInherticance=true;
						break;
					}
				}
				if(updateInherticance) {
					break;
				}
			}
			if(updateInherticance && ds!=newDataset) {
				parentToUpdate.add(ds);
			}
		}
		// Swaps the former set for the new one, adding it only if absent.
		for(DataSet ds: childToUpdate) {
			ds.getChild().remove(formerDataset);
			if(!ds.getChild().contains(newDataset)) {
				ds.getChild().add(newDataset);
			}
		}
		for(DataSet ds: parentToUpdate) {
			ds.getParent().remove(formerDataset);
			if(!ds.getParent().contains(newDataset)) {
				ds.getParent().add(newDataset);
			}
		}
		
		//Force WRK flag for inter-dataset join impacted
		for(IContainer c: newDataset.getContainer()) {
			// A join between a moved container and one left in the former set now crosses data
			// sets, so its location is forced to WRK.
			for(Join j: ((Map) c.eContainer()).getJoin(c)){
				boolean isLinkageJoin=false;
				for(IContainer _c : j.getInvolvedContainers()) {
					if(c!=_c && _c.getDataset()==formerDataset) {
						isLinkageJoin=true;
						break;
					}
				}
				if(isLinkageJoin && j.getLocation()!=JoinLocation.WRK) {
					j.setLocation(JoinLocation.WRK);
				}
			}
		}
	}
}
