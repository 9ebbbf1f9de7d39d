/*
 * Splits a source set into one sub source set per pair of target container and set descriptor. For
 * each pair it records the containers and the join and filter clauses reachable from the datasets
 * that the descriptor's expressions reference. The datasets are widened through their inheritance
 * hierarchy before the containers and clauses are gathered. SubSourceSet holds each result and
 * builds its dataset set lazily.
 */
package com.zenriza.map.util;

import com.zenriza.map.Clause;
import com.zenriza.map.DataSet;
import com.zenriza.map.Expression;
import com.zenriza.map.IContainer;
import com.zenriza.map.ILogicalField;
import com.zenriza.map.SetDescriptor;
import com.zenriza.map.ref.RExpression;
import com.zenriza.map.ref.RLogicalField;
import com.zenriza.map.ref.RSourceItem;
import com.zenriza.map.ref.RSourceSet;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.eclipse.emf.ecore.EObject;

public class SourceSetHelper {

	public static class SubSourceSet {
		private RSourceSet sourceSet;
		private SetDescriptor desc;
		private Set<IContainer> containers;
		private Set<Clause> clause;
		/**
		 * Stays null until the first getDataSets call, which fills it once from the containers.
		 */
		private Set<DataSet> dataSets = null;
		
		private SubSourceSet(RSourceSet sourceSet,SetDescriptor desc,Set<IContainer> containers,Set<Clause> clause){
			
			this.sourceSet = sourceSet;
			this.desc = desc;
			this.containers = containers;
			this.clause = clause;
		}
		
		
		public RSourceSet getSourceSet() {
			return sourceSet;
		}
		
		public SetDescriptor getDesc() {
			return desc;
		}
		
		public Set<IContainer> getContainers() {
			return containers;
		}
		
		public Set<Clause> getClause() {
			return clause;
		}
		
		public Collection<DataSet> getDataSets(){
			if(dataSets == null){
				dataSets = new HashSet<>();
				for(IContainer c : this.getContainers()){
					dataSets.add(c.getDataset());
				}
			}
			return dataSets;
		}
	}
	
	public static List<SubSourceSet> computeSubSourceSets(RSourceSet ss){
		List<SubSourceSet> res = new ArrayList<>();
		for(IContainer target : ss.getTargetSet().getContainerModel()){
			for(SetDescriptor desc : target.getSetDescriptor()){
				
				Set<DataSet> involvedDatasets = new HashSet<>();
				for(ILogicalField f : target.getLogicalField()){
					Expression expr = f.getExpression(desc);
					// Fields with no expression for this descriptor add nothing.
					if(expr!=null){
						for(RSourceItem i : expr.getMapReference().getSourceRef()){
							// Only logical field references count; the dataset comes from the
							// container holding the referenced field, and other references are
							// skipped.
							if(i instanceof RLogicalField){
								EObject o = i.getDataModel().eContainer();
								if(o instanceof IContainer){
									involvedDatasets.add(((IContainer) o).getDataset());
								}
								
							}
						}
					}
				}
				Set<IContainer> involvedContainers = new HashSet<>();
				Set<Clause> involvedClause = new HashSet<>();
				for(DataSet ds : involvedDatasets){
					// The hierarchy starts with the dataset itself, so its own containers, joins
					// and filters are added along with those of its parents.
					for(DataSet p : InheritanceHelper.getDataSetHierarchy(ds)){
						involvedContainers.addAll(p.getContainer());
						involvedClause.addAll(p.getJoin());
						involvedClause.addAll(p.getFilter());
					}
				}
				
				// An entry is added for every descriptor, even when no dataset was found, leaving
				// both sets empty.
				res.add(new SubSourceSet(ss,desc,involvedContainers,involvedClause));
			}
		}
		
		return res;
	}
}
