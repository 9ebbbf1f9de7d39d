/*
 * Declares an outliner container that reads one input query field and exposes serde fields, output
 * fields, set descriptors and target filters. It is tied to a data set and a staging area, and the
 * field selector, synchronized and priority order attributes are optional, each with unset and
 * isSet methods.
 */
package com.zenriza.map;

import com.zenriza.map.ref.RContainer;

import javax.xml.namespace.QName;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;

public interface Outliner extends MapModelItem, IContainer, IReferencable<RContainer>, IMetaData,
		ISerde {
	EList<SerdeField> getField();
	QueryField getInputField();
	void setInputField(QueryField value);
	EList<Field> getOutputField();
	EList<SetDescriptor> getSetDescriptor();
	EList<TargetFilter> getTargetFilter();
	QName getAlias();
	void setAlias(QName value);
	DataSet getDataset();
	void setDataset(DataSet value);
	boolean isFieldSelectorEnabled();
	void setFieldSelectorEnabled(boolean value);
	void unsetFieldSelectorEnabled();
	boolean isSetFieldSelectorEnabled();
	EObject getOutputFieldsReference();
	void setOutputFieldsReference(EObject value);
	/**
	 * Because the type is a primitive int, the getter returns a number even when no value was set,
	 * so use isSetPriorityOrder to tell the two cases apart.
	 */
	int getPriorityOrder();
	void setPriorityOrder(int value);
	void unsetPriorityOrder();
	boolean isSetPriorityOrder();
	EObject getStagingArea();
	void setStagingArea(EObject value);
	String getSubExpression();
	void setSubExpression(String value);
	boolean isSynchronized();
	void setSynchronized(boolean value);
	void unsetSynchronized();
	boolean isSetSynchronized();
}
