// Stand-in for the GMF runtime class org.eclipse.gmf.runtime.emf.core.resources.GMFResourceFactory (called members only).
package org.eclipse.gmf.runtime.emf.core.resources;

import java.util.HashMap;
import java.util.Map;

import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.xmi.XMLResource;
import org.eclipse.emf.ecore.xmi.impl.XMIResourceFactoryImpl;

/** Creates {@link GMFResource}s with the default load and save options. */
public class GMFResourceFactory extends XMIResourceFactoryImpl {

	private static final Map<Object, Object> DEFAULT_LOAD_OPTIONS = new HashMap<Object, Object>();
	private static final Map<Object, Object> DEFAULT_SAVE_OPTIONS = new HashMap<Object, Object>();

	static {
		// Only these defaults are set here; the GMF runtime factory also sets further load and
		// save options, such as a parser pool.
		DEFAULT_LOAD_OPTIONS.put(XMLResource.OPTION_DEFER_IDREF_RESOLUTION, Boolean.TRUE);
		DEFAULT_SAVE_OPTIONS.put(XMLResource.OPTION_SCHEMA_LOCATION, Boolean.TRUE);
		DEFAULT_SAVE_OPTIONS.put(XMLResource.OPTION_ENCODING, "UTF-8"); //$NON-NLS-1$
	}

	public static Map<Object, Object> getDefaultLoadOptions() {
		return DEFAULT_LOAD_OPTIONS;
	}

	public static Map<Object, Object> getDefaultSaveOptions() {
		return DEFAULT_SAVE_OPTIONS;
	}

	@Override
	public Resource createResource(URI uri) {
		XMLResource resource = new GMFResource(uri);
		resource.getDefaultLoadOptions().putAll(DEFAULT_LOAD_OPTIONS);
		resource.getDefaultSaveOptions().putAll(DEFAULT_SAVE_OPTIONS);
		return resource;
	}
}
