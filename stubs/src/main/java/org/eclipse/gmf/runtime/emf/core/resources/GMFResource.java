// Stand-in for the GMF runtime class org.eclipse.gmf.runtime.emf.core.resources.GMFResource (called members only).
package org.eclipse.gmf.runtime.emf.core.resources;

import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.xmi.XMLHelper;
import org.eclipse.emf.ecore.xmi.XMLLoad;
import org.eclipse.emf.ecore.xmi.impl.XMIResourceImpl;

/** An XMI resource of diagrams: objects carry xmi:id UUIDs; loading goes through {@link GMFLoad}. */
public class GMFResource extends XMIResourceImpl {

	public GMFResource(URI uri) {
		super(uri);
		setEncoding("UTF-8"); //$NON-NLS-1$
	}

	@Override
	protected boolean useUUIDs() {
		return true;
	}

	@Override
	protected XMLHelper createXMLHelper() {
		return new GMFHelper(this);
	}

	@Override
	protected XMLLoad createXMLLoad() {
		return new GMFLoad(createXMLHelper());
	}
}
