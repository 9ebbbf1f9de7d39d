/*
 * A plain EObject, not a Common, that carries value, id, name, resource and type strings.
 * IMetaData adds a list of types alongside the single type string.
 */
package com.zenriza.gmf.proc;

import org.eclipse.emf.ecore.EObject;

public interface MetaData extends EObject, IMetaData {

	String getValue();

	void setValue(String value);

	String getId();

	void setId(String value);

	String getName();

	void setName(String value);

	String getResource();

	void setResource(String value);

	String getType();

	void setType(String value);

}
