/*
 * EMF model attribute that can hold a single string value, a list of string values, a
 * string-to-string map, a list of node references and one object reference. It also takes the
 * element fields and the IAttribute behaviour.
 */
package com.torrimex.md;

import com.drarara.xdi.designer.core.models.ICacheWithMetaTypeName;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.common.util.EMap;
import org.eclipse.emf.ecore.EObject;

public interface Attribute extends Element, IAttribute, ICacheWithMetaTypeName {

	EList<MdNode> getRefs();
	
	EList<String> getValues();
	
	EMap<String, String> getValueEntry();
	
	EObject getRef();

	void setRef(EObject value);

	String getValue();

	void setValue(String value);
}
