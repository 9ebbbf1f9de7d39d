package com.zenriza.map.compute.graph;

/**
 * A vertex of a {@link Graph}. It carries the marks of the graph walks: the visit state (loop
 * detection, topological sort) and the index and lowlink of Tarjan's algorithm.
 */
public class Vertice {

	public enum State {
		INITED, VISITING, VISITED
	}

	private State state = State.INITED;

	private int index = -1;

	private int lowlink = -1;

	public State getState() {
		return state;
	}

	public void setState(State state) {
		this.state = state;
	}

	public int getIndex() {
		return index;
	}

	public void setIndex(int index) {
		this.index = index;
	}

	public int getLowlink() {
		return lowlink;
	}

	public void setLowlink(int lowlink) {
		this.lowlink = lowlink;
	}

	/**
	 * Clears the marks of a previous walk.
	 */
	public void reInit() {
		state = State.INITED;
		index = -1;
		lowlink = -1;
	}
}
