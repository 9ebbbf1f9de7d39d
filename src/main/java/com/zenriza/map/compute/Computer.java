/*
 * Rebuilds a map's reference model by creating a linked source set and target set for each target
 * container, and by grouping containers into load sets. compute is the entry point. It clears the
 * old source and target sets and rebuilds them from getAllTarget. It then asks computeLoadSet for
 * container groups per dataset, which getPaths forms from join edges, and merges those groups into
 * the load sets the reference map already holds, using findMatchingLoad. All of this runs while
 * holding the reference map's monitor, and a recomputed notification ends it.
 */
package com.zenriza.map.compute;

import com.zenriza.map.DataSet;
import com.zenriza.map.IContainer;
import com.zenriza.map.IReferencable;
import com.zenriza.map.Join;
import com.zenriza.map.JoinLocation;
import com.zenriza.map.Map;
import com.zenriza.map.Template;
import com.zenriza.map.api.IMapAPI;
import com.zenriza.map.compute.graph.Edge;
import com.zenriza.map.compute.graph.GraphBuilderFactory;
import com.zenriza.map.compute.graph.Vertice;
import com.zenriza.map.compute.graph.builder.FlowGraphBuilder;
import com.zenriza.map.ref.RContainer;
import com.zenriza.map.ref.RLoadSet;
import com.zenriza.map.ref.RMap;
import com.zenriza.map.ref.RSourceSet;
import com.zenriza.map.ref.RTargetSet;
import com.zenriza.map.ref.RefFactory;
import com.zenriza.map.util.IMapResource;
import com.zenriza.map.util.InheritanceHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;

public class Computer {
	public static final Computer INSTANCE = new Computer();
	private Computer() {
		
	}
	
	/**
	 * Raised when compute passes the loading check and lowered after the recomputed notification.
	 */
	private volatile boolean computing = false;

	
	// Groups the containers linked by source joins into shared load sets
	private HashMap<IContainer, RLoadSet> computeLoadSet(IMapAPI api, DataSet ds){
		// One vertex per container of this dataset; involved containers from elsewhere have no
		// vertex and are skipped by the null checks below.
		FlowGraphBuilder.BidiGraph g = (FlowGraphBuilder.BidiGraph) GraphBuilderFactory.INSTANCE.getGraphBuilder(GraphBuilderFactory.GraphType.BIDI, null);
		for(IContainer c : ds.getContainer()){
			g.createVertice(c);
		}
		for(Join j : api.getJoins(ds)){
			if(j.eContainer() == null){
				// has been detached
				continue;
			}
			if(j.getLocation() != JoinLocation.SRC)
				continue;
			List<IContainer> l = api.getInvolvedContainers(j);
			// Each ordered pair of distinct involved containers gets an edge, so a join over A and
			// B yields both A→B and B→A, and createEdge drops repeats across joins.
			for(IContainer c : l){
				Vertice v1 = g.getVertice(c);
				if(v1 != null){
					for(IContainer c2 : l){
						if(c2 != c){
							Vertice v2 = g.getVertice(c2);
							if(v2 != null){
								g.createEdge(v1, v2);
							}
						}
					}
				}
			}
		}
		
		List<List<Edge>> paths = new ArrayList<List<Edge>>();
		// getPaths consumes its copy of the edge list and splits it into groups connected through
		// shared vertices; e.g. edges A-B and B-C fall in one group while D-E forms another.
		getPaths(new ArrayList<Edge>( g.getEdges()), new ArrayList<Edge>(), paths);
		
		HashMap<IContainer, RLoadSet> res = new HashMap<IContainer, RLoadSet>();
		for(List<Edge> l : paths){
			RLoadSet load = RefFactory.eINSTANCE.createRLoadSet();
			for(Edge e : l){
				IContainer c = (IContainer) g.getModelObject(e.getStart());
				// Groups share no vertex, so this only guards repeat visits within one group; an
				// empty group yields a load set that no container receives.
				if(res.get(c) == null){
					res.put(c, load);
				}
				c = (IContainer) g.getModelObject(e.getEnd());
				if(res.get(c) == null){
					res.put(c, load);
				}
			}
		}
		// Containers touched by no source join each get a load set of their own.
		for(IContainer c : ds.getContainer()){
			if(res.get(c) == null){
				res.put(c, RefFactory.eINSTANCE.createRLoadSet());
			}
		}
		
		return res;
	}

	
	/**
	 * Grows the current group with the first remaining edge touching any vertex already in it;
	 * when none does, the group is closed and a new one starts from the next remaining edge.
	 * Recursion ends when no edge is left, adding the open group, which may be empty.
	 */
	private void getPaths(List<Edge> availableEdges, List<Edge> path, List<List<Edge>> all){
		if(!availableEdges.isEmpty()){
			Set<Vertice> points = new HashSet<Vertice>();
			if(path.isEmpty()){
				Edge current =  availableEdges.remove(0);
				path.add(current);
				
			}
			for(Edge e : path){
				points.add(e.getEnd());
				points.add(e.getStart());
			}
			Edge candidate = null;
			for(Edge e : availableEdges){
				if(points.contains(e.getEnd()) || points.contains(e.getStart())){
					candidate = e;
					break;
				}
			}
			if(candidate == null){
				all.add(path);
				getPaths(availableEdges, new ArrayList<Edge>(), all);
				return;
			}
			path.add(candidate);
			availableEdges.remove(candidate);
			getPaths(availableEdges, path, all);
		}
		else{
			all.add(path);
		}
	}
	
