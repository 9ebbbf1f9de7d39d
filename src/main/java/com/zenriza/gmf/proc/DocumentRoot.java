/*
 * Root of a loaded document: it holds the mixed-content feature map, the XML namespace prefix map,
 * the schema locations and the top-level process.
 */
package com.zenriza.gmf.proc;

import org.eclipse.emf.common.util.EMap;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.util.FeatureMap;

public interface DocumentRoot extends EObject {
	FeatureMap getMixed();

	EMap<String, String> getXMLNSPrefixMap();

	EMap<String, String> getXSISchemaLocation();

	ActionProcess getProcess();

	void setProcess(ActionProcess value);

}
