package com.zenriza.map.compute.graph.tools;

import com.zenriza.map.compute.graph.Edge;
import com.zenriza.map.compute.graph.Graph;
import com.zenriza.map.compute.graph.Vertice;

import java.util.ArrayList;
import java.util.List;
import java.util.Stack;

/**
 * Algorithm to find loops into a graph
 * 
 */
public class LoopDetector {

	private Graph graph;
	
	public LoopDetector(Graph graph){
		this.graph = graph;
	}
	

	/**
	 * Walks from start treating every edge as two-way. Returns true when end is reached or when a
	 * VISITING vertex is met. States are never reset here, so every vertex must be INITED before
	 * the call.
	 */
	public boolean hasLoop_undirected(Vertice start, Vertice end){
		/** Returns true if end is reached from start, or if a loop was met */

		try{
			// After a normal return start is always VISITED, so the result depends only on end's
			// state.
			visitVertice(start);	
			if(start.getState()== Vertice.State.VISITED && end.getState() == Vertice.State.VISITED){
				return true;
			}else{
				return false;
			}
		}catch(Exception ex){
			// Any Exception counts as a loop, not only the one thrown by visitVertice.
			return true;
		}
	}
	
	/**
	 * Three-state marking: INITED means unseen, VISITING means on the current path, VISITED means
	 * finished.
	 */
	private void visitVertice(Vertice v) throws Exception{
		
		// Children are entered only while INITED. The parent shows up as a neighbour but is
		// skipped because it is VISITING, so this fires only for a vertex already VISITING when
		// passed in.
		if (v.getState() == Vertice.State.VISITING ){
			throw new Exception("loop");
		}

		v.setState(Vertice.State.VISITING);
		
		for (Vertice c : getChildren(v)){
			if (c.getState() == Vertice.State.INITED){
				visitVertice(c);
			}			
		}
		v.setState(Vertice.State.VISITED);		
		
	}
	
	
	/**
	 * Neighbours in both directions, each listed once even with parallel or reverse edges. A
	 * self-edge lists v itself. Each call scans every edge.
	 */
	public List<Vertice> getChildren(Vertice v){
		List<Vertice> l = new ArrayList<Vertice>();
		for (Edge e : graph.getEdges()){
			if (e.getStart()  == v && !l.contains(e.getEnd())){
				l.add(e.getEnd());				
			}
			if (e.getEnd() == v && !l.contains(e.getStart()) ){
				l.add(e.getStart());
			}
		}
		return l;	
	}
	
	/**
	 * What's about a lifecycle loop if the current overriding edge is already the parent of one of its children ?
	 */
	
	private int index;
	
	
	/**
	 * True when some strongly connected component has more than one vertex. A self-edge alone
	 * forms a one-vertex component and is not reported. Indices are not reset, so only vertices
	 * still at -1 are explored.
	 */
	public boolean hasLoop_Tarjan(){
		/*input: graph G
		 *  index = 0	   // DFS node number counter             
			S = empty         // An empty stack of nodes
			tarjan(v)        // Find strongly connected components in G */           
	    
			List<List<Vertice>> strongConnected = new ArrayList<List<Vertice>>();
			// Shared field, so two runs on one instance at the same time would mix their
			// numbering.
			index = 0;
			Stack<Vertice> stack = new Stack<Vertice>();
			
			for (Vertice v : graph.getVertex()){
				if (v.getIndex() == -1){
					strongConnect(strongConnected, v, graph, stack);				
				}	    
			}
					    
			for (List<Vertice> l : strongConnected ){
				if (l.size()>1){
					return true;
				}
			}
			return false;
	}

	/**
	 * Tarjan algo method 
	 */
	private void strongConnect(List<List<Vertice>> strongConnected, Vertice v, Graph graph, Stack<Vertice> stack) {		    
		//         // Set the depth index for v to the smallest unused index
				v.setIndex(index);				
				v.setLowlink(index);
				index++;
				stack.push(v);	
				// Only outgoing edges are followed, so direction matters here, unlike in
				// getChildren.
				for (Edge e : graph.getEdges()){
					if (e.getStart() == v){
						if (e.getEnd().getIndex() == -1){
							strongConnect(strongConnected, e.getEnd(), graph, stack);
							v.setLowlink( Math.min(v.getLowlink(), e.getEnd().getLowlink()));
						}
						else if (stack.contains(e.getEnd())){
							// Vertices already popped belong to finished components and must not
							// lower v's lowlink.
							v.setLowlink( Math.min(v.getLowlink(), e.getEnd().getIndex()));
						}
					}	          
				}
				
		 //        // Start a new strongly connected component
				if (v.getLowlink() == v.getIndex() && v.getIndex() != -1){
					List<Vertice> l = new ArrayList<Vertice>();
					Vertice w = null;
					// Pops down to and including v. For a→b and b→a: a gets index 0, b gets index
					// 1 and lowlink 0, and a pops [b, a], so the component has size 2.
					do {
						w = stack.pop();
						if (w != null){
							l.add(w);
						}
					}while (w != v );
					strongConnected.add(l);
				}
	}
	
	
}
