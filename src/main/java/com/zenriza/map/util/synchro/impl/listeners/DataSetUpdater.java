package com.zenriza.map.util.synchro.impl.listeners;

import com.zenriza.map.DataSet;
import com.zenriza.map.IContainer;
import com.zenriza.map.ILogicalField;
import com.zenriza.map.Join;
import com.zenriza.map.Map;
import com.zenriza.map.MapFactory;
import com.zenriza.map.MapPackage;
import com.zenriza.map.Operator;
import com.zenriza.map.compute.validator.DataSetInheritanceValidator;
import com.zenriza.map.geometry.path.DataSetDivider;
import com.zenriza.map.geometry.path.DataSetDivider.Division;
import com.zenriza.map.geometry.path.DisjointDetector;
import com.zenriza.map.messages.Messages;
import com.zenriza.map.ref.RClause;
import com.zenriza.map.ref.RComputedField;
import com.zenriza.map.ref.RContainer;
import com.zenriza.map.ref.RLogicalField;
import com.zenriza.map.ref.RSourceItem;
import com.zenriza.map.util.InheritanceHelper;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.eclipse.emf.common.command.Command;
import org.eclipse.emf.common.command.CompoundCommand;
import org.eclipse.emf.common.command.UnexecutableCommand;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.edit.command.AddCommand;
import org.eclipse.emf.edit.command.CreateChildCommand;
import org.eclipse.emf.edit.command.DeleteCommand;
import org.eclipse.emf.edit.command.RemoveCommand;
import org.eclipse.emf.edit.command.SetCommand;
import org.eclipse.emf.transaction.RecordingCommand;
import org.eclipse.emf.transaction.TransactionalEditingDomain;
import org.eclipse.emf.transaction.util.TransactionUtil;

/**
 * A simple singleton with several methods to get a Command rebuilding the internal synchronization of {@link DataSet}.<br/>
 * Most of the time, the Feature to update is {@link IContainer#getDataset}<br/>
 * <br/>
 *
 */
public class DataSetUpdater {

	/**
	 * Removes one object from a many-valued feature of a container, resolving both objects only
	 * when the command executes. It holds them weakly, so a command waiting in the stack does not
	 * keep them in memory.
	 */
	public static class SecureRemoveCommand extends RecordingCommand {

		private WeakReference<EObject> containerRef;
		private WeakReference<EObject> toRemoveRef;
		private EStructuralFeature feature;
		
		public SecureRemoveCommand(TransactionalEditingDomain domain,
				EObject container, EStructuralFeature feature, EObject toRemove) {
			super(domain);
			this.containerRef = new WeakReference<EObject>(container);
			this.toRemoveRef = new WeakReference<EObject>(toRemove);	
			this.feature=feature;
		}
		
		@Override
		public void dispose() {
			this.containerRef = null;
			this.toRemoveRef = null;
			this.feature = null;
			super.dispose();
		}
		
		@Override
		protected void doExecute() {
			EObject o = containerRef.get();
			EObject toRemove = toRemoveRef.get();
			// A collected container ends the command silently. A collected toRemove is passed on
			// as null.
			if (o==null) {
				return;
			}
			Object value = o.eGet(this.feature);
			// removeAll with a singleton drops every occurrence, and an absent element is a no-op.
			// A single-valued feature is left untouched.
			if (value instanceof Collection) {
				((Collection<?>)value).removeAll(Collections.singleton(toRemove));
			}
		}
	};
	

	/**
	 * @param container container can be either an IContainer or a Datastore
	 * @return
	 */
	public static EStructuralFeature getIContainer_DataSetFeature(IContainer container) {
		// Only the exact Datastore class takes the first branch; a subclass takes the second.
		// deletedContainer repeats this same lookup, so both must change together.
		if (container.eClass()==MapPackage.eINSTANCE.getDatastore()) {
			return container.eClass().getEStructuralFeature(17);			
		} else {
			return container.eClass().getEStructuralFeature(12);
		}
	}
	
	public static final DataSetUpdater INSTANCE = new DataSetUpdater();

	private DataSetUpdater() {

	}


