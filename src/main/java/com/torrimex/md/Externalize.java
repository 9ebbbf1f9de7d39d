/*
 * EMF object holding a type definition string and an enable flag whose set state can be queried
 * and cleared.
 */
package com.torrimex.md;

import org.eclipse.emf.ecore.EObject;

public interface Externalize extends EObject {

	String getDefType();

	void setDefType(String value);

	boolean isEnable();

	void setEnable(boolean value);

	void unsetEnable();

	boolean isSetEnable();

}
