/*
 * Adds map-model behaviour to the generated target filter class. Item-property and API queries go
 * to one helper, and clause queries go to another; the constructor builds both around this object.
 * The involved containers that the clause helper reports feed the dataset choice. The map
 * reference is looked up through the synchronizer of the owning resource, so it exists only once
 * the filter is attached to a resource.
 */
package com.zenriza.map.impl.custom;

import com.zenriza.map.AdditionalProperty;
import com.zenriza.map.DataSet;
import com.zenriza.map.IClause;
import com.zenriza.map.IContainer;
import com.zenriza.map.IMapModelItem;
import com.zenriza.map.ItemProperty;
import com.zenriza.map.JoinLocation;
import com.zenriza.map.MapModelItem;
import com.zenriza.map.api.IMapAPI;
import com.zenriza.map.ref.RClause;
import com.zenriza.map.util.IMapResource;
import com.zenriza.map.util.InheritanceHelper;
import com.zenriza.map.util.synchro.IMapReferencesSynchronizer;
import com.drarara.xdi.designer.core.models.MetaDataLinkCapability;

import java.util.Collection;
import java.util.HashSet;
import java.util.List;

import org.eclipse.emf.ecore.EObject;

public class TargetFilterImpl extends com.zenriza.map.impl.TargetFilterImpl {

	/**
	 * Both delegates receive this object when the constructor builds them, and nothing reassigns
	 * them afterwards.
	 */
	private IMapModelItem mapModelItemDelegate;
	private IClause clauseDelegate;

	public TargetFilterImpl () {
		this.mapModelItemDelegate = new MapModelItemHelper(this);
		this.clauseDelegate = new ClauseHelper(this);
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
		// A detached filter has no resource and therefore no reference. The cast assumes that an
		// attached filter always sits in an IMapResource.
		if (eResource()==null) {return null;}
		IMapResource mapres = (IMapResource)eResource();
		IMapReferencesSynchronizer synchronizer = mapres.getReferenceSynchronizer();
		return synchronizer.getReference(this);
	}
    
    @Override
    public JoinLocation getLocation() {
        JoinLocation loc = super.getLocation();
        // A stored location of null or SRC is reported as WRK, and any other value passes through
        // unchanged, so this filter never reports SRC.
        if (loc != null && loc != JoinLocation.SRC) return loc;
        return JoinLocation.WRK;
    }
    
    @Override
    public DataSet getDataSet() {
		HashSet<DataSet> l = new HashSet<DataSet>();
		// complete the list with the available datasets without duplicates
		for (IContainer c:getInvolvedContainers()) {
			// A dataset evicts entries from its own hierarchy before it is added. For example,
			// with datasets A then B, where B's hierarchy contains A, the set goes from {A} to
			// {B}. If the order is reversed, A's hierarchy is checked instead, so the result can
			// depend on container order.
			if (!l.contains(c.getDataset())) {
				l.removeAll(InheritanceHelper.getDataSetHierarchy(c.getDataset()));
				l.add(c.getDataset());
			}
		}
		if (l.isEmpty()) return null;
		// If several datasets remain, which one is returned follows HashSet iteration order.
		return l.iterator().next();
    }
    
	@Override
	public String getMetaTypeName() {
		// Reports the generic map model item type name rather than this class's own name.
		return MapModelItem.class.getName();
	}

	@Override
	public boolean isToCache() {
		return clauseDelegate.isToCache();
	}

	@Override
	public boolean elementHasNoId() {
		return clauseDelegate.elementHasNoId();
	}
}
