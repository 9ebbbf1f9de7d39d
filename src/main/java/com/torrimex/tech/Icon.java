/*
 * Icon entry pairing a name with an XPath string.
 */
package com.torrimex.tech;

import org.eclipse.emf.ecore.EObject;

public interface Icon extends EObject {
	String getName();
	void setName(String name);
	String getXpath();
	void setXpath(String xpath);
}
