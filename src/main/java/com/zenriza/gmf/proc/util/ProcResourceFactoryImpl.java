/*
 * Creates proc model resources as XML resources whose default options turn on extended metadata,
 * schema locations and encoded attribute style. Every load and save then uses these options unless
 * a call passes its own.
 */
package com.zenriza.gmf.proc.util;

import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.impl.ResourceFactoryImpl;
import org.eclipse.emf.ecore.xmi.XMLResource;

public class ProcResourceFactoryImpl extends ResourceFactoryImpl {

	public Resource createResource(URI uri) {
		// The XMLResource casts below hold because ProcResourceImpl extends XMLResourceImpl.
		Resource result = new ProcResourceImpl(uri);
		((XMLResource) result).getDefaultSaveOptions().put(XMLResource.OPTION_EXTENDED_META_DATA, Boolean.TRUE);
		((XMLResource) result).getDefaultLoadOptions().put(XMLResource.OPTION_EXTENDED_META_DATA, Boolean.TRUE);
		((XMLResource) result).getDefaultSaveOptions().put(XMLResource.OPTION_SCHEMA_LOCATION, Boolean.TRUE);
		((XMLResource) result).getDefaultLoadOptions().put(XMLResource.OPTION_USE_ENCODED_ATTRIBUTE_STYLE, Boolean.TRUE);
		((XMLResource) result).getDefaultSaveOptions().put(XMLResource.OPTION_USE_ENCODED_ATTRIBUTE_STYLE, Boolean.TRUE);
		((XMLResource) result).getDefaultLoadOptions().put(XMLResource.OPTION_USE_LEXICAL_HANDLER, Boolean.TRUE);
		return result;
	}

}
