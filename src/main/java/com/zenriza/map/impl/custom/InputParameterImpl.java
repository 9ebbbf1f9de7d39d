/*
 * Adds runtime behaviour to the generated input parameter class: property lookups and the API come
 * from a MapModelItemHelper built on this instance. The parameter's map reference is supplied by
 * the reference synchronizer of its resource, with null when the parameter is outside any
 * resource, and the reported meta type name is that of MapModelItem.
 */
package com.zenriza.map.impl.custom;

import com.zenriza.map.AdditionalProperty;
import com.zenriza.map.IMapModelItem;
import com.zenriza.map.ItemProperty;
import com.zenriza.map.MapModelItem;
import com.zenriza.map.api.IMapAPI;
import com.zenriza.map.ref.RParameter;
import com.zenriza.map.util.IMapResource;
import com.zenriza.map.util.synchro.IMapReferencesSynchronizer;

import java.util.List;

import org.eclipse.emf.ecore.EObject;

/**
 * Custom implementation
 */
public class InputParameterImpl extends com.zenriza.map.impl.InputParameterImpl {

	/**
	 * Created with the object, so delegating calls work even before the parameter is placed in a
	 * resource.
	 */
	private IMapModelItem mapModelItemDelegate = new MapModelItemHelper(this);

	public AdditionalProperty getAdditionalProperty(String category, String name) {
		return this.mapModelItemDelegate.getAdditionalProperty(category, name);
	}

	public ItemProperty getProperty(String propertyCode, EObject triggerObject) {
		return this.mapModelItemDelegate.getProperty(propertyCode, triggerObject);
	}

	public IMapAPI getAPI() {
		return this.mapModelItemDelegate.getAPI();
	}

	public List<AdditionalProperty> getAdditionalProperty(String category) {
		return this.mapModelItemDelegate.getAdditionalProperty(category);
	}

	public RParameter getMapReference() {
		// A detached parameter has no reference; an attached one needs a resource that implements
		// IMapResource.
		if (eResource() == null) {
			return null;
		}
		IMapReferencesSynchronizer synchronizer = ((IMapResource) eResource()).getReferenceSynchronizer();
		return synchronizer.getReference(this);
	}

	@Override
	public String getMetaTypeName() {
		return MapModelItem.class.getName();
	}
}
