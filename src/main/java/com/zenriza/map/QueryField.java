/*
 * Declares a logical field of a query that can be referenced through RLogicalField, with a
 * qualified name, a list of expressions, a metadata node and an optional enable flag whose
 * presence isSetEnable reports.
 */
package com.zenriza.map;

import com.zenriza.map.ref.RLogicalField;
import com.torrimex.md.MdNode;

import javax.xml.namespace.QName;

import org.eclipse.emf.common.util.EList;

public interface QueryField extends MapModelItem, IMetaData, ILogicalField, IReferencable<RLogicalField> {
	EList<Expression> getExpression();
	MdNode getMdNode();
	void setMdNode(MdNode value);
	boolean isEnable();
	void setEnable(boolean value);
	void unsetEnable();
	boolean isSetEnable();
	QName getName();
	void setName(QName value);
}
