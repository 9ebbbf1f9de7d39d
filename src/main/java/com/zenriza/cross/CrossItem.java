/*
 * Describes a node of the cross model as an EMF object that also serves as an ICrossReference. A
 * node has a string id, a string-to-string property map, one container plus a children list, and
 * ref, source and target lists of other items. Its type is unsettable, so unsetType clears it and
 * isSetType reports whether it is set.
 */
package com.zenriza.cross;

import com.drarara.xdi.designer.core.services.IRegistryService;
import com.drarara.xdi.designer.core.services.registry.ICrossReference;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.common.util.EMap;
import org.eclipse.emf.ecore.EObject;

public interface CrossItem extends EObject, ICrossReference {
	final String PROP_OBJECT_NAME = "name";
	final String PROP_LEVEL_CONTAINER = "containerLevel";
	final String PROP_LEVEL_CODE = "level";
	final String PROP_PRODUCT_CODE = "productCode";
	final String PROP_FULL_PATH = "fullPath";

	EMap<String, String> getProperty();

	EList<CrossItem> getRef();

	EList<CrossItem> getSource();

	EList<CrossItem> getTarget();

	CrossItem getContainer();

	void setContainer(CrossItem value);

	EList<CrossItem> getChildren();

	String getId();

	void setId(String value);

	CrossObjectType getType();

	void setType(CrossObjectType value);

	void unsetType();

	boolean isSetType();

	@Override
	String getEltID();

	@Override
	String getFileID();

	@Override
	IRegistryService.IRegistryKey getRegistrationKey();

	@Override
	String getFullPath();
} // CrossItem
