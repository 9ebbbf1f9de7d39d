/*
 * Target filter view that returns the DataSet it applies to.
 */
package com.zenriza.map;

public interface ITargetFilter {
	DataSet getDataSet();
}