	public void compute(Map map){
		if(((IMapResource) map.eResource()).isLoading()){
			// No compute during loading!
			return;
		}
		computing = true;
		RMap refMap = map.getMapReference();
		IMapAPI api = map.getAPI();
		// The reference map is the lock, so two compute calls on the same map never interleave
		// their rebuilds.
		synchronized (refMap) {
			// Old source and target sets are unlinked and dropped first, so each run starts from
			// none.
			destroySourceAndTargetSet(refMap);
			
			List<IContainer> targetContainer = getAllTarget(map);
			for(IContainer c : targetContainer){
				RSourceSet sourceSet = RefFactory.eINSTANCE.createRSourceSet();
				for(IContainer src : c.getSrcContainers()){
					if(! sourceSet.getDataSet().contains(src.getDataset())){
						DataSet curDs = src.getDataset();
						// A source container's dataset brings in its whole inheritance hierarchy,
						// each dataset listed once.
						for(DataSet ds : InheritanceHelper.getDataSetHierarchy(curDs)){
							if(! sourceSet.getDataSet().contains(ds)){
								sourceSet.getDataSet().add(ds);
							}
						}
					}
				}
				// Filtering operator requirements come only from datasets collected so far, so
				// requirements of datasets added here are not followed.
				Set<DataSet> requiredByOpertaor = new HashSet<DataSet>();
				for(DataSet ds : sourceSet.getDataSet()){
					for(DataSet d: ds.getFilteringOperatorRequirement()){
						requiredByOpertaor.add(d);
					}
				}
				for(DataSet d : requiredByOpertaor){
					if(!sourceSet.getDataSet().contains(d)){
						sourceSet.getDataSet().add(d);
					}
				}
				for(DataSet ds : requiredByOpertaor){
					if(! sourceSet.getDataSet().contains(ds)){
						sourceSet.getDataSet().add(ds);
					}
				}
 				RTargetSet ts = RefFactory.eINSTANCE.createRTargetSet();
				// The target set holds the container's reference and is cross-linked with its
				// source set before both are stored on the reference map.
				ts.getContainer().add((RContainer) ((IReferencable) c).getMapReference());
				sourceSet.setTargetSet(ts);
				ts.setSourceSet(sourceSet);
				refMap.getSourceSetRef().add(sourceSet);
				refMap.getTargetSetRef().add(ts);
			}
			HashMap<IContainer, RLoadSet> loadMap = new HashMap<IContainer, RLoadSet>();
			for(DataSet ds : map.getDataSet()){
				loadMap.putAll(computeLoadSet(api, ds));
			}

			// Containers held directly by the map and covered by no dataset get their own load
			// set.
			for(IContainer c : map.getContainer()){
				if(loadMap.get(c) == null){
					loadMap.put(c, RefFactory.eINSTANCE.createRLoadSet());
				}
			}

			// Load set contents are filled only here, after every container has been assigned.
			for(IContainer c: loadMap.keySet()){
				RLoadSet l = loadMap.get(c);
				l.getContainer().add(c);
			}
			
			
			 List<RLoadSet> existingLoads = new ArrayList<RLoadSet>( refMap.getLoadSet());
			 List<RLoadSet> toRemove = new ArrayList<RLoadSet>();
			 // The HashSet drops the repeats that come from several containers sharing one load
			 // set.
			 List<RLoadSet> newLoads = new ArrayList<RLoadSet>(  new HashSet<RLoadSet>(loadMap.values()));
			 Iterator<RLoadSet> it = existingLoads.iterator();
			 while(it.hasNext()){
				 RLoadSet curLoad = it.next();
				 
				 // An existing load set matching no new group is dropped; removing it from the
				 // copy only skips further work on it, while the removeAll below takes it off the
				 // reference map.
				 List<RLoadSet> matchingNewLoads = findMatchingLoad(curLoad, newLoads);
				 if(matchingNewLoads.isEmpty()){
					 it.remove();
					 toRemove.add(curLoad);
					 continue;
				 }

				 // The existing load set is reused: it keeps containers shared with the first
				 // matching group, which are taken out of that group, and loses the rest and any
				 // container whose parent is not this map; the group's remaining containers are
				 // then added. E.g. existing {A,B,C} with first match {A,B,D} ends as {A,B,D}.
				 // Which match is first follows HashSet order.
				 Iterator<IContainer> i = curLoad.getContainer().iterator();
 				 while(i.hasNext()){
 					 boolean removed = false;
 					 IContainer c = i.next();
 					 if(matchingNewLoads.get(0).getContainer().contains(c)){
 						 matchingNewLoads.get(0).getContainer().remove(c);
 					 }
 					 else{
 						 i.remove();
 						 removed = true;
 					 }
 					 if(!removed && c.eContainer() != map){
 						 i.remove();
 					 }
 				 }
				 
 				 curLoad.getContainer().addAll(matchingNewLoads.get(0).getContainer());
				 newLoads.remove(matchingNewLoads.get(0));

				 // Every other matching group gets a hint naming the template whose load set is
				 // the existing one, searched until found.
				 Template currentTemplate = null;
				 for(int i2 = 1; i2 < matchingNewLoads.size(); i2++){
					 if(currentTemplate == null){
						 for(Template tpl : map.getTemplate()){
							 if(api.getLoadSet(tpl) == curLoad){
								 currentTemplate = tpl;
								 break;
							 }
						 }
					 }
					 if(currentTemplate != null){
						 matchingNewLoads.get(i2).addTemplateHint(currentTemplate);
					 }
				 }
			}
			
			 // Unmatched new groups become new load sets of the reference map.
			 refMap.getLoadSet().addAll(newLoads);

			 
			Iterator<RLoadSet> it1 = refMap.getLoadSet().iterator(); 
			while(it1.hasNext()){
				RLoadSet l = it1.next();
				// Load sets left with no containers are removed as well.
				if(l.getContainer().isEmpty()){
					it1.remove();
					toRemove.add(l);
				}
			}
			refMap.getLoadSet().removeAll(toRemove);
					
			refMap.eNotify(new ENotificationImpl((InternalEObject) refMap, RMap.NOTIFICATION_TYPE_REF_MODEL_RECOMPUTED,
					null, null, refMap));			
			computing = false;
		}
	}
	
