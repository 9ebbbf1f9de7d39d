/*
 * Holds the XML document wrapper of a cross resource: its mixed content, namespace prefix and
 * schema-location maps, and a single root CrossModel.
 */
package com.zenriza.cross;

import org.eclipse.emf.common.util.EMap;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.util.FeatureMap;

public interface DocumentRoot extends EObject {
	FeatureMap getMixed();

	EMap<String, String> getXMLNSPrefixMap();

	EMap<String, String> getXSISchemaLocation();

	CrossModel getRoot();

	void setRoot(CrossModel value);

} // DocumentRoot