	/**
	 * Checked only by addedSourceRef and addedJoin. When false, both return null.
	 */
	private boolean enabledDataSetMergeOnJoinCreation = true;
	
	public void setEnabledDataSetMergeOnJoinCreation(boolean enabled) {
		this.enabledDataSetMergeOnJoinCreation=enabled;
	}
	
	/**
	 * Returns a Command to remove this {@link IContainer} from the Map.<br/>
	 * This implies removing it from its {@link DataSet}, and deleting this DataSet if necessary.<br/>
	 * @param container an {@link IContainer}
	 * @return
	 */
	public Command deletedContainer(IContainer container) {
		
		CompoundCommand cc = new CompoundCommand();

		// No command unless this container is the only member of its DataSet. The DataSet is then
		// deleted together with it.
		if (container.getDataset()==null) {
			return null;
		}
		if (container.getDataset().getContainer().size()!=1) {
			return null;
		}

		// detaches the IContainer from its DataSet
		TransactionalEditingDomain editDomain = TransactionUtil.getEditingDomain(container.getDataset());
		EStructuralFeature feature=null;
		if (container.eClass()==MapPackage.eINSTANCE.getDatastore()){
			feature = container.eClass().getEStructuralFeature(17);
		} else {
			feature = container.eClass().getEStructuralFeature(12);
		}
		// The back reference is cleared before the DataSet is deleted.
		cc.append(new SetCommand(editDomain, container,feature , null));
		
		
		// removes the DataSet itself
		if (container.getDataset()!=null){
			if (container.getDataset().getContainer().size()==1) {
				cc.append(new DeleteCommand(editDomain,Collections.singleton(container.getDataset())));
			}
		}
		return cc;
	}
	
	/**
	 * This command is responsible for handling the creation of an {@link IContainer}<br/>
	 * @param container
	 * @return the mandatory Command to ensure the AlphaContainer added to a Map can never exist without a DataSet
	 */
	public Command createdContainer(IContainer container) {

		CompoundCommand cc = new CompoundCommand();
		TransactionalEditingDomain editDomain = TransactionUtil.getEditingDomain(container);
		
		CompoundCommand fixJoinsCmd = new CompoundCommand(Messages.DataSetUpdater_0);//sets the missing ends of the Joins involving the new container
		DataSet containersDataset=null;
		List<DataSet> dataSetCandidates = new ArrayList<DataSet>();
		// The cast requires the container to sit directly in a Map.
		Map map = (Map)container.eContainer();
		IContainer c;
		// Collects the distinct DataSets of the other containers in each join that involves the
		// new container. It also fills whichever join end is empty; if both are empty, both ends
		// point to the new container.
		for (Join join:map.getJoin()) {
			if (join.getInvolvedContainers().contains(container)) {
				for (Iterator<IContainer> iterator = join.getInvolvedContainers().iterator(); iterator.hasNext();) {
					c = iterator.next();
					if ((c!=container)&&(c.getDataset()!=null)){
						if (!dataSetCandidates.contains(c.getDataset())){
							dataSetCandidates.add(c.getDataset());
						}
					}
				}
				if (join.getLeft()==null) {
					fixJoinsCmd.append(new SetCommand(
									editDomain,
									join, 
									MapPackage.eINSTANCE.getJoin_Left(), 
									container));
				}
				if (join.getRight()==null) {
					fixJoinsCmd.append(new SetCommand(
							editDomain, 
							join, 
							MapPackage.eINSTANCE.getJoin_Right(), 
							container));
				}
			}
		}
		// With no candidate, a fresh DataSet is created in the Map. With several, the first is
		// kept and the others are merged into it, so for [A, B, C] both B and C are merged into A.
		// With exactly one, it is reused.
		if (dataSetCandidates.isEmpty()) {
			// a new DataSet is added to the AlphaContainer's containement 
			containersDataset=MapFactory.eINSTANCE.createDataSet();
			cc.append(
					new CreateChildCommand(
							editDomain, 
							container.eContainer(), 
							MapPackage.eINSTANCE.getMap_DataSet(), 
							containersDataset, 
							null));
		} else if (dataSetCandidates.size()!=1) { 
			containersDataset=dataSetCandidates.get(0);
			for (int i=1 ; i<dataSetCandidates.size(); i=i+1) {
				cc.append(mergeDataSet(
						dataSetCandidates.get(i),
						containersDataset));
			}
		} else {
			containersDataset=dataSetCandidates.get(0);
		}
		//this new AlphaContainer is added to the DataSet's containement 
		cc.append(new AddCommand(
				editDomain, 
				containersDataset, 
				MapPackage.eINSTANCE.getDataSet_Container(), 
				container));
		
		//this new DataSet is referenced by the AlphaContainer
		cc.append(new SetCommand(
				editDomain, 
				container, 
				getIContainer_DataSetFeature(container), 
				containersDataset));
		// Join ends are set after membership, and an empty group is not appended.
		if (!fixJoinsCmd.isEmpty()) {
			cc.append(fixJoinsCmd);
		}
		return cc;
	}

