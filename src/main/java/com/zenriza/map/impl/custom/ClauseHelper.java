/*
 * Provides clause behaviour for a ClauseImpl that is given at construction, reading everything
 * from that model and its resource. The map reference comes from the resource's reference
 * synchronizer, and involved containers come from the model's API. The built metadata node is
 * looked up in the md resource by an ID made from the model's ID.
 */
package com.zenriza.map.impl.custom;

import com.zenriza.map.IClause;
import com.zenriza.map.IContainer;
import com.zenriza.map.impl.ClauseImpl;
import com.zenriza.map.ref.RClause;
import com.zenriza.map.util.IMapResource;
import com.zenriza.map.util.custom.CustomMapResourceImpl;
import com.zenriza.map.util.synchro.IMapReferencesSynchronizer;
import com.drarara.xdi.designer.core.models.MetaDataLinkCapability;
import com.torrimex.md.MdNode;

import java.util.Collection;
import java.util.Collections;
import java.util.List;

public class ClauseHelper implements IClause {

	private ClauseImpl model;

	protected ClauseHelper(ClauseImpl model) {
		this.model = model;
	}

	protected ClauseImpl getModel() {
		return model;
	}

	public RClause getMapReference() {
		// A model that is not in a resource has no synchronizer, so null is returned.
		if (getModel().eResource() == null) {
			return null;
		}
		final IMapReferencesSynchronizer synchronizer = ((IMapResource) getModel().eResource())
				.getReferenceSynchronizer();
		return synchronizer.getReference(getModel());
	}

	@Override
	public boolean hasOneorMoreCommonSource(final Collection<IContainer> sources) {
		// True when the model's involved containers and sources share at least one element. For
		// example, [A, B] and [B] give true, and empty sources give false.
		return !Collections.disjoint(getModel().getInvolvedContainers(), sources);
	}

	@Override
	public MetaDataLinkCapability getBuildedMetaData() {
		// The lookup ID is md_ followed by the model's ID, so ID 42 gives md_42. The resource must
		// be a CustomMapResourceImpl.
		return (MdNode) ((CustomMapResourceImpl) getModel().eResource()).getMdResource()
				.getEObjectByID("md_" + getModel().getId()); //$NON-NLS-1$
	}

	@Override
	public boolean isToCache() {
		return true;
	}

	@Override
	public boolean elementHasNoId() {
		return true;
	}

	@Override
	public List<IContainer> getInvolvedContainers() {
		// Asks the model's API, passing the model rather than this helper.
		return getModel().getAPI().getInvolvedContainers(getModel());
	}

}
