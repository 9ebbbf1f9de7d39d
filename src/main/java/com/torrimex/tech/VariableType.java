/*
 * Declares a named variable with an XPath string and a global cache flag that can be unset.
 */
package com.torrimex.tech;

import org.eclipse.emf.ecore.EObject;

public interface VariableType extends EObject {
	boolean isGlobalCache();

	void setGlobalCache(boolean value);

	void unsetGlobalCache();

	boolean isSetGlobalCache();

	String getName();

	void setName(String value);

	String getXpath();

	void setXpath(String value);

}