	/**
	 * This methode is responsible for handling the removal of a source reference from a Join<br/>
	 * When the container's DataSet is no longer connected, it is split into several DataSets.<br/>
	 * @param join the Join the reference was removed from
	 * @param oldItem the removed RSourceItem<br/>
	 * @return null when no Command is necessary, a Command otherwise<br/>
	 */
	public Command removedSourceRef (Join join, RSourceItem oldItem) {
		try {
			// The container is taken from the data model's owner first, then through the enclosing
			// RContainer.
			IContainer container = ((IContainer)oldItem.getDataModel().eContainer());
			if ((container==null) && (oldItem.eContainer()!=null)) {
				container = (IContainer)((RContainer)oldItem.eContainer()).getDataModel();
			}
 			// When the container is still an end of the join, the join keeps it connected and no
 			// split is needed.
 			if ((container!=join.getLeft())&&(container!=join.getRight())) {
 				if (container.eContainer()!=null) {
 					List<Division> l = DisjointDetector.INSTANCE.getAllDisjointSets(container);
 					TransactionalEditingDomain domain = TransactionUtil.getEditingDomain(join);
 					// More than one disjoint set means the DataSet is no longer connected.
 					if (l.size()>1) {
 						Division refDiv=null;
 						for (Division d:l) {
 							// The heaviest division keeps the original DataSet. With the strict
 							// comparison, a tie keeps the first one found.
 							if ((refDiv==null)||(refDiv.getWeight()<d.getWeight())) {
 								refDiv=d;
 							}
 						}
 						CompoundCommand cc = new CompoundCommand();
 						//to remove the IContainers from their DataSet and move them in a new one :
 						for (Division d:l) {
 							// Every other division moves into a fresh DataSet in the join's Map.
 							if (d!=refDiv) {
 								cc.append(new RemoveCommand(
 										domain,
 										container.getDataset(),
 										MapPackage.eINSTANCE.getDataSet_Container(),
 										d.getContainers()));
 								DataSet dataset = MapFactory.eINSTANCE.createDataSet();
 								cc.append(new AddCommand(
 										domain, 
 										join.eContainer(), 
 										MapPackage.eINSTANCE.getMap_DataSet(), 
 										dataset));
 								cc.append(new AddCommand(
 										domain, 
 										dataset, 
 										MapPackage.eINSTANCE.getDataSet_Container(), 
 										d.getContainers()));
 								for (IContainer c: d.getContainers()) {
 									cc.append(new SetCommand(
 											domain, 
 											c, 
 											getIContainer_DataSetFeature(c), 
 											dataset));
 								}
 							}
 						}
 						return cc;
 					} else {
 						return null;
 					}
 				} else {
 					return null;
 				}
 			} else {
 				return null;
 			}
		} catch (Exception ex){
			ex.printStackTrace();
			return UnexecutableCommand.INSTANCE;
		}
	}
	
