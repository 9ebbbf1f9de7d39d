/*
 * Creates each resource as a StbTechResourceImpl and sets its default load and save options before
 * handing it back to EMF.
 */
package com.torrimex.tech.util.custom;

import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.impl.ResourceFactoryImpl;
import org.eclipse.emf.ecore.xmi.XMLResource;

public class StbTechResourceFactoryImpl extends ResourceFactoryImpl {


	/**
	 * Creates an instance of the resource.
	 *
	 * @param uri the URI of the new resource.
	 * @return a new StbTechResourceImpl.
	 */
	@Override
	public Resource createResource(URI uri) {
		XMLResource result = new StbTechResourceImpl(uri);
		// Extended metadata is enabled for both loading and saving, so the two directions map XML
		// names the same way.
		result.getDefaultSaveOptions().put(XMLResource.OPTION_EXTENDED_META_DATA, Boolean.TRUE);
		result.getDefaultLoadOptions().put(XMLResource.OPTION_EXTENDED_META_DATA, Boolean.TRUE);
		result.getDefaultSaveOptions().put(XMLResource.OPTION_SCHEMA_LOCATION, Boolean.TRUE);
		// Encoded attribute style applies in both directions, but the schema location is written
		// only on save and the lexical handler is used only on load.
		result.getDefaultLoadOptions().put(XMLResource.OPTION_USE_ENCODED_ATTRIBUTE_STYLE, Boolean.TRUE);
		result.getDefaultSaveOptions().put(XMLResource.OPTION_USE_ENCODED_ATTRIBUTE_STYLE, Boolean.TRUE);
		result.getDefaultLoadOptions().put(XMLResource.OPTION_USE_LEXICAL_HANDLER, Boolean.TRUE);
		return result;
	}


}
