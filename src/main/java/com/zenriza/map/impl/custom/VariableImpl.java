/*
 * Extends the generated variable class so that property, additional-property and API queries go to
 * a MapModelItemHelper built for this variable. Its map reference is looked up through the
 * reference synchronizer of the resource that holds it.
 */
package com.zenriza.map.impl.custom;

import com.zenriza.map.AdditionalProperty;
import com.zenriza.map.IMapModelItem;
import com.zenriza.map.ItemProperty;
import com.zenriza.map.MapModelItem;
import com.zenriza.map.api.IMapAPI;
import com.zenriza.map.ref.RVariable;
import com.zenriza.map.util.IMapResource;
import com.zenriza.map.util.synchro.IMapReferencesSynchronizer;

import java.util.List;

import org.eclipse.emf.ecore.EObject;

/**
 * Map model item for a variable. It is always cached and always has an id.
 */
public class VariableImpl extends com.zenriza.map.impl.VariableImpl {

	private IMapModelItem mapModelItemDelegate;

	public VariableImpl () {
		// The helper is created in the constructor with this instance, so every delegating getter
		// has it before any call.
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
	public RVariable getMapReference() {
		// A variable not yet attached to a resource has no map reference. Any attached resource is
		// cast to IMapResource.
		if (eResource()==null) {return null;}
		IMapResource mapres = (IMapResource)eResource();
		IMapReferencesSynchronizer synchronizer = mapres.getReferenceSynchronizer();
		// The synchronizer maps this variable to its RVariable counterpart.
		return synchronizer.getReference(this);
	}
	
	@Override
	public boolean isToCache() {
		return true;
	}

	@Override
	public boolean elementHasNoId() {
		return false;
	}
	
	@Override
	public String getMetaTypeName() {
		return MapModelItem.class.getName();
	}

}
