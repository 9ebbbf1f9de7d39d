/*
 * Gives user-defined function references the shared map-model behaviour through a helper, and
 * exposes where the referenced object lives. For an unresolved reference it reads the proxy URI
 * instead of resolving it.
 */
package com.zenriza.map.impl.custom;

import com.zenriza.map.AdditionalProperty;
import com.zenriza.map.IMapModelItem;
import com.zenriza.map.ItemProperty;
import com.zenriza.map.MapModelItem;
import com.zenriza.map.api.IMapAPI;
import com.zenriza.map.ref.RUDFRef;
import com.zenriza.map.util.IMapResource;
import com.zenriza.map.util.synchro.IMapReferencesSynchronizer;

import java.util.List;

import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.util.EcoreUtil;

public class UDFRefImpl extends com.zenriza.map.impl.UDFRefImpl {

	private IMapModelItem mapModelItemDelegate;

	public UDFRefImpl () {
		this.mapModelItemDelegate = new MapModelItemHelper(this);
	}
	
	@Override
	public AdditionalProperty getAdditionalProperty(String category, String name) {
		return mapModelItemDelegate.getAdditionalProperty(category, name);
	}
	
	@Override
	public ItemProperty getProperty(String propertyCode, EObject triggerObject) {
		return mapModelItemDelegate.getProperty(propertyCode, triggerObject);
	}
	
	@Override
	public IMapAPI getAPI() {
		return mapModelItemDelegate.getAPI();
	}
	
	@Override
	public List<AdditionalProperty> getAdditionalProperty(String category) {
		return mapModelItemDelegate.getAdditionalProperty(category);
	}

	@Override
	public EObject getRef() {
		if (ref!=null) {
			ref.eIsProxy();
		}
		return ref;
	}

	@Override
	public RUDFRef getMapReference() {
		if (eResource()==null) {return null;}
		IMapResource mapres = (IMapResource)eResource();
		IMapReferencesSynchronizer synchronizer = mapres.getReferenceSynchronizer();
		return synchronizer.getReference(this);
	}
	
	/**
	 * Caching and id handling are fixed here rather than delegated: the reference is always cached
	 * and never reported as lacking an id.
	 */
	@Override
	public boolean isToCache() {
		return true;
	}

	@Override
	public boolean elementHasNoId() {
		return false;
	}
	
	@Override
	public URI getRefURI() {
		if (ref == null) {
			return null;
		}
		// An unresolved proxy gives the URI it carries, so no resolution is triggered. A resolved
		// object gives the URI computed from its current resource.
		if (ref.eIsProxy()) {
			return ((InternalEObject)ref).eProxyURI();
		}
		return EcoreUtil.getURI(ref);
	}
	
	@Override
	public String getMetaTypeName() {
		return MapModelItem.class.getName();
	}

}
