/*
 * Gives validators two graph checks over a model object. Each call builds a fresh graph of the
 * requested type, looks up the source and target as vertices, and asks a LoopDetector for the
 * answer. If either vertex is missing, an exception carrying a message is raised.
 */
package com.zenriza.map.compute.validator;

import com.zenriza.map.compute.graph.Graph;
import com.zenriza.map.compute.graph.GraphBuilderFactory;
import com.zenriza.map.compute.graph.Vertice;
import com.zenriza.map.compute.graph.tools.LoopDetector;
import com.zenriza.map.messages.Messages;

public abstract class AbstractGraphValidator {

	protected boolean hasPath(Object source, Object target,
			Object modelObject, GraphBuilderFactory.GraphType graphType) throws Exception {
		Graph graph = GraphBuilderFactory.INSTANCE.getGraphBuilder(graphType, modelObject);
    	
		Vertice vSource = graph.getVertice(source);
		Vertice vTarget = graph.getVertice(target);
		
		if (vSource != null && vTarget != null){
			LoopDetector detector = new LoopDetector(graph);
			// Walks the graph from the source across edges in both directions. Returns true when
			// the target ends up visited, or when the walk throws.
			return detector.hasLoop_undirected(vSource, vTarget);
		} else{
			throw new Exception(Messages.AbstractGraphValidator_0);
		}
	}
	
	protected boolean hasLoop(Object source, Object target,
			Object modelObject, GraphBuilderFactory.GraphType graphType) throws Exception {
		Graph graph = GraphBuilderFactory.INSTANCE.getGraphBuilder(graphType, modelObject);
    	
		Vertice vSource = graph.getVertice(source);
		Vertice vTarget = graph.getVertice(target);
		
		if (vSource != null && vTarget != null){
			// The candidate link is added as an edge first. Tarjan's pass then returns true when
			// the enlarged graph has a strongly connected component of two or more vertices, which
			// is a directed cycle through distinct vertices.
			graph.createEdge(vSource, vTarget);
			LoopDetector detector = new LoopDetector(graph);
			return detector.hasLoop_Tarjan();
		} else{
			throw new Exception(Messages.AbstractGraphValidator_1);
		}
	}
}
