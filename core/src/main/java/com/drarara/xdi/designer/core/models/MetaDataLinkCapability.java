package com.drarara.xdi.designer.core.models;

import org.eclipse.emf.ecore.EObject;

/**
 * A metadata object that a process action can link to (a metadata link).
 */
public interface MetaDataLinkCapability {

	/**
	 * @return the object the link references
	 */
	EObject getMetaDataLinkRef();

	/**
	 * @return the object the referenced object is based on
	 */
	EObject getMetaDataLinkBaseRef();

	/**
	 * @return the name given to the link
	 */
	String getMetaDataLinkName();

	/**
	 * @return the id of the linked object
	 */
	String getMetaDataLinkId();

	/**
	 * @return the level of the technology of the object
	 */
	EObject getLevelTech();
}
