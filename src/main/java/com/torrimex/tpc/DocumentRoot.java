/*
 * XML document root in the usual EMF layout: mixed content, namespace prefix and schema location
 * maps, and one Conf element.
 */
package com.torrimex.tpc;

import org.eclipse.emf.common.util.EMap;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.util.FeatureMap;

public interface DocumentRoot extends EObject
{
	FeatureMap getMixed();

	EMap<String, String> getXMLNSPrefixMap();

	EMap<String, String> getXSISchemaLocation();

	Conf getConf();

	void setConf( Conf value );

} // DocumentRoot