	/**
	 * This methode must be called after the addition of a logical field to its DataModel<br>
	 * @param dataModel : The {@link Join} the source reference was added to
	 * @param newValue
	 * @return
	 */
	public Command addedSourceRef (Join dataModel, RSourceItem newValue) {
		if (!this.enabledDataSetMergeOnJoinCreation) {
			return null;
		}
		IContainer container = ((IContainer)newValue.getDataModel().eContainer());
		TransactionalEditingDomain domain = TransactionUtil.getEditingDomain(container);
		DataSet currentDataSet = null;
		// Prefers the left end's DataSet and falls back to the right one. The exception handlers
		// cover a missing left or right end.
		if ((dataModel.getLeft()!=null)||(dataModel.getRight()!=null)) {
			try {
				currentDataSet = dataModel.getLeft().getDataset();
				if (currentDataSet==null) {
					currentDataSet = dataModel.getRight().getDataset();
				}
			} catch (NullPointerException ex) {
				try {
					currentDataSet = dataModel.getRight().getDataset();
				} catch (NullPointerException npe) {
					return null;
				}
			}
		}
		if (currentDataSet==null) {
			return null;
		}
		// When an end and the container's DataSet share an ancestor, nothing is merged.
		if ((dataModel.getLeft()!=null)&&(dataModel.getLeft().getDataset()!=null)&&(dataModel.getLeft()!=container)) {
			if (InheritanceHelper.haveSharedAncestor(dataModel.getLeft().getDataset(), 
					container.getDataset())) {
				// Nothing happens (merging ancestor and successor beyond left and right operators ?!?!)
				return null;
			}
		}
		if ((dataModel.getRight()!=null)&&(dataModel.getRight().getDataset()!=null)&&(dataModel.getRight()!=container)) {
			if (InheritanceHelper.haveSharedAncestor(dataModel.getRight().getDataset(), 
					container.getDataset())) {
				// Nothing happens (merging ancestor and successor beyond left and right operators ?!?!)
				return null;
			}
		}
		// The container is in another DataSet, so that DataSet's containers, parents and children
		// all move to currentDataSet, and the old DataSet is then removed from its Map.
		// SecureRemoveCommand makes removals that have already happened harmless at execution.
		if ((container.getDataset()!=null)&&
				(container.getDataset()!=currentDataSet)) {
			CompoundCommand cc = new CompoundCommand();
			// These lists are read while building. Nothing changes until the command executes, so
			// the loops are not disturbed.
			for (IContainer c:container.getDataset().getContainer()) {
				cc.append(
						new SecureRemoveCommand(
								domain, 
								container.getDataset(), 
								MapPackage.eINSTANCE.getDataSet_Container(), 
								c));
				cc.append(
						new AddCommand(
								domain, 
								currentDataSet, 
								MapPackage.eINSTANCE.getDataSet_Container(), 
								c));
				cc.append(new SetCommand(
						domain, 
						c, 
						getIContainer_DataSetFeature(c), 
						currentDataSet));
			}
			for (DataSet p:container.getDataset().getParent()) {
				cc.append(
						new SecureRemoveCommand(
								domain, 
								container.getDataset(), 
								MapPackage.eINSTANCE.getDataSet_Parent(), 
								p));

				cc.append(
						new AddCommand(
								domain, 
								currentDataSet, 
								MapPackage.eINSTANCE.getDataSet_Parent(), 
								p));
			}
			for (DataSet p:container.getDataset().getChild()) {
				cc.append(
						new SecureRemoveCommand(
								domain, 
								container.getDataset(), 
								MapPackage.eINSTANCE.getDataSet_Child(), 
								p));

				cc.append(
						new AddCommand(
								domain, 
								currentDataSet, 
								MapPackage.eINSTANCE.getDataSet_Child(), 
								p));
			}
			// removes the former DataSet from its Map
			cc.append(
					new SecureRemoveCommand(
							domain, 
							container.getDataset().eContainer(), 
							MapPackage.eINSTANCE.getMap_DataSet(), 
							container.getDataset()));
			if (!cc.isEmpty()) return cc;
			else return null;
		} else if ((container.getDataset()!=null)&&
				(container.getDataset()==currentDataSet)) {
			// Inside the same DataSet, only a computed field can pull in another container through
			// its real sources. The first source in an unrelated DataSet produces the command and
			// returns it, so later sources are not examined.
			if (newValue instanceof RComputedField) {
				for (RSourceItem src:((RComputedField)newValue).getRealSourceRef()) {
					if (src instanceof RLogicalField) {
						IContainer c2 = ((IContainer)src.getDataModel().eContainer());
						if (c2.getDataset()!=currentDataSet) {
							//TODO check (inheritance)
							if (InheritanceHelper.haveSharedAncestor(c2.getDataset(), currentDataSet)) {
								// Nothing happens (merging ancestor and successor beyond computed fields?!?!)
								return null;
							} else {
								CompoundCommand cc = new CompoundCommand();
								cc.append(
										new SecureRemoveCommand(
												domain, 
												c2.getDataset(), 
												MapPackage.eINSTANCE.getDataSet_Container(), 
												c2));

								cc.append(
										new AddCommand(
												domain, 
												currentDataSet, 
												MapPackage.eINSTANCE.getDataSet_Container(), 
												c2));
								cc.append(new SetCommand(
										domain, 
										c2, 
										getIContainer_DataSetFeature(c2), 
										currentDataSet));
								for (DataSet p:c2.getDataset().getParent()) {
									cc.append(
											new SecureRemoveCommand(
													domain, 
													c2.getDataset(), 
													MapPackage.eINSTANCE.getDataSet_Parent(), 
													p));

									cc.append(
											new AddCommand(
													domain, 
													currentDataSet, 
													MapPackage.eINSTANCE.getDataSet_Parent(), 
													p));
								}
								for (DataSet p:c2.getDataset().getChild()) {
									cc.append(
											new SecureRemoveCommand(
													domain, 
													c2.getDataset(), 
													MapPackage.eINSTANCE.getDataSet_Child(), 
													p));

									cc.append(
											new AddCommand(
													domain, 
													currentDataSet, 
													MapPackage.eINSTANCE.getDataSet_Child(), 
													p));
								}
								if (!cc.isEmpty()) return cc;
							}
						}
					}
				}
				//Here we can assume we will keep the same DataSet, so no command
				return null;
			}
		}
		return null;
	}
	
