/*
 * Turns EMF change notifications on a map model into follow-up commands that keep its datasets
 * consistent. getCommand checks the changed feature and event type in a fixed order, and the first
 * branch that returns decides the result. Most cases are passed to the DataSetUpdater singleton,
 * and its command is returned unchanged. Reconnecting a join end is handled here by comparing
 * datasets and queuing a ComputeDatasetsCommand for the owning map. Null means nothing needs to
 * run.
 */
package com.zenriza.map.util.synchro.impl.listeners;

import com.zenriza.map.DataSet;
import com.zenriza.map.IContainer;
import com.zenriza.map.Join;
import com.zenriza.map.Map;
import com.zenriza.map.MapPackage;
import com.zenriza.map.Operator;
import com.zenriza.map.custom.commands.ComputeDatasetsCommand;
import com.zenriza.map.ref.RClause;
import com.zenriza.map.ref.RSourceItem;
import com.zenriza.map.ref.RefPackage;

import org.eclipse.emf.common.command.Command;
import org.eclipse.emf.common.command.CompoundCommand;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.transaction.TransactionalEditingDomain;
import org.eclipse.emf.transaction.util.TransactionUtil;

public class DataSetListener {

	/**
	 * Returns a command that should be executed in the active transaction
	 * context. It might be null if the notification is not relevant.
	 */
	public Command getCommand(Notification msg)
	{
		// ==========================================================
		// A container of the map has been added or removed
		// ==========================================================
		if(	msg.getFeature()==MapPackage.eINSTANCE.getMap_Datastore() ||
			msg.getFeature()==MapPackage.eINSTANCE.getMap_Query() ||
			msg.getFeature()==MapPackage.eINSTANCE.getMap_Outliner() ||
			msg.getFeature()==MapPackage.eINSTANCE.getMap_Inliner()    )
		{
			// Only single ADD and REMOVE events are handled for these features; other event types,
			// such as ADD_MANY or SET, fall through the later checks and end with null.
			if(msg.getEventType() == Notification.ADD)
				return DataSetUpdater.INSTANCE.createdContainer((IContainer) msg.getNewValue());
			
			else if(msg.getEventType() == Notification.REMOVE)
				return DataSetUpdater.INSTANCE.deletedContainer((IContainer) msg.getOldValue());
		}
		
		// ==========================================================
		//  Last container has been removed from a dataset
		// ==========================================================
		if(msg.getFeature()==MapPackage.eINSTANCE.getDataSet_Container())
		{
			DataSet ds = (DataSet)msg.getNotifier();
			// The emptiness check sees the dataset after the change, so a removal that leaves any
			// container behind yields nothing; unlike the other branches, REMOVE_MANY is accepted
			// here too.
			if(ds.getContainer().isEmpty() && ( Notification.REMOVE == msg.getEventType() || Notification.REMOVE_MANY == msg.getEventType() ) )
				return DataSetUpdater.INSTANCE.emptiedDataSet(ds);	
		}
		
		// ==========================================================
		//   Source refs of a join clause have been changed
		// ==========================================================

		if(msg.getFeature()==RefPackage.eINSTANCE.getRUsage_SourceRef() && msg.getNotifier() instanceof RClause)
		{
			RClause clause = (RClause)msg.getNotifier();
			// Source-ref changes on clauses whose data model is not a Join are ignored.
			if(clause.getDataModel() instanceof Join)
			{
				if(msg.getEventType() == Notification.ADD)
					return DataSetUpdater.INSTANCE.addedSourceRef((Join) clause.getDataModel(),(RSourceItem) msg.getNewValue());
				
				else if(msg.getEventType() == Notification.REMOVE)
					return DataSetUpdater.INSTANCE.removedSourceRef((Join) clause.getDataModel(),(RSourceItem) msg.getOldValue());
			}
		}
		

		// ==========================================================
		// A new join has been created
		// ==========================================================
		if( msg.getFeature()==MapPackage.eINSTANCE.getMap_Join() && msg.getEventType() == Notification.ADD)
			return DataSetUpdater.INSTANCE.addedJoin((Join) msg.getNewValue());
		
		// ==========================================================
		// A join has been destroyed
		// ==========================================================
		if( msg.getFeature()==MapPackage.eINSTANCE.getMap_Join() && msg.getEventType() == Notification.REMOVE)
			return DataSetUpdater.INSTANCE.deletedJoin((Join) msg.getOldValue());

		// ==========================================================
		// A new operator has been created
		// ==========================================================
		if( msg.getFeature()==MapPackage.eINSTANCE.getMap_Operator() && msg.getEventType() == Notification.ADD)
			return DataSetUpdater.INSTANCE.addedOperator((Operator) msg.getNewValue());
		
		// ==========================================================
		// An operator has been destroyed
		// ==========================================================
		if( msg.getFeature()==MapPackage.eINSTANCE.getMap_Operator() && msg.getEventType() == Notification.REMOVE)
			return DataSetUpdater.INSTANCE.deletedOperator((Map)msg.getNotifier());
		
		// ==========================================================
		// A left or right has been reconnected
		// ==========================================================
		if(	msg.getFeature()==MapPackage.eINSTANCE.getJoin_Left() ||
			msg.getFeature()==MapPackage.eINSTANCE.getJoin_Right())
		{
			CompoundCommand cmd = new CompoundCommand();		
			
			DataSet oldDataSet = null;
			DataSet newDataSet = null;
					
			IContainer oldContainer = null;
			IContainer newContainer = null;	
			
			DataSet  dataSet = null;
			
			// When the left end moves, the right end is the fixed side, and the reverse; dataSet
			// holds the fixed side's dataset, or null if that side is unset.
			if(msg.getFeature()==MapPackage.eINSTANCE.getJoin_Left())
			{
				IContainer c = ((Join) msg.getNotifier()).getRight(); 
				if( c!= null) dataSet = c.getDataset();
			}	
			
			if(msg.getFeature()==MapPackage.eINSTANCE.getJoin_Right())
			{
				IContainer c = ((Join) msg.getNotifier()).getLeft(); 
				if( c!= null) dataSet = c.getDataset();
			}
			

			// The old or new value is null when an end is disconnected or connected for the first
			// time, and its dataset then stays null.
			oldContainer = (IContainer)msg.getOldValue();
			if(oldContainer!=null) oldDataSet = oldContainer.getDataset();

			newContainer = (IContainer)msg.getNewValue();
			if(newContainer!=null) newDataSet = newContainer.getDataset();

			// Example: fixed side in dataset A, new end in dataset B, so A != B and a recompute is
			// queued; both in A, nothing is queued and null is returned. If both are null, they
			// compare equal and nothing happens.
			if(dataSet!=newDataSet)
			{
				// The two sides of the join are in different datasets: recompute them.
				TransactionalEditingDomain domain = null;
				Map owner = null;
				// Because dataSet and newDataSet differ, at least one of them is non-null here;
				// the fixed side is preferred for the domain and owner, and the cast assumes the
				// dataset's container is a Map.
				if(dataSet!=null)
				{
					domain = TransactionUtil.getEditingDomain(dataSet);
					owner = (Map) dataSet.eContainer();
				}
				else
				{
					domain = TransactionUtil.getEditingDomain(newDataSet);
					owner = (Map) newDataSet.eContainer();
				}
				
				cmd.append(new ComputeDatasetsCommand(domain, owner));
			}
			
			// cmd can hold at most the one recompute command, so an empty compound means the
			// datasets matched.
			if(!cmd.isEmpty()) return cmd;
		}
		// Reached for unrelated features, unhandled event types and reconnections that stay within
		// the same dataset.
		return null;
	}
}
