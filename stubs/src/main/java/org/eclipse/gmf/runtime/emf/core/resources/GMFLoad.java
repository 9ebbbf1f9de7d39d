// Stand-in for the GMF runtime class org.eclipse.gmf.runtime.emf.core.resources.GMFLoad.
package org.eclipse.gmf.runtime.emf.core.resources;

import org.eclipse.emf.ecore.xmi.XMLHelper;
import org.eclipse.emf.ecore.xmi.impl.SAXWrapper;
import org.eclipse.emf.ecore.xmi.impl.XMILoadImpl;
import org.xml.sax.helpers.DefaultHandler;

/** Loads a {@link GMFResource} through a {@link GMFHandler}. */
public class GMFLoad extends XMILoadImpl {

	public GMFLoad(XMLHelper helper) {
		super(helper);
	}

	@Override
	protected DefaultHandler makeDefaultHandler() {
		return new SAXWrapper(new GMFHandler(resource, helper, options));
	}
}
