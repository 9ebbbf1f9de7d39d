/*
 * Inliner container model, combining IContainer, ISerde, metadata and RContainer reference roles.
 * It has SerdeField fields, a list of input Fields, one QueryField output, and its own set
 * descriptors, target filters, aliases, dataset, staging area and unsettable flags.
 */
package com.zenriza.map;

import com.zenriza.map.ref.RContainer;

import javax.xml.namespace.QName;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;

public interface Inliner extends MapModelItem, IContainer, IReferencable<RContainer>, IMetaData, ISerde {

	/**
	 * Narrows ISerde's Collection<SerdeField> to an EList, so one getter satisfies both.
	 */
	EList<SerdeField> getField();
	QueryField getOutputField();
	void setOutputField(QueryField value);
	EList<Field> getInputField();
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

	EObject getInputFieldsReference();
	void setInputFieldsReference(EObject value);

	int getPriorityOrder();
	void setPriorityOrder(int value);
	void unsetPriorityOrder();
	boolean isSetPriorityOrder();

	/**
	 * IContainer declares getStagingArea and ISerde declares setStagingArea; here both appear as
	 * one pair.
	 */
	EObject getStagingArea();
	void setStagingArea(EObject value);
	
	String getSubExpression();
	void setSubExpression(String value);
	
	boolean isSynchronized();
	void setSynchronized(boolean value);
	void unsetSynchronized();
	boolean isSetSynchronized();

}
