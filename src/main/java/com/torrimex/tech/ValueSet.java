/*
 * Declares an Element that holds a code and a list of values.
 */
package com.torrimex.tech;

import org.eclipse.emf.common.util.EList;

public interface ValueSet extends Element {
	EList<Value> getValue();

	String getCode();

	void setCode(String value);

}
