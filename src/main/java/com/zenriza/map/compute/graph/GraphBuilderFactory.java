/*
 * Hands out graphs by kind: each type other than BIDI delegates to a builder held by the shared
 * INSTANCE, while BIDI returns a fresh empty BidiGraph that the caller fills.
 */
package com.zenriza.map.compute.graph;

import com.zenriza.map.Map;
import com.zenriza.map.compute.graph.builder.DataSetFilterGraphBuilder;
import com.zenriza.map.compute.graph.builder.DataSetGraphBuilder;
import com.zenriza.map.compute.graph.builder.DataSetJoinGraphBuilder;
import com.zenriza.map.compute.graph.builder.DataSetOperatorGraphBuilder;
import com.zenriza.map.compute.graph.builder.FlowGraphBuilder;
import com.zenriza.map.compute.graph.builder.MappingGraphBuilder;
import com.zenriza.map.compute.graph.builder.ResourceDependanciesGraphBuilder;

import java.util.Collection;

public class GraphBuilderFactory {
	public enum GraphType{
		DATASET, DATASET_FILTER, DATASET_OPERATOR, DATASET_JOIN, TARGETSET_JOIN, RESOURCE_DEPENDENCY, BIDI
	}

	public static  GraphBuilderFactory INSTANCE = new GraphBuilderFactory();
	private GraphBuilderFactory(){}
	
	/**
	 * Builders are created once and reused for every request of their type.
	 */
	private DataSetGraphBuilder dataSetGraphBuilder = new DataSetGraphBuilder();
	private DataSetJoinGraphBuilder joinGraphBuilder = new DataSetJoinGraphBuilder();
	private MappingGraphBuilder targetSetJoinGraphBuilder = new MappingGraphBuilder();
	private ResourceDependanciesGraphBuilder resourceDepBuilder = new ResourceDependanciesGraphBuilder();
	private DataSetFilterGraphBuilder dataSetFilterGraphBuilder = new DataSetFilterGraphBuilder();
	private DataSetOperatorGraphBuilder dataSetOperatorGraphBuilder = new DataSetOperatorGraphBuilder();
	
	/**
	 * Cases have no break, so when the model object fails a case's type check, control falls into
	 * the next cases; for example DATASET with a Collection ends in the RESOURCE_DEPENDENCY
	 * builder, and a null object reaches BIDI.
	 */
	public Graph getGraphBuilder(GraphType type, Object modelObject){
		switch (type) {
		case DATASET:
			if(modelObject instanceof Map){
				return dataSetGraphBuilder.buildGraph(modelObject);
			}
		case DATASET_FILTER:
			if(modelObject instanceof Map){
				return dataSetFilterGraphBuilder.buildGraph(modelObject);
			}
		case DATASET_OPERATOR:
			if(modelObject instanceof Map){
				return dataSetOperatorGraphBuilder.buildGraph(modelObject);
			}
		case DATASET_JOIN:
			if(modelObject instanceof Map){
				return joinGraphBuilder.buildGraph(modelObject);
			}
		case TARGETSET_JOIN:
			if(modelObject instanceof Map){
				return targetSetJoinGraphBuilder.buildGraph(modelObject);
			}
		case RESOURCE_DEPENDENCY:
			if(modelObject instanceof Collection<?>){
				return resourceDepBuilder.buildGraph(modelObject);
			}
		// The model object is ignored here and each call gets a new graph.
		case BIDI:
			return new FlowGraphBuilder.BidiGraph();
		}
		return null;
	}

	
}
