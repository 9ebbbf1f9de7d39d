/*
 * Declares an operator clause that relates a filtered data set to a filtering data set, with an
 * optional operator type.
 */
package com.zenriza.map;

public interface Operator extends Clause {
	DataSet getFilteredDataSet();
	void setFilteredDataSet(DataSet value);
	DataSet getFilteringDataSet();
	void setFilteringDataSet(DataSet value);
	OperatorType getType();
	void setType(OperatorType value);
	void unsetType();
	boolean isSetType();
}