	public Command addedJoin(Join join) {
		if (!this.enabledDataSetMergeOnJoinCreation) {
			return null;
		}
		// Both ends are required.
		if ((join.getLeft()==null)||(join.getRight()==null)) {
			return null;
		}
		// Ends already sharing a DataSet, including both being null, need no merge.
		if (join.getLeft().getDataset()==join.getRight().getDataset()) {
			return null;
		}
		
		DataSet toDestroy = null;
		DataSet toUpdate = null;
		if ((join.getLeft().getDataset()==null)||(join.getRight().getDataset()==null)) {
			return null;
		} else {
			// The DataSet with more containers survives. On a tie the right one survives, so with
			// left 3 and right 3 the left is destroyed.
			if (join.getLeft().getDataset().getContainer().size()>join.getRight().getDataset().getContainer().size()) {
				toDestroy = join.getRight().getDataset();
				toUpdate = join.getLeft().getDataset();
			} else {
				toUpdate = join.getRight().getDataset();
				toDestroy = join.getLeft().getDataset();
			}				
		}
		// A merge the inheritance validator reports as an error is skipped entirely.
		if (DataSetInheritanceValidator.INSTANCE.canMerge(toDestroy, toUpdate).isError()) {
			return null;
		}
		
		Command c = mergeDataSet(toDestroy, toUpdate);
		List<DataSet> toMerge = new ArrayList<DataSet>();
		// DataSets reached through the clause's real sources are also merged into toUpdate, except
		// toDestroy and anything already in toUpdate's hierarchy. The cast requires the map
		// reference to be an RClause.
		for (RSourceItem i:join.getMapReference().getRealSourceRef()) {
			if (i.getDataModel() instanceof ILogicalField) {
				DataSet ds = ((IContainer)i.getDataModel().eContainer()).getDataset();
				if ((ds!=toDestroy)&& !InheritanceHelper.getDataSetHierarchy(toUpdate).contains(ds)) {
					if (!toMerge.contains(ds)) {
						toMerge.add(ds);
					}
				}
			}
		}
		if (toMerge.isEmpty()) {
			return c;
		}else {
			CompoundCommand cc = new CompoundCommand();
			cc.append(c);
			for (DataSet ds:toMerge) {
				cc.append(mergeDataSet(ds, toUpdate));
			}
			return cc;
		}
	}
	
