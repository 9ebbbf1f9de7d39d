/*
 * Builds a dataset graph from operators: every map dataset becomes a vertex first. Then each
 * operator with both a filtered and a filtering dataset adds an edge from every dataset in the
 * filtered dataset's InheritanceHelper legacy list to every dataset in the filtering dataset's
 * hierarchy list.
 */
package com.zenriza.map.compute.graph.builder;

import com.zenriza.map.DataSet;
import com.zenriza.map.Map;
import com.zenriza.map.Operator;
import com.zenriza.map.compute.graph.Graph;
import com.zenriza.map.compute.graph.IGraphBuilder;
import com.zenriza.map.util.InheritanceHelper;

public class DataSetOperatorGraphBuilder implements IGraphBuilder {

	@Override
	public Graph buildGraph(Object modelObject) {
		Map map = (Map) modelObject;
		Graph graph = new Graph();
		// create all vertices
		for(DataSet ds:map.getDataSet()) {
			graph.createVertice(ds);
		}
		// create edges for operators with both filtered and filtering datasets
		for(Operator op:map.getOperator()) {
			if(op.getFilteredDataSet()!=null && op.getFilteringDataSet()!=null) {
				// Example: a legacy list of 2 datasets and a hierarchy list of 3 give this
				// operator 6 edges.
				for(DataSet dsS:InheritanceHelper.getDataSetLegacy(op.getFilteredDataSet())) {
					for(DataSet dsT:InheritanceHelper.getDataSetHierarchy(op.getFilteringDataSet()))
						graph.createEdge(graph.getVertice(dsS),graph.getVertice(dsT));
				}
			}
		}
		
		return graph;
	}

}
