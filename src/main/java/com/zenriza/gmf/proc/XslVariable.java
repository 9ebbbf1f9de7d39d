/*
 * A common element that describes an XSL variable: code, qualified name, and unsettable order,
 * variable type and visibility.
 */
package com.zenriza.gmf.proc;

import javax.xml.namespace.QName;

public interface XslVariable extends Common {
	String getCode();

	void setCode(String value);

	QName getName();

	void setName(QName value);

	/**
	 * Order is a primitive int, so an unset order reads as a default number; use isSetOrder to
	 * tell the two apart.
	 */
	int getOrder();

	void setOrder(int value);

	void unsetOrder();

	boolean isSetOrder();

	XslVariableType getType();

	void setType(XslVariableType value);

	void unsetType();

	boolean isSetType();

	VisibilityType getVisibility();

	void setVisibility(VisibilityType value);

	void unsetVisibility();

	boolean isSetVisibility();
}
