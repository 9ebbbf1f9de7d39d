/*
 * Turns the stored string value into typed objects using an attached property descriptor, and
 * hands the map-model queries to a MapModelItemHelper. An unbounded descriptor makes
 * getValuesObject split the value into a list. A bounded descriptor makes getValueObject return a
 * single object. For both, reference values are looked up in the item's resource set, so the item
 * must be in a resource before they are read.
 */
package com.zenriza.map.impl.custom;

import com.zenriza.map.AdditionalProperty;
import com.zenriza.map.IMapModelItem;
import com.zenriza.map.ItemProperty;
import com.zenriza.map.MapModelItem;
import com.zenriza.map.api.IMapAPI;
import com.zenriza.map.extension.properties.IPropertyDescriptor;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EObject;

public class ItemPropertyImpl extends com.zenriza.map.impl.ItemPropertyImpl{
	private IPropertyDescriptor desc;
	private IMapModelItem mapModelItemDelegate  = new MapModelItemHelper(ItemPropertyImpl.this);

	public ItemPropertyImpl() {
		super();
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
	public IPropertyDescriptor getDescriptor() {
		return desc;
	}

	@Override
	public void setDescriptor(IPropertyDescriptor propertyDescriptor) {
		// Stored in a plain field, so no change notification is sent.
		desc = propertyDescriptor;
	}

	@Override
	public List getValuesObject() {
		IPropertyDescriptor desc = getDescriptor();
		// With no descriptor, a null value or a bounded descriptor, the result is an empty list.
		if (desc != null && getValue() != null && desc.isUnbounded()) {
			List res = new ArrayList();
			// For example, "a;b" yields the entries "a" and "b".
			String[] vals = getValue().split(";");
			for (String s : vals) {
				if (desc.getType() == IPropertyDescriptor.Type.Reference) {
					URI uri = URI.createURI(s);
					EObject o = eResource().getResourceSet().getEObject(uri, true);
					// URIs that resolve to nothing are dropped, so the list can be shorter than
					// the split.
					if (o != null) {
						res.add(o);
					}
				} else { 
					res.add(s);
				}

			}
			return res;
		}
		return Collections.EMPTY_LIST;
	}

	@Override
	public Object getValueObject() {
		String s = getValue();
		if (s == null || s.trim().isEmpty()) {
			return null;
		}
		IPropertyDescriptor desc = getDescriptor();
		// An unbounded descriptor gives null here.
		if (desc != null && getValue() != null && !desc.isUnbounded()) {
			if (desc.getType() == IPropertyDescriptor.Type.Boolean) {
				return Boolean.valueOf(getValue());
			} else if (desc.getType() == IPropertyDescriptor.Type.Reference) {
				URI uri = URI.createURI(getValue());
				// Unlike getValuesObject, the URI is normalized before it is looked up.
				uri = eResource().getResourceSet().getURIConverter().normalize(uri);
				return eResource().getResourceSet().getEObject(uri, true);
			}
			return getValue();
		}

		return null;
	}

	@Override
	public String getMetaTypeName() {
		return MapModelItem.class.getName();
	}
}
