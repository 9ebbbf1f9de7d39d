/*
 * Root object of a serialized map document, holding the mixed content, the namespace prefix map,
 * the schema location map and the single Map element.
 */
package com.zenriza.map;

import org.eclipse.emf.common.util.EMap;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.util.FeatureMap;

public interface DocumentRoot extends EObject {
	FeatureMap getMixed();
	EMap<String, String> getXMLNSPrefixMap();
	EMap<String, String> getXSISchemaLocation();
	/**
	 * Map resolves to this package's own Map type, not java.util.Map, since there is no import for
	 * the latter.
	 */
	Map getMap();
	void setMap(Map value);
}
