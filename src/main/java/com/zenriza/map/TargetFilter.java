/*
 * Declares a target filter clause with a label and an optional aggregate flag.
 */
package com.zenriza.map;

public interface TargetFilter extends Clause, ITargetFilter {
	boolean isAggregate();
	void setAggregate(boolean value);
	void unsetAggregate();
	boolean isSetAggregate();
	String getLabel();
	void setLabel(String value);
}
