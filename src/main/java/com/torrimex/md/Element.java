/*
 * Common fields of model elements: a type definition string, a name, a position and an id. The
 * id's set state is tracked apart from its value through unsetId and isSetId.
 */
package com.torrimex.md;

import java.math.BigInteger;

import org.eclipse.emf.ecore.EObject;

public interface Element extends EObject, IElement {
	String getDefType();

	void setDefType(String value);

	String getId();

	void setId(String value);

	void unsetId();

	boolean isSetId();

	String getName();

	void setName(String value);

	BigInteger getPosition();

	void setPosition(BigInteger value);
}
