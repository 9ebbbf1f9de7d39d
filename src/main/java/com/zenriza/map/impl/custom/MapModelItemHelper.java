/*
 * Shared annotation, property and API lookups for a map model item, reading everything from the
 * wrapped MapModelItemImpl so element classes can delegate here.
 */
package com.zenriza.map.impl.custom;

import com.zenriza.map.AdditionalProperty;
import com.zenriza.map.IMapModelItem;
import com.zenriza.map.ItemProperty;
import com.zenriza.map.MapModelItem;
import com.zenriza.map.api.IMapAPI;
import com.zenriza.map.impl.MapModelItemImpl;
import com.zenriza.map.util.IMapResource;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.emf.ecore.EObject;

public class MapModelItemHelper implements IMapModelItem {

	private MapModelItemImpl model;
	private IMapAPI api = null;

	protected MapModelItemHelper(MapModelItemImpl model) {
		this.model = model;
	}

	protected MapModelItemImpl getModel() {
		return model;
	}

	public String getMetaTypeName() {
		return MapModelItem.class.getName();
	}

	@Override
	public AdditionalProperty getAdditionalProperty(String category, String name) {
		// Filters by category first, then returns the first annotation with a matching name, or
		// null.
		for (AdditionalProperty p : getModel().getAdditionalProperty(category)) {
			if (p.getName().equals(name)) {
				return p;
			}
		}
		return null;
	}

	@Override
	public List<AdditionalProperty> getAdditionalProperty(String category) {
		List<AdditionalProperty> l = new ArrayList<AdditionalProperty>();
		for (AdditionalProperty p : getModel().getAnnotation()) {
			// A null category matches only annotations that have no category; otherwise the
			// categories must be equal.
			if ((category == null && p.getCategory() == null)
					|| ((category != null && category.equals(p.getCategory())))) {
				l.add(p);
			}
		}
		return l;
	}

	@Override
	public ItemProperty getProperty(String propertyCode, EObject triggerObject) {
		for (ItemProperty p : getModel().getProperty()) {
			// The name is compared as text, but the trigger must be the very same object.
			if ((p.getName().toString().equals(propertyCode) && p.getTriggerRef() == triggerObject)) {
				return p;
			}
		}
		return null;
	}

	@Override
	public IMapAPI getAPI() {
		// Caches the API on first success; while the model has no resource, null is returned and
		// the lookup is retried next call.
		if (api == null) {
			IMapResource r = (IMapResource) getModel().eResource();
			if (r != null) {
				return api = r.getMapAPI();
			}
		}
		return api;
	}
}
