// Stand-in for the GMF runtime class org.eclipse.gmf.runtime.emf.core.resources.GMFHelper.
package org.eclipse.gmf.runtime.emf.core.resources;

import org.eclipse.emf.ecore.xmi.XMLResource;
import org.eclipse.emf.ecore.xmi.impl.XMIHelperImpl;

/** The XML helper of a {@link GMFResource}. */
public class GMFHelper extends XMIHelperImpl {

	public GMFHelper(XMLResource resource) {
		super(resource);
	}
}
