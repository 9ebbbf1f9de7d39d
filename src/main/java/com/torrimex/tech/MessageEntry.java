/*
 * Key and value string pair, the element type of Level's message list.
 */
package com.torrimex.tech;

import org.eclipse.emf.ecore.EObject;

public interface MessageEntry extends EObject {
	String getKey();
	void setKey(String key);
	String getValue();
	void setValue(String value);
}
