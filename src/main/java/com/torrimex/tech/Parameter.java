/*
 * Named parameter with a string value and a ParameterType that can be unset, so an explicit type
 * can be told apart from none.
 */
package com.torrimex.tech;

import org.eclipse.emf.ecore.EObject;

public interface Parameter extends EObject {
	String getName();
	void setName(String name);
	ParameterType getType();
	void setType(ParameterType value);
	void unsetType();
	boolean isSetType();
	String getValue();
	void setValue(String value);
}
