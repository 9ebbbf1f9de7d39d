// Stand-in for the GMF runtime class org.eclipse.gmf.runtime.emf.core.resources.GMFHelper.
package org.eclipse.gmf.runtime.emf.core.resources;

import org.eclipse.emf.ecore.EClassifier;
import org.eclipse.emf.ecore.EFactory;
import org.eclipse.emf.ecore.xmi.XMLResource;
import org.eclipse.emf.ecore.xmi.impl.XMIHelperImpl;
import org.eclipse.gmf.runtime.notation.NotationPackage;

/**
 * The XML helper of a {@link GMFResource}. Views of today's notation types that the served
 * notation model (1.0.100) lacks are read as the type it has: decoration nodes, compartments and
 * shapes as nodes, connectors as edges (their own attributes are kept as unknown features).
 */
public class GMFHelper extends XMIHelperImpl {

	public GMFHelper(XMLResource resource) {
		super(resource);
	}

	@Override
	public EClassifier getType(EFactory eFactory, String typeName) {
		EClassifier type = super.getType(eFactory, typeName);
		if (type == null && eFactory != null && eFactory.getEPackage() == NotationPackage.eINSTANCE) {
			if ("DecorationNode".equals(typeName) || "BasicCompartment".equals(typeName) //$NON-NLS-1$ //$NON-NLS-2$
					|| "Shape".equals(typeName)) { //$NON-NLS-1$
				return NotationPackage.Literals.NODE;
			}
			if ("Connector".equals(typeName)) { //$NON-NLS-1$
				return NotationPackage.Literals.EDGE;
			}
		}
		return type;
	}
}
