/*
 * Builds a graph with one vertex per map dataset and an edge from each dataset to every dataset in
 * its filtered-by list. A filtered-by dataset that has no vertex yet gets one when it is first
 * referenced.
 */
package com.zenriza.map.compute.graph.builder;

import com.zenriza.map.DataSet;
import com.zenriza.map.Map;
import com.zenriza.map.compute.graph.Graph;
import com.zenriza.map.compute.graph.Vertice;

public class DataSetFilterGraphBuilder {

	public Graph buildGraph(Object modelObject) {
		Map map = (Map) modelObject;
		Graph graph = new Graph();
		
		for(DataSet ds:map.getDataSet()) {
			Vertice parVert = graph.createVertice(ds);
			for(DataSet c:ds.getFilteredBy()) {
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
