// Stand-in for the GMF runtime class org.eclipse.gmf.runtime.emf.core.resources.GMFLoad.
package org.eclipse.gmf.runtime.emf.core.resources;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

import org.eclipse.emf.ecore.xmi.XMLHelper;
import org.eclipse.emf.ecore.xmi.XMLResource;
import org.eclipse.emf.ecore.xmi.impl.SAXWrapper;
import org.eclipse.emf.ecore.xmi.impl.XMILoadImpl;
import org.xml.sax.helpers.DefaultHandler;

/** Loads a {@link GMFResource} through a {@link GMFHandler}. */
public class GMFLoad extends XMILoadImpl {

	public GMFLoad(XMLHelper helper) {
		super(helper);
	}

	/** Loads with the attributes the served notation model lacks kept as unknown features. */
	@Override
	public void load(XMLResource resource, InputStream inputStream, Map<?, ?> options) throws IOException {
		Map<Object, Object> loadOptions = options == null ? new HashMap<Object, Object>()
				: new HashMap<Object, Object>(options);
		loadOptions.put(XMLResource.OPTION_RECORD_UNKNOWN_FEATURE, Boolean.TRUE);
		super.load(resource, inputStream, loadOptions);
	}

	@Override
	protected DefaultHandler makeDefaultHandler() {
		return new SAXWrapper(new GMFHandler(resource, helper, options));
	}
}
