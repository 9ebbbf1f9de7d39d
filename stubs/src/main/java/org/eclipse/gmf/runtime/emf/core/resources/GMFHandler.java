// Stand-in for the GMF runtime class org.eclipse.gmf.runtime.emf.core.resources.GMFHandler.
package org.eclipse.gmf.runtime.emf.core.resources;

import java.util.Map;

import org.eclipse.emf.ecore.xmi.XMLHelper;
import org.eclipse.emf.ecore.xmi.XMLResource;
import org.eclipse.emf.ecore.xmi.impl.SAXXMIHandler;

/** The SAX handler that reads a {@link GMFResource}. */
public class GMFHandler extends SAXXMIHandler {

	public GMFHandler(XMLResource xmiResource, XMLHelper helper, Map<?, ?> options) {
		super(xmiResource, helper, options);
	}
}
