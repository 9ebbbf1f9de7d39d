/*
 * A clause variant that adds unsettable aggregate and qualify flags to the base clause.
 */
package com.zenriza.map;

public interface Filter extends Clause {

	boolean isAggregate();
	void setAggregate(boolean value);
	void unsetAggregate();
	boolean isSetAggregate();

	boolean isQualify();
	void setQualify(boolean value);
	void unsetQualify();
	boolean isSetQualify();
}
