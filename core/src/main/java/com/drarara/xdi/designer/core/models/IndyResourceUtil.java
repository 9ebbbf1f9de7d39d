package com.drarara.xdi.designer.core.models;

import com.drarara.xdi.designer.core.services.ICacheService;
import com.drarara.xdi.designer.core.services.cache.CacheHelper;
import com.drarara.xdi.designer.core.utils.E4InjectorHelper;

import java.util.Map;

import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.xmi.impl.URIHandlerImpl;

/**
 * The "indy" referencing of the designer models: each model file has an id (the id of its root
 * element) and a reference to an element of another file carries, beside the element id, the id
 * of that file in the fragment query: <code>eltId?fileId=F;type=md;name=N?</code>. EMF
 * strips the query when it looks the element up, and the cache finds the file again by its id
 * when it was moved or overridden.
 */
public final class IndyResourceUtil {

	private IndyResourceUtil() {
	}

	/**
	 * A resource known by a file id.
	 */
	public interface IndyResource {

		/**
		 * @return the id of the file, the id of its root element
		 */
		String getId();

		void setId(String id);
	}

	/**
	 * URI handler resolving references that carry a file id through the cache: the reference goes
	 * to the resource that the cache holds for that id, whatever path was saved.
	 */
	public static class IndyURIHandler extends URIHandlerImpl {

		/**
		 * @return true when the fragment is an indy fragment to resolve through the cache
		 */
		public boolean matches(String fragment) {
			return CacheHelper.extractFileID(fragment) != null;
		}

		@Override
		public URI resolve(URI uri) {
			URI res = super.resolve(uri);
			String fragment = res.fragment();
			if (fragment != null && matches(fragment)) {
				ICacheService cache = E4InjectorHelper.getService(ICacheService.class);
				if (cache != null) {
					URI found = cache.findResourceURIByFileId(CacheHelper.extractFileID(fragment));
					if (found != null) {
						return found.trimFragment().appendFragment(fragment);
					}
				}
			}
			return res;
		}
	}

	/**
	 * Builds the fragment by which another resource references an object.
	 *
	 * @param detachedEObjectToIdMap ids of the objects detached from their resource
	 * @param resource the resource holding the object
	 * @param fragment the fragment of the object within its resource
	 * @param eObject the object
	 * @return the indy fragment, or the given fragment when it already carries a file id or the
	 *         object has no id
	 */
	public static String generateFragment(Map<EObject, String> detachedEObjectToIdMap, IndyResource resource,
			String fragment, EObject eObject) {
		if (fragment != null && CacheHelper.extractFileID(fragment) != null) {
			return fragment;
		}
		String eltId = null;
		EStructuralFeature idAttribute = eObject.eClass().getEIDAttribute();
		if (idAttribute != null) {
			Object id = eObject.eGet(idAttribute);
			if (id != null) {
				eltId = id.toString();
			}
		}
		if (eltId == null && detachedEObjectToIdMap != null) {
			eltId = detachedEObjectToIdMap.get(eObject);
		}
		if (eltId == null || resource == null || resource.getId() == null) {
			return fragment;
		}
		String type = null;
		if (resource instanceof Resource && ((Resource) resource).getURI() != null) {
			type = ((Resource) resource).getURI().fileExtension();
		}
		String name = null;
		EStructuralFeature nameFeature = eObject.eClass().getEStructuralFeature("name"); //$NON-NLS-1$
		if (nameFeature != null && !nameFeature.isMany()) {
			Object n = eObject.eGet(nameFeature);
			if (n != null) {
				name = n.toString();
			}
		}
		return CacheHelper.createFragment(eltId, resource.getId(), type, name);
	}
}
