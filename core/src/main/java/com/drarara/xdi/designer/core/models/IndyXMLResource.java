package com.drarara.xdi.designer.core.models;

import com.drarara.xdi.designer.core.utils.EMFResourceUtil;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.eclipse.emf.common.util.TreeIterator;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.util.EcoreUtil;
import org.eclipse.emf.ecore.xmi.XMLHelper;
import org.eclipse.emf.ecore.xmi.XMLLoad;
import org.eclipse.emf.ecore.xmi.XMLResource;
import org.eclipse.emf.ecore.xmi.impl.SAXXMLHandler;
import org.eclipse.emf.ecore.xmi.impl.XMLHelperImpl;
import org.eclipse.emf.ecore.xmi.impl.XMLLoadImpl;
import org.eclipse.emf.ecore.xmi.impl.XMLResourceImpl;
import org.xml.sax.helpers.DefaultHandler;

/**
 * Base of the XML resources of the designer models (md, tech, map, proc). The objects are known
 * by their id attribute, the resource by the id of its root element, and references to the
 * objects of another such resource carry that file id (see {@link IndyResourceUtil}).
 */
public class IndyXMLResource extends XMLResourceImpl implements IndyResourceUtil.IndyResource {

	/**
	 * SAX handler of the designer models: reports objects sharing an id as a
	 * {@link ModelWithDuplicateIdException}.
	 */
	public static class IndyXMLHandler extends SAXXMLHandler {

		private final Set<String> readIds = new HashSet<String>();

		public IndyXMLHandler(XMLResource xmlResource, XMLHelper helper, Map<?, ?> options) {
			super(xmlResource, helper, options);
		}

		@Override
		protected void handleObjectAttribs(EObject obj) {
			super.handleObjectAttribs(obj);
			if (obj != null) {
				EAttribute idAttribute = obj.eClass().getEIDAttribute();
				if (idAttribute != null && obj.eIsSet(idAttribute)) {
					String id = EcoreUtil.convertToString(idAttribute.getEAttributeType(), obj.eGet(idAttribute));
					if (id != null && !readIds.add(id)) {
						error(new ModelWithDuplicateIdException(id, getLocation(), getLineNumber(), getColumnNumber()));
					}
				}
			}
		}
	}

	private String id;

	public IndyXMLResource(URI uri) {
		super(uri);
		setIntrinsicIDToEObjectMap(new HashMap<String, EObject>());
		setEncoding("UTF-8"); //$NON-NLS-1$
		IndyResourceUtil.IndyURIHandler uriHandler = new IndyResourceUtil.IndyURIHandler();
		getDefaultLoadOptions().put(XMLResource.OPTION_URI_HANDLER, uriHandler);
		getDefaultSaveOptions().put(XMLResource.OPTION_URI_HANDLER, uriHandler);
	}

	/**
	 * An object added without an id (out of a load) gets a new unique one in its id attribute.
	 */
	@Override
	protected void attachedHelper(EObject eObject) {
		EAttribute idAttribute = eObject.eClass().getEIDAttribute();
		if (!isLoading() && idAttribute != null && idAttribute.getEAttributeType().getInstanceClass() == String.class
				&& eObject.eGet(idAttribute) == null) {
			boolean deliver = eObject.eDeliver();
			try {
				eObject.eSetDeliver(false);
				eObject.eSet(idAttribute, EcoreUtil.generateUUID());
			} finally {
				eObject.eSetDeliver(deliver);
			}
		}
		super.attachedHelper(eObject);
	}

	/**
	 * Gives an object a new id and records the change.
	 *
	 * @param alreadyDoneIds old id to new id, filled here
	 */
	protected void setID(EObject o, String id, Map<String, String> alreadyDoneIds) {
		String old = EcoreUtil.getID(o);
		if (old != null && getIntrinsicIDToEObjectMap() != null) {
			getIntrinsicIDToEObjectMap().remove(old);
		}
		EAttribute idAttribute = o.eClass().getEIDAttribute();
		boolean deliver = o.eDeliver();
		try {
			o.eSetDeliver(false);
			o.eSet(idAttribute, id);
		} finally {
			o.eSetDeliver(deliver);
		}
		if (getIntrinsicIDToEObjectMap() != null) {
			getIntrinsicIDToEObjectMap().put(id, o);
		}
		if (old != null && alreadyDoneIds != null) {
			alreadyDoneIds.put(old, id);
		}
	}

	/**
	 * Gives every object of the resource a new id: the root element gets rootMainId (a new id when
	 * null), the others new unique ids. Used when a model is copied, so that the copy is another
	 * file for the cache.
	 *
	 * @param oldIdtoNewId filled with the old id to new id pairs; a new map is used when null
	 * @return the old id to new id pairs
	 */
	public Map<String, String> reinitAllId(String rootMainId, Map<String, String> oldIdtoNewId) {
		Map<String, String> res = oldIdtoNewId == null ? new HashMap<String, String>() : oldIdtoNewId;
		EObject root = EMFResourceUtil.getRootElement(this);
		List<EObject> all = new ArrayList<EObject>();
		for (TreeIterator<EObject> it = getAllContents(); it.hasNext();) {
			EObject o = it.next();
			if (o.eClass().getEIDAttribute() != null
					&& o.eClass().getEIDAttribute().getEAttributeType().getInstanceClass() == String.class) {
				all.add(o);
			}
		}
		for (EObject o : all) {
			String newId = (o == root && rootMainId != null) ? rootMainId : EcoreUtil.generateUUID();
			setID(o, newId, res);
		}
		id = EMFResourceUtil.getFirstId(this);
		return res;
	}

	@Override
	public String getId() {
		if (id == null && !getContents().isEmpty()) {
			id = EMFResourceUtil.getFirstId(this);
		}
		return id;
	}

	@Override
	public void setId(String id) {
		this.id = id;
	}

	/**
	 * @return the fragment by which the objects of other resources reference this object
	 */
	public String getExternalURIFragment(EObject eObject) {
		return IndyResourceUtil.generateFragment(DETACHED_EOBJECT_TO_ID_MAP, this, super.getURIFragment(eObject), eObject);
	}

	/**
	 * The fragment of an object having an id carries the file id (see {@link IndyResourceUtil}).
	 */
	@Override
	public String getURIFragment(EObject eObject) {
		return getExternalURIFragment(eObject);
	}

	@Override
	protected XMLHelper createXMLHelper() {
		return new XMLHelperImpl(this) {
			@Override
			protected String getURIFragment(Resource containingResource, EObject object) {
				if (containingResource != resource && containingResource instanceof IndyXMLResource) {
					return ((IndyXMLResource) containingResource).getExternalURIFragment(object);
				}
				return super.getURIFragment(containingResource, object);
			}
		};
	}

	@Override
	protected XMLLoad createXMLLoad(Map<?, ?> options) {
		return new XMLLoadImpl(createXMLHelper()) {
			@Override
			protected DefaultHandler makeDefaultHandler() {
				return new IndyXMLHandler(resource, helper, options);
			}
		};
	}

	@Override
	public void doLoad(InputStream inputStream, Map<?, ?> options) throws IOException {
		super.doLoad(inputStream, options);
		id = EMFResourceUtil.getFirstId(this);
	}

	@Override
	protected void doUnload() {
		super.doUnload();
		id = null;
	}
}
