/*
 * EMF model contract for a datastore container. It owns its fields, constraints, set descriptors,
 * target filters and computed fields as lists, and it carries aliases, ordering values, references
 * and flags. Most booleans and the priority order come with unset and isSet companions, so an
 * explicit value can be told from an absent one.
 */
package com.zenriza.map;

import com.zenriza.map.ref.RDatastore;

import java.math.BigInteger;

import javax.xml.namespace.QName;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;

public interface Datastore extends MapModelItem, IContainer, IMetaData, IReferencable<RDatastore>, IDataStore {

	EList<Field> getField();
	EList<Constraint> getConstraint();
	EList<SetDescriptor> getSetDescriptor();
	EList<Field> getSubsetRootField();
	EList<Field> getLayer();
	EList<TargetFilter> getTargetFilter();
	EList<ComputedField> getComputedField();
	EList<SetDescriptor> getHierarchyDescriptor();
	
	/**
	 * These two accessors have the same signatures as IContainer's alias accessors.
	 */
	QName getAlias();
	void setAlias(QName value);

	QName getComputedAlias();
	void setComputedAlias(QName value);
	
	boolean isControl();
	void setControl(boolean value);
	void unsetControl();
	boolean isSetControl();
	
	DataSet getDataset();
	void setDataset(DataSet value);

	boolean isFieldSelectorEnabled();
	void setFieldSelectorEnabled(boolean value);
	void unsetFieldSelectorEnabled();
	boolean isSetFieldSelectorEnabled();

	/**
	 * There are two ordering values: getOrder is a BigInteger with no unset companion, while
	 * getPriorityOrder is an int that can be unset.
	 */
	BigInteger getOrder();
	void setOrder(BigInteger value);

	int getPriorityOrder();
	void setPriorityOrder(int value);
	void unsetPriorityOrder();
	boolean isSetPriorityOrder();

	/**
	 * getRef, getStagingArea and getUpdateKeyRef all return a raw EObject, so callers must cast to
	 * the type they expect.
	 */
	EObject getRef();
	void setRef(EObject value);
	
	EObject getStagingArea();
	void setStagingArea(EObject value);
	
	String getSubExpression();
	void setSubExpression(String value);
	
	boolean isSynchronized();
	void setSynchronized(boolean value);
	void unsetSynchronized();
	boolean isSetSynchronized();

	EObject getUpdateKeyRef();
	void setUpdateKeyRef(EObject value);
	
	boolean isUseCDC();
	void setUseCDC(boolean value);
	void unsetUseCDC();
	boolean isSetUseCDC();
	
}
