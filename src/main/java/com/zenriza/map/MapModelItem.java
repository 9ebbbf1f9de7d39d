/*
 * Declares the shared base of map model elements, which holds qualified-name tags, annotations,
 * the current and old property lists, a description and an id.
 */
package com.zenriza.map;

import com.drarara.xdi.designer.core.models.ICacheWithMetaTypeName;

import javax.xml.namespace.QName;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;

public interface MapModelItem extends EObject, IMapModelItem, ICacheWithMetaTypeName {
	EList<QName> getTag();
	EList<AdditionalProperty> getAnnotation();
	EList<ItemProperty> getProperty();
	/**
	 * Old properties are kept in a list of their own, apart from the list returned by getProperty,
	 * even though both hold ItemProperty.
	 */
	EList<ItemProperty> getOldProperty();
	String getDescription();
	void setDescription(String value);
	String getId();
	void setId(String value);
}
