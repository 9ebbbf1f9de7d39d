/*
 * Custom operator model element that forwards clause behaviour (involved containers, common
 * sources, built metadata, caching, missing id) to a ClauseHelper and property and API lookups to
 * a MapModelItemHelper, both bound to this instance. Its map reference comes from the reference
 * synchronizer of the resource that contains it.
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

public class OperatorImpl extends com.zenriza.map.impl.OperatorImpl {

	/**
	 * Assigned after the superclass constructor returns; every delegating method below relies on
	 * them.
	 */
	private IMapModelItem mapModelItemDelegate = new MapModelItemHelper(this);
	private IClause clauseDelegate = new ClauseHelper(this);

	public OperatorImpl() {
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
	public List<IContainer> getInvolvedContainers() {
		return clauseDelegate.getInvolvedContainers();
	}

	@Override
	public boolean hasOneorMoreCommonSource(Collection<IContainer> sources) {
		return clauseDelegate.hasOneorMoreCommonSource(sources);
	}

	@Override
	public MetaDataLinkCapability getBuildedMetaData() {
		return clauseDelegate.getBuildedMetaData();
	}

	@Override
	public RClause getMapReference() {
		// Without a resource there is no synchronizer to ask, so a detached operator has no
		// reference.
		if (eResource() == null)
			return null;
		// The containing resource must implement IMapResource, or this cast throws
		// ClassCastException.
		IMapReferencesSynchronizer synchronizer = ((IMapResource) eResource()).getReferenceSynchronizer();
		return synchronizer.getReference(this);
	}

	@Override
	public String getMetaTypeName() {
		// Reports the MapModelItem type name rather than an operator-specific one, the same value
		// MapModelItemHelper returns.
		return MapModelItem.class.getName();
	}

	@Override
	public boolean isToCache() {
		// Caching and the id check are both answered by the clause helper.
		return clauseDelegate.isToCache();
	}

	@Override
	public boolean elementHasNoId() {
		return clauseDelegate.elementHasNoId();
	}
}
