package com.zenriza.map.impl.custom;

import com.zenriza.map.AdditionalProperty;
import com.zenriza.map.ComputedField;
import com.zenriza.map.DataSet;
import com.zenriza.map.Expression;
import com.zenriza.map.IContainer;
import com.zenriza.map.IDataStore;
import com.zenriza.map.ILogicalField;
import com.zenriza.map.IMapModelItem;
import com.zenriza.map.ItemProperty;
import com.zenriza.map.Map;
import com.zenriza.map.MapModelItem;
import com.zenriza.map.SetDescriptor;
import com.zenriza.map.api.IMapAPI;
import com.zenriza.map.ref.RContainer;
import com.zenriza.map.ref.RExpression;
import com.zenriza.map.ref.RLogicalField;
import com.zenriza.map.ref.RMap;
import com.zenriza.map.ref.RSourceItem;
import com.zenriza.map.ref.RTargetSet;
import com.zenriza.map.util.IMapResource;
import com.zenriza.map.util.InheritanceHelper;
import com.zenriza.map.util.synchro.IMapReferencesSynchronizer;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;

/**
 * The Class QueryImpl.
 */
public class QueryImpl extends com.zenriza.map.impl.QueryImpl {

	private IMapModelItem mapModelItemDelegate = new MapModelItemHelper(this);

	@Override
	public RContainer getMapReference() {
		if (eResource() == null) {
			return null;
		} 
		IMapReferencesSynchronizer synchronizer = ((IMapResource) eResource()).getReferenceSynchronizer();
		return synchronizer.getReference(this);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.zenriza.map.IContainer#getLogicalField()
	 */
	@Override
	public EList<ILogicalField> getLogicalField() {
		return (EList) getField();
	}

	/**
	 * Creates a new field alias with a suffix
	 *
	 * @param originName
	 *            the origin name
	 * @param suffix
	 *            the suffix
	 * @param surrogateField
	 *            the surrogate field
	 * @return the string
	 */
	@Override
	public String createNewFieldAlias(String originName, int suffix, ILogicalField surrogateField) {
		return IDataStore.createNewFieldAlias(this, originName, suffix, surrogateField);
	}

	/**
	 * Creates a new computed field alias with a suffix
	 *
	 * @param originName
	 *            the origin name
	 * @param suffix
	 *            the suffix
	 * @param surrogateField
	 *            the surrogate field
	 * @return the string
	 */
	@Override
	public String createNewComputedFieldAlias(String originName, int suffix, ComputedField surrogateField) {
		return IDataStore.createNewComputedFieldAlias(this, originName, suffix, surrogateField);
	}

	/**
	 * Creates a new set alias
	 *
	 * @return the string
	 */
	@Override
	public String createNewSetAlias() {
		return IDataStore.createNewSetAlias(this);
	}

	@Override
	public List<IContainer> getSrcContainers() {
		return getAPI().getSrcContainers(this);
	}
	@Override
	public List<IContainer> getUsageContainers() {
		List<IContainer> res = new ArrayList<IContainer>();
		RMap refMap = ((Map) eContainer()).getMapReference();
		for (RTargetSet ts : refMap.getTargetSetRef()) {
			if (ts.getSourceSet().getDataSet().contains(getDataset())) {
				for (RContainer rc : ts.getContainer()) {
					res.add((IContainer) rc.getDataModel());
				}
			}
		}
		return res;
	}

	@Override
	public EObject getRef() {
		return getStagingArea();
	}

	@Override
	public void setRef(EObject ref) {
		throw new UnsupportedOperationException();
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
	public java.util.Map<SetDescriptor, Set<DataSet>> getInvolvedDataSetBySetDescriptor() {
		java.util.Map<SetDescriptor, Set<DataSet>> res = new HashMap<>();
		for (SetDescriptor sd : getSetDescriptor()) {
			res.put(sd, new HashSet<>());
			for (ILogicalField f : getLogicalField()) {
				Expression ex = f.getExpression(sd);
				if (ex != null) {
					RExpression rEx = ex.getMapReference();
					if (rEx != null) {
						for (RSourceItem i : rEx.getSourceRef()) {
							if (i instanceof RLogicalField && i.getDataModel() != null
									&& i.getDataModel().eResource() != null) {
								DataSet ds = ((IContainer) i.getDataModel().eContainer()).getDataset();
								if (ds != null) {
									// keep only the most specific data set of a hierarchy
									res.get(sd).removeAll(InheritanceHelper.getDataSetHierarchy(ds));
									res.get(sd).add(ds);
								}
							}
						}
					}
				}
			}
		}
		return res;
	}

	@Override
	public UnmodifiableList<ILogicalField> getAllLogicalField() {
		return new UnmodifiableList<ILogicalField>(getLogicalField(), getComputedField());
	}

	@Override
	public BigInteger getOrder() {
		return null;
	}

	@Override
	public EObject basicGetRef() {
		return this.stagingArea;
	}

	@Override
	public boolean hasStagingArea() {
		return false;
	}

	/**
	 * @generated NOT
	 */
	@Override
	public AdditionalProperty getAdditionalProperty(String category, String name) {
		return mapModelItemDelegate.getAdditionalProperty(category, name);
	}

	/**
	 * @generated NOT
	 */
	@Override
	public ItemProperty getProperty(String entryName, EObject searchScope) {
		return mapModelItemDelegate.getProperty(entryName, searchScope);
	}

	/**
	 * @generated NOT
	 */
	@Override
	public IMapAPI getAPI() {
		return mapModelItemDelegate.getAPI();
	}

	@Override
	public List<AdditionalProperty> getAdditionalProperty(String category) {
		return mapModelItemDelegate.getAdditionalProperty(category);
	}

	/**
	 * @generated NOT
	 */
	@Override
	public String getMetaTypeName() {
		return MapModelItem.class.getName();
	}

}
