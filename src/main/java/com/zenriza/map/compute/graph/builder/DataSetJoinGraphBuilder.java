/*
 * Builds a graph whose vertices are the map's datasets, adding an edge from the left dataset of
 * each join to its right dataset.
 */
package com.zenriza.map.compute.graph.builder;

import com.zenriza.map.DataSet;
import com.zenriza.map.Join;
import com.zenriza.map.Map;
import com.zenriza.map.compute.graph.Graph;
import com.zenriza.map.compute.graph.IGraphBuilder;

public class DataSetJoinGraphBuilder implements IGraphBuilder{

	@Override
	public Graph buildGraph(Object modelObject) {
		Map map = (Map) modelObject;
		Graph graph = new Graph();
		// create all vertices
		for(DataSet ds:map.getDataSet()) {
			graph.createVertice(ds);
		}
		// create edges if join exists
		for(Join j:map.getJoin()) {
			// Joins missing either side are skipped; both vertices are looked up, not created, so
			// only datasets from the map's dataset list have them.
			if(j.getLeft()!=null && j.getRight()!=null) {
				graph.createEdge(graph.getVertice(j.getLeft().getDataset()), graph.getVertice(j.getRight().getDataset()));
			}
		}
		
		return graph;
	}

}
