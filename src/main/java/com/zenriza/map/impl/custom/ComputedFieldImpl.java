/*
 * Specializes the computed field model object. It holds no mapping expressions of its own and
 * counts as mapped when its formula has non-blank text. It is stageable unless one of the other
 * logical fields among its source items is not. Property lookups and the API are delegated to a
 * MapModelItemHelper, and the map reference comes from the resource's reference synchronizer.
 */
package com.zenriza.map.impl.custom;

import com.zenriza.map.AdditionalProperty;
import com.zenriza.map.Expression;
import com.zenriza.map.IContainer;
import com.zenriza.map.ILogicalField;
import com.zenriza.map.IMapModelItem;
import com.zenriza.map.ItemProperty;
import com.zenriza.map.MapModelItem;
import com.zenriza.map.SetDescriptor;
import com.zenriza.map.api.IMapAPI;
import com.zenriza.map.ref.RComputedField;
import com.zenriza.map.ref.RSourceItem;
import com.zenriza.map.util.IMapResource;
import com.zenriza.map.util.synchro.IMapReferencesSynchronizer;

import java.util.Collections;
import java.util.List;

import org.eclipse.emf.common.util.ECollections;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;

public class ComputedFieldImpl extends com.zenriza.map.impl.ComputedFieldImpl {

	/**
	 * Built around this field, the helper answers the property and API methods and feeds getAPI,
	 * which isStageable uses.
	 */
	private IMapModelItem mapModelItemDelegate = new MapModelItemHelper(this);

	@Override
	public RComputedField getMapReference() {
		if (eResource() == null) {
			return null;
		} else {
			// The resource is cast to IMapResource; a field that is not in a resource gets null
			// above.
			final IMapReferencesSynchronizer synchronizer = ((IMapResource) eResource()).getReferenceSynchronizer();
			return synchronizer.getReference(this);
		}
	}

	@Override
	public EList<Expression> getExpression() {
		// Returns the shared empty EList, which cannot be modified, so adding expressions through
		// this list fails.
		return ECollections.emptyEList();
	}

	@Override
	public boolean isEnable() {
		return true;
	}

	/**
	 * The value is ignored, and isEnable keeps returning true.
	 */
	@Override
	public void setEnable(final boolean enabled) {
	}

	@Override
	public String getFullPath() {
		if (getAlias() == null) {
			return null;
		}
		// For example, computed alias C and alias x give C.x. The container is cast to IContainer.
		return ((IContainer) eContainer()).getComputedAlias() + "." + getAlias().toString(); //$NON-NLS-1$
	}

	/**
	 * A computed field contains no expression
	 * 
	 * @return null
	 */
	@Override
	public Expression getExpression(final SetDescriptor desc) {
		return null;
	}

	@Override
	public String getLabel() {
		if (getAlias() == null) {
			return null;
		}
		return getAlias().toString();
	}

	/**
	 * field is mapped if a formula exists
	 */
	@Override
	public boolean isMapped() {

		// A formula that is null or only spaces, such as "  ", counts as unmapped.
		if (getFormula() == null || getFormula().trim().isEmpty()) {
			return false;
		}
		return true;
	}

	/**
	 * if any source item is not stageable, the field is not stageable. Otherwise its stageable
	 */
	@Override
	public boolean isStageable() {
		// Source items whose data model is not a logical field, or is this field itself, are
		// skipped; the self check prevents direct recursion. For example, sources [this, f1
		// stageable, f2 not] give false at f2, and no sources give true.
		for (final RSourceItem it : getAPI().getSourceItems(this)) {
			if (it.getDataModel() instanceof ILogicalField) {
				if (it.getDataModel() != this) {
					if (!((ILogicalField) it.getDataModel()).isStageable()) {
						return false;
					}
				}
			}
		}
		return true;
	}

	/**
	 * No Descendants
	 * 
	 * @return List of field
	 */
	@Override
	public List<ILogicalField> getDescendants() {
		// Returns the raw empty list constant, which cannot be modified.
		return Collections.EMPTY_LIST;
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
		return MapModelItem.class.getName();
	}

}