	/**
	 * The containment <code>(DataSet::container,Container::data_set)</code> and related associations of each Container are updated so that
	 * all the containers referenced by toDestroy and toUpdate refers to the DataSet toUpdate<br/>
	 * All "symetric" references to toDestroy are handled even if one of them was previously handled.
	 * @param toDestroy
	 * @param toUpdate
	 * @return
	 */
	protected Command mergeDataSet (DataSet toDestroy, DataSet toUpdate) {
		//TODO test
		TransactionalEditingDomain editDomain=TransactionUtil.getEditingDomain(toUpdate);
		// Order: containers move first, then toDestroy leaves the Map, then operator and filter
		// references are redirected. Parents and children already linked to toUpdate are skipped
		// to avoid duplicates. All lists are read now and nothing changes until execution.
		CompoundCommand cc = new CompoundCommand(Messages.DataSetUpdater_1);
		for (IContainer c:toDestroy.getContainer()) {
			//To remove this IContainer from its former DataSet 
			cc.append(new RemoveCommand(
					editDomain,
					 toDestroy, 
					 MapPackage.eINSTANCE.getDataSet_Container(), 
					 c));
			//Add this IContainer to the new DataSet
			cc.append(new AddCommand(
					editDomain, 
					toUpdate, 
					MapPackage.eINSTANCE.getDataSet_Container(), 
					c));
			//Actually set the IContainer's DataSet
			cc.append(new SetCommand(
					editDomain, 
					c, 
					getIContainer_DataSetFeature(c), 
					toUpdate));
		}
		//Remove the empty DataSet from the Map
		cc.append(new RemoveCommand(
				editDomain, 
				toDestroy.eContainer(), 
				MapPackage.eINSTANCE.getMap_DataSet(), 
				 toDestroy));
		//update the filtered dataset of the filtered operator
		for (Operator op:toDestroy.getOperator()) {
			cc.append(new SetCommand(
					editDomain, 
					op, 
					MapPackage.eINSTANCE.getOperator_FilteredDataSet(), 
					toUpdate));
		}
		//update the filtering dataset of the filtering operator
		for (Operator op:toDestroy.getTargetingOperator()) {
			cc.append(new SetCommand(
					editDomain, 
					op, 
					MapPackage.eINSTANCE.getOperator_FilteringDataSet(), 
					toUpdate));
		}
		//moving the filters of the DataSet
		for (DataSet ds:toDestroy.getFilteredBy()) {
			cc.append(new RemoveCommand(
					editDomain, 
					toDestroy, 
					MapPackage.eINSTANCE.getDataSet_FilteredBy(), 
					ds));
			cc.append(new AddCommand(
					editDomain, 
					toUpdate, 
					MapPackage.eINSTANCE.getDataSet_FilteredBy(), 
					ds));
		}
		// moving the DataSet targeted by this DataSet as a Filter
		for (DataSet ds:toDestroy.getFiltering()) {
			cc.append(new RemoveCommand(
					editDomain, 
					toDestroy, 
					MapPackage.eINSTANCE.getDataSet_Filtering(), 
					ds));
			cc.append(new AddCommand(
					editDomain, 
					toUpdate, 
					MapPackage.eINSTANCE.getDataSet_Filtering(),
					ds));
		}
		
		for (DataSet p:toDestroy.getParent()) {
			if (!toUpdate.getParent().contains(p)) {
				cc.append(new RemoveCommand(
						editDomain, 
						toDestroy, 
						MapPackage.eINSTANCE.getDataSet_Parent(), 
						p));
				
				cc.append(new AddCommand(
						editDomain, 
						toUpdate, 
						MapPackage.eINSTANCE.getDataSet_Parent(), 
						p));
			}
		}
		for (DataSet p:toDestroy.getChild()) {
			if (!toUpdate.getChild().contains(p)) {
				cc.append(new RemoveCommand(
						editDomain, 
						toDestroy, 
						MapPackage.eINSTANCE.getDataSet_Child(), 
						p));
				cc.append(new AddCommand(
						editDomain, 
						toUpdate, 
						MapPackage.eINSTANCE.getDataSet_Child(), 
						p));
			}
		}
		return cc;
	}
	
