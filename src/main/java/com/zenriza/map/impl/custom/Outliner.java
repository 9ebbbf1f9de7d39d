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
import com.zenriza.map.impl.OutlinerImpl;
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
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.xml.namespace.QName;

import org.eclipse.emf.ecore.EObject;

public class Outliner extends OutlinerImpl {

	private IMapModelItem mapModelItemDelegate = new MapModelItemHelper(this);

	private String delimiterMask;

	private String delimiterRule;

	@Override
	public String getFieldDelimiterMask() {
		if (delimiterMask == null && basicGetOutputFieldsReference() != null)
			delimiterMask = getAPI().getMdEvaluator().evaluateSerdeObjectDelimiterMask(this);
		return delimiterMask;
	}

	@Override
	public String getFieldDelimiterRule() {
		if (delimiterRule == null && basicGetOutputFieldsReference() != null)
			delimiterRule = getAPI().getMdEvaluator().evaluateSerdeObjectDelimiterRegexp(this);
		return delimiterRule;
	}

	@Override
	public void setOutputFieldsReference(EObject newOutputFieldsReference) {
		// cached delimiters depend on the output fields reference
		delimiterMask = null;
		delimiterRule = null;
		super.setOutputFieldsReference(newOutputFieldsReference);
	}

	@Override
	public List<ILogicalField> getLogicalField() {
		return new UnmodifiableList<ILogicalField>(getField(),
				getInputField() == null ? Collections.EMPTY_LIST : Collections.singletonList(getInputField()),
				getOutputField());
	}

	@Override
	public String createNewFieldAlias(String firstAlias, int suffix, ILogicalField targetField) {
		return IDataStore.createNewFieldAlias(this, firstAlias, suffix, targetField);
	}

	@Override
	public String createNewComputedFieldAlias(String firstAlias, int suffix, ComputedField targetField) {
		throw new UnsupportedOperationException();
	}

	@Override
	public String createNewSetAlias() {
		return IDataStore.createNewSetAlias(this);
	}

	@Override
	public List<IContainer> getUsageContainers() {
		List<IContainer> res = new ArrayList<IContainer>();
		RMap refMap = ((Map) eContainer()).getMapReference();
		for (RTargetSet ts : refMap.getTargetSetRef()) {
			if (ts.getSourceSet() != null && ts.getSourceSet().getDataSet().contains(getDataset())) {
				for (RContainer rc : ts.getContainer()) {
					res.add((IContainer) rc.getDataModel());
				}
			}
		}
		return res;
	}

	@Override
	public List<IContainer> getSrcContainers() {
		return getAPI().getSrcContainers(this);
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
	public List<ComputedField> getComputedField() {
		return Collections.emptyList();
	}

	@Override
	public UnmodifiableList<ILogicalField> getAllLogicalField() {
		return new UnmodifiableList<ILogicalField>(getLogicalField());
	}

	@Override
	public QName getComputedAlias() {
		return null;
	}

	@Override
	public void setComputedAlias(QName key) {
		throw new UnsupportedOperationException();
	}

	@Override
	public BigInteger getOrder() {
		return null;
	}

	@Override
	public boolean hasStagingArea() {
		return false;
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
	public EObject basicGetRef() {
		return this.stagingArea;
	}

	@Override
	public boolean isToCache() {
		return true;
	}

	@Override
	public boolean elementHasNoId() {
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

	@Override
	public RContainer getMapReference() {
		if (eResource() == null) {
			return null;
		} 
		IMapReferencesSynchronizer synchronizer = ((IMapResource) eResource()).getReferenceSynchronizer();
		return synchronizer.getReference(this);
	}

}
