// Stand-in for the GMF runtime class org.eclipse.gmf.runtime.emf.core.resources.GMFHandler.
package org.eclipse.gmf.runtime.emf.core.resources;

import java.util.Map;

import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.xmi.XMLHelper;
import org.eclipse.emf.ecore.xmi.XMLResource;
import org.eclipse.emf.ecore.xmi.impl.SAXXMIHandler;
import org.eclipse.gmf.runtime.notation.NotationPackage;

/**
 * The SAX handler that reads a {@link GMFResource}. The notation namespace of any notation
 * version (files of later GMF versions) is read with the served notation model.
 */
public class GMFHandler extends SAXXMIHandler {

	public GMFHandler(XMLResource xmiResource, XMLHelper helper, Map<?, ?> options) {
		super(xmiResource, helper, options);
	}

	@Override
	protected EPackage getPackageForURI(String uriString) {
		if (uriString != null && uriString.startsWith("http://www.eclipse.org/gmf/runtime/") //$NON-NLS-1$
				&& uriString.endsWith("/notation")) { //$NON-NLS-1$
			return NotationPackage.eINSTANCE;
		}
		return super.getPackageForURI(uriString);
	}
}
