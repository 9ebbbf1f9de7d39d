/*
 * EMF document root for XML serialization. It keeps mixed content, the namespace prefix map and
 * the schema location map, and holds the root node plus one object reference.
 */
package com.torrimex.md;

import org.eclipse.emf.common.util.EMap;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.util.FeatureMap;

public interface DocumentRoot extends EObject {

	FeatureMap getMixed();

	EMap<String, String> getXMLNSPrefixMap();

	EMap<String, String> getXSISchemaLocation();

	MdRootNode getNode();

	void setNode(MdRootNode value);

	EObject getRef();

	void setRef(EObject value);

}
