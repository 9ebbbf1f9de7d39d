/*
 * Declares a query container that holds query fields, computed fields, set descriptors and target
 * filters. It is bound to a data set and a staging area, and has an alias, a separate computed
 * alias and a sub-expression string.
 */
package com.zenriza.map;

import com.zenriza.map.ref.RContainer;

import javax.xml.namespace.QName;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;

public interface Query extends MapModelItem, IContainer, IReferencable<RContainer>, IMetaData {
	EList<QueryField> getField();
	EList<SetDescriptor> getSetDescriptor();
	EList<TargetFilter> getTargetFilter();
	EList<ComputedField> getComputedField();
	QName getAlias();
	void setAlias(QName value);
	QName getComputedAlias();
	void setComputedAlias(QName value);
	DataSet getDataset();
	void setDataset(DataSet value);
	/**
	 * The priority order is an int, so an unset order still reads as a number, and
	 * isSetPriorityOrder shows whether one was given.
	 */
	int getPriorityOrder();
	void setPriorityOrder(int value);
	void unsetPriorityOrder();
	boolean isSetPriorityOrder();
	EObject getStagingArea();
	void setStagingArea(EObject value);
	String getSubExpression();
	void setSubExpression(String value);
}
