/*
 * Contract for turning a model object into a Graph of vertices and edges.
 */
package com.zenriza.map.compute.graph;

public interface IGraphBuilder {
	Graph buildGraph(Object modelObject);
}
