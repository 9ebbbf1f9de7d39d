/*
 * Specializes the constraint model object. Property lookups and the API are delegated to a
 * MapModelItemHelper built around this object. The map reference is fetched from the resource's
 * reference synchronizer. elementHasNoId returns false and isToCache returns true.
 */
package com.zenriza.map.impl.custom;

import com.zenriza.map.AdditionalProperty;
import com.zenriza.map.IMapModelItem;
import com.zenriza.map.ItemProperty;
import com.zenriza.map.MapModelItem;
import com.zenriza.map.api.IMapAPI;
import com.zenriza.map.ref.RConstraint;
import com.zenriza.map.util.IMapResource;
import com.zenriza.map.util.synchro.IMapReferencesSynchronizer;

import java.util.List;

import org.eclipse.emf.ecore.EObject;

public class ConstraintImpl extends com.zenriza.map.impl.ConstraintImpl {

	/**
	 * Built once around this constraint; the four property and API methods below all forward to
	 * it.
	 */
	private IMapModelItem mapModelItemDelegate = new MapModelItemHelper(this);

	@Override
	public RConstraint getMapReference() {
		// A constraint that is not in a resource has no synchronizer, so null is returned.
		// Otherwise the resource is cast to IMapResource.
		if (eResource() == null) {
			return null;
		} else {
			final IMapReferencesSynchronizer synchronizer = ((IMapResource) eResource()).getReferenceSynchronizer();
			return synchronizer.getReference(this);
		}
	}

	@Override
	public boolean elementHasNoId() {
		return false;
	}

	@Override
	public boolean isToCache() {
		return true;
	}

	@Override
	public AdditionalProperty getAdditionalProperty(final String category, final String name) {
		return mapModelItemDelegate.getAdditionalProperty(category, name);
	}

	@Override
	public ItemProperty getProperty(final String propertyCode, final EObject triggerObject) {
		return mapModelItemDelegate.getProperty(propertyCode, triggerObject);

	}

	@Override
	public IMapAPI getAPI() {
		return mapModelItemDelegate.getAPI();
	}

	@Override
	public List<AdditionalProperty> getAdditionalProperty(final String category) {
		return mapModelItemDelegate.getAdditionalProperty(category);
	}

	@Override
	public String getMetaTypeName() {
		// Reports the MapModelItem interface name rather than the name of this class.
		return MapModelItem.class.getName();
	}

}
