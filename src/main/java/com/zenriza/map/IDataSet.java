/*
 * Behaviour a data set exposes: its joins and filters, the join toward a given parent or child,
 * and the operators targeting it or required by it.
 */
package com.zenriza.map;

import java.util.Collection;
import java.util.List;

public interface IDataSet {
	List<Join> getJoin();
	List<Filter> getFilter();
	Join getJoin4Parent(DataSet parent);
	Join getJoin4Child(DataSet child);
	
	List<Operator> getOperator();
	List<Operator> getTargetingOperator();
	Collection<DataSet> getFilteringOperatorRequirement();
}