	public Command createSplitDataSetCommand (DataSet formerDataset, Division[] divisions) {
		Division toKeep = null;
		//Detect the biggest Division and keep it associated to its former dataset
		for (Division d:divisions) {
			if (toKeep==null) {
				toKeep=d;
			} else {
				if (d.getWeight()>toKeep.getWeight()) {
					toKeep = d;
				}
			}
		}
		CompoundCommand cc = new CompoundCommand(Messages.DataSetUpdater_2); 
		// A new DataSet is created for each Division other than toKeep,
		// toKeep stays in the former dataset
		TransactionalEditingDomain editDomain=TransactionUtil.getEditingDomain(formerDataset);
		List<IContainer> toUpdate = new ArrayList<IContainer>();
		List<DataSet> toRemove = new ArrayList<DataSet>();
		HashMap<Division,DataSet> divisionsDataSet = new HashMap<Division,DataSet>();
		for (Division d:divisions) {
			if (d!=toKeep) {
				for (IContainer c: d.getContainers()) {	
					// Members leave formerDataset before the new DataSet is added to the Map and
					// receives them.
					cc.append(new SecureRemoveCommand(
							editDomain, 
							formerDataset, 
							MapPackage.eINSTANCE.getDataSet_Container(), 
							c));
				}
				DataSet newDataset = MapFactory.eINSTANCE.createDataSet();
				divisionsDataSet.put(d, newDataset);
				cc.append(new AddCommand(
						editDomain, 
						formerDataset.eContainer(), 
						MapPackage.eINSTANCE.getMap_DataSet(), 
						newDataset));
				for (IContainer c: d.getContainers()) {	
					cc.append(new AddCommand(
							editDomain, 
							newDataset, 
							MapPackage.eINSTANCE.getDataSet_Container(), 
							c));
				}
				for (IContainer c: d.getContainers()) {	
					cc.append(new SetCommand(
							editDomain, 
							c, 
							getIContainer_DataSetFeature(c ), 
							newDataset));
				}
				//Process Parents
				for (DataSet ds:formerDataset.getParent()) {
					Join j = formerDataset.getJoin4Parent(ds);
					// A link without a join is left on formerDataset.
					if (j!=null) {
						// The link moves only when exactly one end of its join lies in this
						// division. For example, left inside and right outside gives true, while
						// both inside or both outside gives false.
						boolean formerJoined = d.getContainers().contains(j.getLeft())^d.getContainers().contains(j.getRight());
						if (formerJoined) {
							cc.append(new SecureRemoveCommand(
									editDomain, 
									formerDataset, 
									MapPackage.eINSTANCE.getDataSet_Parent(), 
									ds));
		
							cc.append(new AddCommand(
									editDomain, 
									newDataset, 
									MapPackage.eINSTANCE.getDataSet_Parent(), 
									ds));
						}
					}
				}
				//process Children
				for (DataSet ds:formerDataset.getChild()) {
					Join j = formerDataset.getJoin4Child(ds);
					if (j!=null) {
						boolean formerJoined = d.getContainers().contains(j.getLeft())^d.getContainers().contains(j.getRight());
						if (formerJoined) {
							cc.append(new SecureRemoveCommand(
									editDomain, 
									formerDataset, 
									MapPackage.eINSTANCE.getDataSet_Child(), 
									ds));
	
							cc.append(new AddCommand(
									editDomain, 
									newDataset, 
									MapPackage.eINSTANCE.getDataSet_Child(), 
									ds));
						}
					}
				}
			}
		}
		return cc;
	}
	
	public Command deletedJoin (Join join) {
		DataSet formerDataset = null;
		DataSet leftDataset = join.getLeft()==null?null:join.getLeft().getDataset();
		DataSet rightDataset = join.getRight()==null?null:join.getRight().getDataset();
		// A split applies only when both ends shared one DataSet. A single missing end makes them
		// differ.
		if (leftDataset!=rightDataset) {
			return null;
		} else {
			formerDataset=leftDataset;
		}
		if (formerDataset==null) {
			return null;
		}
		Division[] divisions = DataSetDivider.INSTANCE.divide(formerDataset,join);
		// A null result from the divider means no split is needed.
		if (divisions==null) {
			return null;
		}
		return createSplitDataSetCommand(formerDataset, divisions);
	}
	
