/*
 * Creates StbMdResourceImpl instances with XML load and save options preset. Extended metadata is
 * enabled for both load and save, and schema locations are written on save. References use the
 * encoded attribute style in both directions. Loading also uses a lexical handler and defers IDREF
 * resolution.
 */
package com.torrimex.md.util;

import java.util.Map;
import java.util.TreeMap;

import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.impl.ResourceFactoryImpl;
import org.eclipse.emf.ecore.xmi.XMLParserPool;
import org.eclipse.emf.ecore.xmi.XMLResource;
import org.eclipse.emf.ecore.xmi.impl.XMLParserPoolImpl;

public class StbMdResourceFactoryImpl extends ResourceFactoryImpl {
	static XMLParserPool xmlParserPool = new XMLParserPoolImpl();
	static Map useXmlNameToFeatureMap = new TreeMap();

	@Override
	public Resource createResource(URI uri) {
		XMLResource result = new StbMdResourceImpl(uri);
		result.getDefaultSaveOptions().put(XMLResource.OPTION_EXTENDED_META_DATA, Boolean.TRUE);
		result.getDefaultLoadOptions().put(XMLResource.OPTION_EXTENDED_META_DATA, Boolean.TRUE);
		result.getDefaultSaveOptions().put(XMLResource.OPTION_SCHEMA_LOCATION, Boolean.TRUE);
		
		// The encoded attribute style writes references as URI fragment paths instead of IDs, and
		// loading must read them the same way.
		result.getDefaultLoadOptions().put(XMLResource.OPTION_USE_ENCODED_ATTRIBUTE_STYLE, Boolean.TRUE);
		result.getDefaultSaveOptions().put(XMLResource.OPTION_USE_ENCODED_ATTRIBUTE_STYLE, Boolean.TRUE);
		result.getDefaultLoadOptions().put(XMLResource.OPTION_USE_LEXICAL_HANDLER, Boolean.TRUE);
		// Deferring IDREF resolution until the document is fully parsed lets a reference point to
		// an element that appears later in the file.
		result.getDefaultLoadOptions().put(XMLResource.OPTION_DEFER_IDREF_RESOLUTION, true);
		return result; 
	}

}
