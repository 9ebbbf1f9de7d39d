/*
 * Builds a graph with one vertex per target set, where a source set may instead merge into a
 * vertex that already holds one of its containers. All container data models are registered on
 * their vertex, and each source-set vertex gets an edge to its target set's vertex. Target sets
 * are processed first so that source sets can merge into them.
 */
package com.zenriza.map.compute.graph.builder;

import com.zenriza.map.DataSet;
import com.zenriza.map.IContainer;
import com.zenriza.map.Map;
import com.zenriza.map.compute.graph.Graph;
import com.zenriza.map.compute.graph.IGraphBuilder;
import com.zenriza.map.compute.graph.Vertice;
import com.zenriza.map.ref.RContainer;
import com.zenriza.map.ref.RMap;
import com.zenriza.map.ref.RSourceSet;
import com.zenriza.map.ref.RTargetSet;

public class MappingGraphBuilder implements IGraphBuilder {

	public MappingGraphBuilder() {
		super();
	}

	@Override
	public Graph buildGraph(Object modelObject) {
		Map map = (Map) modelObject;
		Graph graph = new Graph();
		// Create targetset datamodel
		for(RTargetSet ts:map.getMapReference().getTargetSetRef()) {
			Vertice v = graph.createVertice(ts);
			for(RContainer rc:ts.getContainer()) {
				graph.registerModel4Vertice(rc.getDataModel(),v);
			}
		}
		
		for(RSourceSet rs:map.getMapReference().getSourceSetRef()) {
			Vertice v =null;
			// Try to merge with existing vertice
			for(DataSet ds: rs.getDataSet()) {
				for(IContainer c:ds.getContainer()) {
					v = graph.getVertice(c);
					if(v!=null)
						break;
				}
				if(v!=null)
					break;
			}
			if(v==null) {
				v = graph.createVertice(rs);
			}
			// register model in the vertice
			for(DataSet ds: rs.getDataSet()) {
				for(IContainer c:ds.getContainer()) {
					graph.registerModel4Vertice(c,v);
				}
			}
			// create links with targetset if exists
			if(rs.getTargetSet()!=null) {
					graph.createEdge(v, graph.getVertice(rs.getTargetSet()));
			}
		}
		
		return graph;
	}

}