	public Command updatedJoin (Join notifier) {
		return null;
	}
	
	/**
	 * This method returns a Command to remove a DataSet from its container if there are no IContainer in this DataSet 
	 * @param ds
	 * @return
	 */
	public Command emptiedDataSet (DataSet ds) {
		// Without an editing domain, or while containers remain, no command is built.
		TransactionalEditingDomain editDomain=TransactionUtil.getEditingDomain(ds);
		if (editDomain!=null) {
			if (ds.getContainer().isEmpty()) {
				CompoundCommand cc = new CompoundCommand(Messages.DataSetUpdater_3); 
				// Detaches the DataSet from its parents' child lists and its own children, then
				// removes it from its Map.
				for (DataSet parent:ds.getParent()) {
					cc.append(new RemoveCommand(
							editDomain, 
							parent, 
							MapPackage.eINSTANCE.getDataSet_Child(), 
							Collections.singleton(ds)
							));
				}
				for (DataSet child: ds.getChild()) {
					cc.append(new RemoveCommand(
							editDomain, 
							ds, 
							MapPackage.eINSTANCE.getDataSet_Child(), 
							child
							));					
				}
				if (ds.eContainer()!=null) {
					cc.append(new RemoveCommand(
							editDomain, 
							ds.eContainer(), 
							MapPackage.eINSTANCE.getMap_DataSet(), 
							new ArrayList<DataSet>(Collections.singleton(ds))
							){
								@Override
								public void doExecute() {
									// skips the DataSets already detached from their container
									for(Iterator<?> it = collection.iterator();it.hasNext();){
										Object o = it.next();
										if ((o instanceof EObject)&&(((EObject)o).eContainer()==null)) {
											it.remove();
										}
									}
									super.doExecute();
								}
					});
				}
				return cc;
			} else {
				return null;
			}
		} else {
			return null;
		} 
	
	}

	public Command addedOperator(Operator operator) {
		TransactionalEditingDomain editDomain=TransactionUtil.getEditingDomain(operator);
		if (operator.getFilteredDataSet()!=null) {
			if (operator.getFilteringDataSet()!=null) {
				// The filteredBy link is added only when missing, so it never appears twice.
				if (!operator.getFilteredDataSet().getFilteredBy().contains(operator.getFilteringDataSet())) {
					return new AddCommand(
							editDomain, 
							operator.getFilteredDataSet(), 
							MapPackage.eINSTANCE.getDataSet_FilteredBy(), 
							operator.getFilteringDataSet());
				}
			}
		}
		return null;
	}
	
	public Command deletedOperator(Map map) {
		TransactionalEditingDomain editDomain=TransactionUtil.getEditingDomain(map);
		CompoundCommand cc = new CompoundCommand();
		// Any filteredBy entry no longer backed by one of the DataSet's operators is removed. For
		// example, filteredBy [A, B] with an operator filtering by A removes B.
		for (DataSet ds:map.getDataSet()) {
			if (ds.getFilteredBy().isEmpty()) {
				continue;
			}
			List<DataSet> filteringDataSets = new ArrayList<DataSet>();
			for (Operator op:ds.getOperator()) {
				filteringDataSets.add(op.getFilteringDataSet());
			}
			// copy, so that the model list itself is not modified
			List<DataSet> currentFilters = new ArrayList<DataSet>(ds.getFilteredBy());
			currentFilters.removeAll(filteringDataSets);
			if (!currentFilters.isEmpty()) {
				cc.append(
				new RemoveCommand(
						editDomain, 
						ds, 
						MapPackage.eINSTANCE.getDataSet_FilteredBy(), 
						currentFilters));
			}
		}
		// Returns null rather than an empty compound.
		if (!cc.isEmpty()) {
			return cc;
		} else {
			return null;
		}
	}


}
