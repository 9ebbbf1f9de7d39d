/*
 * Declares a map model input parameter that can be referenced through RParameter, carrying a
 * label, a qualified name, a string value and an optional type whose presence isSetType reports.
 */
package com.zenriza.map;

import com.zenriza.map.ref.RParameter;

import javax.xml.namespace.QName;

public interface InputParameter extends MapModelItem, IReferencable<RParameter> {
	String getLabel();
	void setLabel(String value);
	QName getName();
	void setName(QName value);
	TypeType getType();
	void setType(TypeType value);
	void unsetType();
	boolean isSetType();
	String getValue();
	void setValue(String value);
}
