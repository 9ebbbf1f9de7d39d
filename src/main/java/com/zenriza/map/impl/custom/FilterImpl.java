/*
 * Adds runtime behaviour to the generated filter class by forwarding to two helpers:
 * MapModelItemHelper answers property and API lookups, and ClauseHelper answers the clause
 * queries, the caching decision and whether the element has an id. The map reference for the
 * filter comes from the reference synchronizer of the resource that holds it.
 */
package com.zenriza.map.impl.custom;

import com.zenriza.map.AdditionalProperty;
import com.zenriza.map.IClause;
import com.zenriza.map.IContainer;
import com.zenriza.map.IMapModelItem;
import com.zenriza.map.ItemProperty;
import com.zenriza.map.MapModelItem;
import com.zenriza.map.api.IMapAPI;
import com.zenriza.map.ref.RClause;
import com.zenriza.map.util.IMapResource;
import com.zenriza.map.util.synchro.IMapReferencesSynchronizer;
import com.drarara.xdi.designer.core.models.MetaDataLinkCapability;

import java.util.Collection;
import java.util.List;

import org.eclipse.emf.ecore.EObject;

public class FilterImpl extends com.zenriza.map.impl.FilterImpl {

	/**
	 * Both helpers are built from this instance as field initialisers, so they exist before any
	 * delegating call.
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

	/**
	 * Also decides isToCache and elementHasNoId, so clause rules, not item rules, govern those
	 * answers for filters.
	 */
	private IClause clauseDelegate = new ClauseHelper(this);

	public List<IContainer> getInvolvedContainers() {
		return this.clauseDelegate.getInvolvedContainers();
	}

	public boolean hasOneorMoreCommonSource(Collection<IContainer> sources) {
		return this.clauseDelegate.hasOneorMoreCommonSource(sources);
	}

	public MetaDataLinkCapability getBuildedMetaData() {
		return this.clauseDelegate.getBuildedMetaData();
	}

	@Override
	public RClause getMapReference() {
		// A detached filter has no reference; an attached one needs a resource that implements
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

	@Override
	public boolean isToCache() {
		return this.clauseDelegate.isToCache();
	}

	@Override
	public boolean elementHasNoId() {
		return this.clauseDelegate.elementHasNoId();
	}
}
