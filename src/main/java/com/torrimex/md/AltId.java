/*
 * EMF model object that pairs an origin string with a value string.
 */
package com.torrimex.md;

import org.eclipse.emf.ecore.EObject;

public interface AltId extends EObject {

	String getOrigin();

	void setOrigin(String value);

	String getValue();

	void setValue(String value);

}
