/*
 * EMF model object holding one category, one name and one string value, the kind
 * IMapModelItem.getAdditionalProperty looks up.
 */
package com.zenriza.map;

import org.eclipse.emf.ecore.EObject;

public interface AdditionalProperty extends EObject {
	String getCategory();
	void setCategory(String value);
	
	String getName();
	void setName(String value);
	
	String getValue();
	void setValue(String value);
}