	/**
	 * Returns each candidate sharing at least one container with toFind, without duplicates; order
	 * comes from the HashSet, not from candidates.
	 */
	private List<RLoadSet> findMatchingLoad(RLoadSet toFind, List<RLoadSet> candidates){
		HashSet<RLoadSet> res = new HashSet<RLoadSet>();
		for(RLoadSet l : candidates){
			boolean match = false;
			for(IContainer c : toFind.getContainer()){
				if(l.getContainer().contains(c)){
					match = true;
					break;
				}
			}
			if(match){
				res.add(l);
			}
		}
		return new ArrayList<RLoadSet>(res);
	}

	private void destroySourceAndTargetSet(RMap refMap){
		// Both directions of the source/target link are cleared before the lists are emptied.
		for(RSourceSet rs : refMap.getSourceSetRef()){
			rs.setTargetSet(null);
			rs.getDataSet().clear();
		}
		refMap.getSourceSetRef().clear();
		for(RTargetSet ts : refMap.getTargetSetRef()){
			ts.getContainer().clear();
			ts.setSourceSet(null);
		}
		refMap.getTargetSetRef().clear();
	}
	

	/**
	 * Targets are the map's direct containers with a non-empty set descriptor, in map order.
	 */
	private List<IContainer> getAllTarget(Map map){
		List<IContainer> l= new ArrayList<IContainer>();
		
		for(IContainer c : map.getContainer()){
			boolean added = false;
			if(! c.getSetDescriptor().isEmpty()){
				l.add(c);
			}
		}
		return l;
	}
	

}
