/*
 * Wraps a model EObject as a navigator tree element, keeping its parent and the provider that
 * builds its property sheets. Identity uses a string key built from the element and file IDs at
 * construction, and falls back to the EObject's URI when either item lacks that key. A class-load
 * adapter factory lets the platform adapt an item to its EObject or to a property source, and
 * compare supplies the order used by the navigator sorter.
 */
package com.torrimex.md.diagram.navigator;

import com.drarara.xdi.designer.core.services.cache.CacheHelper;
import com.torrimex.md.Configuration;
import com.torrimex.md.MdNode;
import com.torrimex.md.Template;

import java.lang.ref.WeakReference;
import java.util.List;

import org.eclipse.core.runtime.IAdapterFactory;
import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.PlatformObject;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.util.EcoreUtil;
import org.eclipse.ui.views.properties.IPropertySource;
import org.eclipse.ui.views.properties.IPropertySourceProvider;

public class MdDomainNavigatorItem
	extends PlatformObject {

	private Object myParent;
	private EObject myEObject;
	private IPropertySourceProvider myPropertySourceProvider;
	
	
	public MdDomainNavigatorItem(EObject eObject, Object parent, IPropertySourceProvider propertySourceProvider) {
		myParent = parent;
		myEObject = eObject;
		myPropertySourceProvider = propertySourceProvider;
		if (eObject!=null) {
			// The key joins the element ID and file ID with a question mark. It stays null for a
			// null EObject, which sends equals and hashCode down the URI path.
			eltID = CacheHelper.extractEltID(eObject)+"?"+CacheHelper.extractFileID(eObject);
		}
	}
	
	public Object getParent() {
		return myParent;
	}
	
	public EObject getEObject() {
		return myEObject;
	}
	
	public IPropertySourceProvider getPropertySourceProvider() {
		return myPropertySourceProvider;
	}
	
	public boolean equals(Object obj) {
		if (obj instanceof MdDomainNavigatorItem) {
			// The string keys decide only when both items have one. Otherwise the EObject URIs are
			// compared, and two items that both lack an EObject count as equal.
			if (((MdDomainNavigatorItem)obj).eltID!=null && eltID!=null) {
				return eltID.equals(((MdDomainNavigatorItem)obj).eltID);
			} else {
				EObject o1 = getEObject();
				EObject o2 = ((MdDomainNavigatorItem)obj).getEObject();
				if (o1!=null && o2!=null) {
					return EcoreUtil.getURI(o1).equals(EcoreUtil.getURI(o2));
				} else if (o1==o2) {
					return true;
				} else {
					return false;
				}
			}
		} else {
			return super.equals(obj);
		}
	}
	
	/**
	 * Hashes the same key that equals prefers: the ID, else the EObject URI, else the identity
	 * hash for an item with no EObject.
	 */
	public int hashCode() {
		if (eltID!=null) {
			return eltID.hashCode();
		} else {
			EObject obj = getEObject();
			if (obj==null) return super.hashCode();
			return EcoreUtil.getURI(obj).hashCode();
		}
	}
	
	/**
	 * A node sorts before a template and a template sorts after a node. Any pair that none of the
	 * branches matches compares as 0 and keeps its order.
	 */
	public int compare(MdDomainNavigatorItem mdDomainNavigatorItem) {
		if (getEObject() instanceof MdNode && mdDomainNavigatorItem.getEObject() instanceof MdNode) {
			return ((MdNode)this.getEObject()).compare((Configuration) mdDomainNavigatorItem.getEObject());
		} else if (getEObject() instanceof MdNode && mdDomainNavigatorItem.getEObject() instanceof Template) {
			return -1;
		} else if (getEObject() instanceof MdNode && mdDomainNavigatorItem.getEObject() instanceof Configuration) {
			return 1;
		} else if (getEObject() instanceof Template && mdDomainNavigatorItem.getEObject() instanceof MdNode) {
			return 1;
		} else {
			return 0;
		}
	}
	
	protected String  eltID=null;
	
	public String getEltID() {
		return eltID;
	}
	
	static {
		// Registered once, when this class is loaded. The factory returns null for any other
		// adaptable object or adapter type.
		final Class[] supportedTypes = new Class[] { EObject.class, IPropertySource.class };
		
		Platform.getAdapterManager().registerAdapters(
			new IAdapterFactory() {
				public Object getAdapter(Object adaptableObject, Class adapterType) {
					if (adaptableObject instanceof MdDomainNavigatorItem) {
						final MdDomainNavigatorItem domainNavigatorItem = (MdDomainNavigatorItem)adaptableObject;
						final EObject eObject = domainNavigatorItem.getEObject();
						if (adapterType == EObject.class) {
							return eObject;
						} else if (adapterType == IPropertySource.class) {
							// Each request asks the provider given at construction for the
							// property source of the wrapped EObject.
							return domainNavigatorItem.getPropertySourceProvider().getPropertySource(eObject);
						}
					}
					return null;
				}
	 
				public Class[] getAdapterList() {
					return supportedTypes;
				}
			},
			MdDomainNavigatorItem.class);
	}

	
	String hierarchicalCode;
	public List<WeakReference<EObject>> hierarchicalChildren;

}
