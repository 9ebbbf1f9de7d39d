/*
 * Model contract for a computed field: a logical field defined by a formula string and named by a
 * qualified alias.
 */
package com.zenriza.map;

import com.zenriza.map.ref.RComputedField;

import javax.xml.namespace.QName;

public interface ComputedField extends MapModelItem, ILogicalField, IReferencable<RComputedField> {

	String getFormula();
	void setFormula(String value);
	
	QName getAlias();
	void setAlias(QName value);

}
