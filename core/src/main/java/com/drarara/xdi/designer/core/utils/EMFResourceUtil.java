package com.drarara.xdi.designer.core.utils;

import org.eclipse.emf.common.util.TreeIterator;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.emf.ecore.util.EcoreUtil;
import org.eclipse.emf.ecore.util.ExtendedMetaData;

/**
 * Helpers on the resources of the designer models.
 */
public final class EMFResourceUtil {

	private EMFResourceUtil() {
	}

	/**
	 * @return the root element of the resource: the first content, or the element held by it when
	 *         it is the document root of an XML model; null for an empty resource
	 */
	public static EObject getRootElement(Resource resource) {
		if (resource == null || resource.getContents().isEmpty()) {
			return null;
		}
		EObject o = resource.getContents().get(0);
		if (ExtendedMetaData.INSTANCE.isDocumentRoot(o.eClass()) || "DocumentRoot".equals(o.eClass().getName())) { //$NON-NLS-1$
			return o.eContents().isEmpty() ? null : o.eContents().get(0);
		}
		return o;
	}

	/**
	 * Loads the resource in the resource set and returns its root element.
	 *
	 * @return the root element, or null when the resource cannot be read
	 */
	public static EObject getRootElement(URI uri, ResourceSet resourceSet) {
		try {
			return getRootElement(resourceSet.getResource(uri.trimFragment(), true));
		} catch (RuntimeException ex) {
			Resource r = resourceSet.getResource(uri.trimFragment(), false);
			return r == null ? null : getRootElement(r);
		}
	}

	/**
	 * @return the first id found in the resource (the id of its root element), or null
	 */
	public static String getFirstId(Resource resource) {
		if (resource == null) {
			return null;
		}
		for (TreeIterator<EObject> it = resource.getAllContents(); it.hasNext();) {
			String id = EcoreUtil.getID(it.next());
			if (id != null) {
				return id;
			}
		}
		return null;
	}
}
