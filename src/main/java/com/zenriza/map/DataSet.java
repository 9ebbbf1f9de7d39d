/*
 * Data set node with list-valued links to parent and child data sets, to the containers it covers,
 * and to the data sets it filters or is filtered by.
 */
package com.zenriza.map;

import org.eclipse.emf.common.util.EList;

public interface DataSet extends MapModelItem, IDataSet {

	EList<DataSet> getParent();
	EList<DataSet> getChild();
	EList<IContainer> getContainer();
	EList<DataSet> getFilteredBy();
	EList<DataSet> getFiltering();	
}
