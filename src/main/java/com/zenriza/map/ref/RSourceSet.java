/*
 * Declares a reference source set: its data sets, a paired target set, a check against a
 * container, and required data sets.
 */
package com.zenriza.map.ref;

import com.zenriza.map.DataSet;
import com.zenriza.map.IContainer;

import java.util.Collection;

import org.eclipse.emf.common.util.EList;

public interface RSourceSet extends RItem {
	EList<DataSet> getDataSet();

	RTargetSet getTargetSet();

	void setTargetSet(RTargetSet value);

	boolean contains(IContainer container);

	Collection<DataSet> getRequiredDataSet();

}
