package com.zenriza.map.compute.graph;

import java.util.Collection;
import java.util.List;

public interface ISortedGraph<T> {
	/**
	 * 
	 * @return the list of sorted model object. 
	 */
	List<T> getSortedModelItem() throws Exception;
	Collection<T> getAllSortedModelItem();
}
