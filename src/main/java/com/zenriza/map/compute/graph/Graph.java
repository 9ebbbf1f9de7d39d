/*
 * A mutable directed graph whose vertices stand for model objects: a HashMap ties each model
 * object to its vertex, while two lists hold vertices and edges in creation order. Callers create
 * vertices per object, link them with createEdge, then query roots, adjacency or single edges; the
 * getters hand out the live lists.
 */
package com.zenriza.map.compute.graph;

import com.zenriza.map.IContainer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class Graph{
	private List<Vertice> vertex = new ArrayList<Vertice>();
	private List<Edge> edges = new ArrayList<Edge>();
	private HashMap<Object, Vertice> map = new HashMap<Object, Vertice>();

	/**
	 * Creating twice for an equal object returns the first vertex.
	 */
	public Vertice createVertice(Object modelObject){
		Vertice v = map.get(modelObject);
		if(v != null){
			return v;
		}
		map.put(modelObject,v = new Vertice());
		vertex.add(v);
		return v;
	}

	/**
	 * Roots are vertices that start no edge; with edges A→B and B→C only C is returned.
	 */
	public List<Vertice> getRootVertice(){
		List<Vertice> l = new ArrayList<Vertice>(vertex);
		for(Edge ed : edges){
			if(l.contains(ed.getStart())){
				l.remove(ed.getStart());
			}
		}
		return l;
	}

	/**
	 * Lets further objects share an existing vertex; an object already mapped keeps its first
	 * vertex.
	 */
	public void registerModel4Vertice(Object modelObject, Vertice v) {
		if(map.get(modelObject) == null){
			map.put(modelObject, v);
		}
	}
	
	/**
	 * A second edge with the same start and end is ignored; the reverse direction counts as
	 * different.
	 */
	public void createEdge(Vertice start, Vertice end) {
		assert start != null;
		assert end != null;
		for(Edge e : getEdges()){
			if(e.getStart() == start && e.getEnd() == end){
				return;
			}
		}
		getEdges().add(new Edge(start, end));
	}

	public List<Vertice> getVertex() {
		return vertex;
	}
	
	public List<Edge> getEdges() {
		return edges;
	}
	
	public Vertice getVertice(Object modelObject) {
		return map.get(modelObject);
	}

	public void reInitGraph() {
		for(Vertice v : getVertex()){
			v.reInit();
		}
	}

	public void dump(Vertice v) {
		System.out.println("{");
		for(Object o : map.keySet()){
			if(map.get(o) == v){
				if(o instanceof IContainer){
					System.out.println("\t" +((IContainer) o).getAlias());
				}
				else{
					System.out.println("\t" +o);
					
				}
			}
		}
		System.out.println("}");
	}
	
	/**
	 * Prints each edge, then, after the separator, the vertices touching no edge.
	 */
	public void dump(){
		List<Vertice> l = new ArrayList<Vertice>();
		for(Edge e : edges){
			System.out.println("From");
			dump(e.getStart());
			System.out.println("To");
			dump(e.getEnd());
			l.add(e.getEnd());
			l.add(e.getStart());
		}
		System.out.println("--");
		for(Vertice v : vertex ){
			if(! l.contains(v)){
				dump(v);
			}
		}
	}

	public Edge getEdge(Vertice vSource, Vertice vTarget) {
		for(Edge e : getEdges()){
			if(e.getStart() == vSource && e.getEnd() == vTarget){
				return e;
			}
		}
		return null;
	}

	/**
	 * Includes edges in either direction.
	 */
	public List<Edge> getAdjacentEdges(Vertice v) {
		List<Edge> l = new ArrayList<Edge>();
		for(Edge e : getEdges()){
			if(e.getStart() == v || e.getEnd() == v){
				l.add(e);
			}
		}
		return l;
	}
}
