/*
 * A directed edge between two vertices, whose direction flip reverses in place.
 */
package com.zenriza.map.compute.graph;

public class Edge {
	private Vertice start;
	private Vertice end;
	
	protected Edge(Vertice vertice, Vertice vertice2){
		this.start = vertice;
		this.end = vertice2;
	}
	
	public Vertice getStart() {
		return start;
	}
	
	public Vertice getEnd() {
		return end;
	}
	
	public void flip(){
		Vertice tmp = start;
		start = end;
		end = tmp;
	}
}
