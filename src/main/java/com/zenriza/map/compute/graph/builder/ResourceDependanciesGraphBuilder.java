/*
 * Builds a dependency graph of resource URIs and sorts it so that each resource comes after the
 * resources it references. buildGraph adds each given URI and, recursively, everything the cache
 * service says it references, with an edge from the referenced resource to the referencing one.
 * DependancyGraph records the URI of each vertex, and its sorter runs a depth-first search over
 * vertex states that fails on a cycle.
 */
package com.zenriza.map.compute.graph.builder;

import com.zenriza.map.compute.graph.Edge;
import com.zenriza.map.compute.graph.Graph;
import com.zenriza.map.compute.graph.IGraphBuilder;
import com.zenriza.map.compute.graph.ISortedGraph;
import com.zenriza.map.compute.graph.Vertice;
import com.zenriza.map.messages.Messages;
import com.drarara.xdi.designer.core.services.ICacheService;
import com.drarara.xdi.designer.core.utils.E4InjectorHelper;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;

import org.eclipse.emf.common.util.URI;

public class ResourceDependanciesGraphBuilder implements IGraphBuilder {

	public class DependancyGraph extends Graph implements ISortedGraph<URI> {
		
		/**
		 * Maps each vertex to its URI; it is filled by createVertice, and a later call for the
		 * same vertex overwrites the entry.
		 */
		HashMap<Vertice, Object> modelMap = new HashMap<Vertice, Object> ();

		@Override
		public Vertice createVertice(Object modelObject) {
			Vertice v = super.createVertice(modelObject);
			modelMap.put(v, modelObject);
			return v;
		}
		
		@Override
		public void dump() {
			
			System.out.println("*****"); //$NON-NLS-1$
			for(Vertice v:getRootVertice()) {
				System.out.println("- "+modelMap.get(v)); //$NON-NLS-1$
				for(Edge e:getEdges()) {
					if(e.getEnd()==v) {
						System.out.println("\t- "+modelMap.get(e.getStart())); //$NON-NLS-1$
					}
				}
			}
		}

		private List<Object> topologicalOrderMap() throws Exception {
			TopologicalSorter sorter = new TopologicalSorter();
			return sorter.getSortedVertex(this);
		}
		
		@Override
		public List<URI> getSortedModelItem() throws Exception {
			List<URI> l = new ArrayList<URI>();
			for(Object o:topologicalOrderMap()) {
				// Only URIs with the map file extension are kept, in sorted order.
				if(o instanceof URI && "map".equals(((URI)o).fileExtension())) { //$NON-NLS-1$
					l.add((URI)o);
				}
			}
			return l;
		}

		/**
		 * Returns the live values view of modelMap in HashMap order, with no sorting applied.
		 */
		@Override
		public Collection<URI> getAllSortedModelItem() {
			return (Collection<URI>) (Collection) modelMap.values();
		}
		
	}
	
	
	
	private class TopologicalSorter {
		
		private List<Vertice> sortedVertex = null;
		
		private Graph graph;
		
		private Vertice getUnmarked() {
			for(Vertice v:graph.getVertex()) {
				if(v.getState()==Vertice.State.INITED) {
					return v;
				}
			}
			return null;
		}
		
		/**
		 * Depth-first visit: an INITED vertex turns VISITING, its successors are visited, then it
		 * turns VISITED and joins the finishing list. Meeting a VISITING vertex means a cycle and
		 * aborts the sort. States are never reset here, so a second sort of the same graph finds
		 * no INITED vertex and returns an empty list.
		 */
		private void visit(Vertice v) throws Exception {
			if(v.getState()==Vertice.State.VISITING) {
				// A vertice reached again while still being visited means a cycle
				throw new Exception(Messages.ResourceDependanciesGraphBuilder_4);
			}
			if(v.getState()==Vertice.State.INITED) {
				v.setState(Vertice.State.VISITING);
				for(Edge e:graph.getEdges()) {
					if(e.getStart()==v) {
						visit(e.getEnd());
					}
				}
				v.setState(Vertice.State.VISITED);
				sortedVertex.add(v);
			} 
		}
		
		public List<Object> getSortedVertex(DependancyGraph g) throws Exception {
			graph = g;
			
			sortedVertex = new ArrayList<Vertice>();

			Vertice cur = null;
			while ((cur = getUnmarked())!=null) {
				visit(cur);
			}
			
			// Each vertex follows the resources it references: the reverse of the finishing order.
			List<Object> val = new ArrayList<Object>();
			// Example: A references B, giving edge B->A; visiting A first finishes A, then B,
			// giving [A, B], reversed to [B, A].
			for(int i = sortedVertex.size() - 1; i >= 0; i--) {
				val.add(((DependancyGraph)graph).modelMap.get(sortedVertex.get(i)));
			}
			
			return val;
		}
	}

	
	
	@Override
	public Graph buildGraph(Object modelObject) {
		Collection<URI> resources = (Collection<URI>) modelObject;
		DependancyGraph graph = new DependancyGraph();
		
		// Register vertices
		for(URI r:resources) {
			if(r!=null) {
				addResourceVertice(graph,r);
			}
		}
		
		return graph;
	}

	
	private void addResourceVertice(Graph graph, URI uri) {
		Vertice v = graph.createVertice(uri);
		// Recursion runs only for newly created vertices, which ends it on cycles: if A references
		// B and B references A, edges B->A and A->B are added once, and the sorter reports the
		// cycle.
		for(URI r:getDependancies(uri)) {
			Vertice v2 = graph.getVertice(r);
			boolean newVertice = false;
			if(v2==null) {
				v2 = graph.createVertice(r);
				newVertice=true;
			}
			graph.createEdge(v2, v);
			if(newVertice) {
				addResourceVertice(graph, r);
			}
		}
	}



	private List<URI> getDependancies(URI object) {
		return E4InjectorHelper.getService(ICacheService.class).getReferencedResources(object);
	}
	
}
