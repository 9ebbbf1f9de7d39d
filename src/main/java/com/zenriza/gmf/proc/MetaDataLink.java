/*
 * An input/output element that links to metadata. It holds the MetaData object, a qualified XML
 * name, a generic EObject target, and unsettable publish-parameters and visibility settings. It
 * also adds the URI, error-detection and metatype-cache contracts.
 */
package com.zenriza.gmf.proc;

import com.drarara.xdi.designer.core.models.ErrorDetectionCapability;
import com.drarara.xdi.designer.core.models.ICacheWithMetaTypeName;

import javax.xml.namespace.QName;

import org.eclipse.emf.ecore.EObject;

public interface MetaDataLink extends IOCommon, IMetaDataLink, ErrorDetectionCapability, ICacheWithMetaTypeName {
	
	MetaData getMetaData();

	void setMetaData(MetaData value);

	/**
	 * The name is a javax.xml QName, so it carries a namespace URI as well as a local part.
	 */
	QName getName();

	void setName(QName value);

	boolean isPublishParameters();

	void setPublishParameters(boolean value);

	void unsetPublishParameters();

	boolean isSetPublishParameters();

	EObject getTarget();

	void setTarget(EObject value);

	VisibilityType getVisibility();

	void setVisibility(VisibilityType value);

	void unsetVisibility();

	boolean isSetVisibility();

}
