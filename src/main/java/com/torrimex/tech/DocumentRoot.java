/*
 * Root of an EMF XML document, carrying mixed content, the namespace prefix and schema location
 * maps, and the single Tech element.
 */
package com.torrimex.tech;

import org.eclipse.emf.common.util.EMap;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.util.FeatureMap;

public interface DocumentRoot extends EObject {
	FeatureMap getMixed();
	EMap<String, String> getXMLNSPrefixMap();
	EMap<String, String> getXSISchemaLocation();
	Tech getTech();
	void setTech(Tech value);
}
