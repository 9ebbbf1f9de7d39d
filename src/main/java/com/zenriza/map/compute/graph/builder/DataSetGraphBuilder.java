/*
 * Builds a parent-to-child graph over the map's datasets: each dataset gets a vertex and an edge
 * to each of its children. A child that has no vertex yet gets one on first reference.
 */
package com.zenriza.map.compute.graph.builder;

import com.zenriza.map.DataSet;
import com.zenriza.map.Map;
import com.zenriza.map.compute.graph.Graph;
import com.zenriza.map.compute.graph.IGraphBuilder;
import com.zenriza.map.compute.graph.Vertice;

public class DataSetGraphBuilder implements IGraphBuilder{

	
	@Override
	public Graph buildGraph(Object modelObject) {
		Map map = (Map) modelObject;
		Graph graph = new Graph();
		
		for(DataSet ds:map.getDataSet()) {
			Vertice parVert = graph.createVertice(ds);
			for(DataSet c:ds.getChild()) {
				Vertice childVert = graph.getVertice(c);
				if(childVert==null) {
					childVert = graph.createVertice(c);
				}
				graph.createEdge(parVert, childVert);
			}
		}
		return graph;
	}

}
