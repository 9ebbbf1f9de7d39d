/*
 * Model contract for a mapped field, forming a tree through getParent. It holds its Expression
 * list and hierarchy set descriptors, plus unsettable flags for enable, expand, insert, view,
 * update, update key, null rejection and view policy.
 */
package com.zenriza.map;

import com.zenriza.map.ref.RField;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;

public interface Field extends MapModelItem, IMetaData, ILogicalField, IReferencable<RField>, IField {
	EList<Expression> getExpression();
	EList<SetDescriptor> getHierarchy();

	boolean isEnable();
	void setEnable(boolean value);
	void unsetEnable();
	boolean isSetEnable();

	boolean isExpand();
	void setExpand(boolean value);
	void unsetExpand();
	boolean isSetExpand();

	/**
	 * The flag is a plain int. IField declares the constant FLAG_EXTRA_STATIC, set to 2, next to
	 * isExtraStatic and setExtraStatic.
	 */
	int getFlag();
	void setFlag(int value);
	void unsetFlag();
	boolean isSetFlag();

	String getFullAlias();
	void setFullAlias(String value);

	boolean isInsert();
	void setInsert(boolean value);
	void unsetInsert();
	boolean isSetInsert();

	boolean isInView();
	void setInView(boolean value);
	void unsetInView();
	boolean isSetInView();

	String getName();
	void setName(String value);

	/**
	 * Parent link of the field tree; IField adds getChildren, getDepth and getAncestors for
	 * walking it.
	 */
	Field getParent();
	void setParent(Field value);

	/**
	 * There are two reference sides here: getRef returns a raw EObject, while IReferencable's
	 * getMapReference returns the typed RField.
	 */
	EObject getRef();
	void setRef(EObject value);

	RejectNullValueType getRejectNullValue();
	void setRejectNullValue(RejectNullValueType value);
	void unsetRejectNullValue();
	boolean isSetRejectNullValue();

	boolean isUpdate();
	void setUpdate(boolean value);
	void unsetUpdate();
	boolean isSetUpdate();

	boolean isUpdateKey();
	void setUpdateKey(boolean value);
	void unsetUpdateKey();
	boolean isSetUpdateKey();

	ViewChildrenPolicy getViewPolicy();
	void setViewPolicy(ViewChildrenPolicy value);
	void unsetViewPolicy();
	boolean isSetViewPolicy();
}
