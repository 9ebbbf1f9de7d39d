/*
 * Makes an inliner behave as a data container: it exposes its fields, input fields and optional
 * output field as one logical-field list and creates aliases through IDataStore. Delimiter mask
 * and rule are evaluated lazily from the input fields reference and cached until that reference is
 * replaced. Usage containers and involved data sets are derived from the map reference and from
 * expression source references. Operations on computed fields, computed alias and ref assignment
 * are unsupported or return empty results, and getRef answers with the staging area.
 */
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
import com.zenriza.map.impl.InlinerImpl;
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

public class Inliner extends InlinerImpl {

	private IMapModelItem mapModelItemDelegate = new MapModelItemHelper(this);

	/**
	 * Cached evaluations that stay valid only for the current input fields reference;
	 * setInputFieldsReference clears both.
	 */
	private String delimiterMask;
	private String delimiterRule;

	@Override
	public String getFieldDelimiterMask() {
		// Not evaluated while there is no input fields reference; a null evaluation is not cached
		// and runs again next time.
		if (delimiterMask == null && basicGetInputFieldsReference() != null) {
			delimiterMask = this.getAPI().getMdEvaluator().evaluateSerdeObjectDelimiterMask(this);
		}
		return delimiterMask;
	}

	@Override
	public String getFieldDelimiterRule() {
		if (delimiterRule == null && basicGetInputFieldsReference() != null) {
			delimiterRule = this.getAPI().getMdEvaluator().evaluateSerdeObjectDelimiterRegexp(this);
		}
		return delimiterRule;
	}

	public void setInputFieldsReference(EObject newOutputFieldsReference) {
		// Clearing before the super call makes the next getter evaluate against the new reference.
		delimiterMask = null;
		delimiterRule = null;
		super.setInputFieldsReference(newOutputFieldsReference);
	}

	public List<ILogicalField> getLogicalField() {
		// Combined view of fields, input fields and the output field when present; an absent
		// output field contributes an empty list.
		return new IContainer.UnmodifiableList<>(getField(), getInputField(),
				getOutputField() == null ? Collections.emptyList()
						: Collections.singletonList(getOutputField()));
	}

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

	public String createNewFieldAlias(String name, int number, ILogicalField renamedField) {
		return IDataStore.createNewFieldAlias(this, name, number, renamedField);
	}

	public String createNewComputedFieldAlias(String name, int number,
			ComputedField renamedField) {
		throw new UnsupportedOperationException();
	}

	public String createNewSetAlias() {
		return IDataStore.createNewSetAlias(this);
	}

	public List<IContainer> getUsageContainers() {

		List<IContainer> res = new ArrayList<IContainer>();

		// Assumes the inliner is held directly by a Map.
		RMap refMap = ((Map) eContainer()).getMapReference();

		for (RTargetSet ts : refMap.getTargetSetRef()) {

			// Only target sets whose source set contains this inliner's data set contribute, and
			// each of their containers adds its data model.
			if (ts.getSourceSet() != null && ts.getSourceSet().getDataSet().contains(getDataset())) {
				for (RContainer rc : ts.getContainer()) {

					res.add((IContainer) rc.getDataModel());
				}
			}
		}
		return res;
	}

	public List<IContainer> getSrcContainers() {
		return getAPI().getSrcContainers(this);
	}

	public java.util.Map<SetDescriptor, Set<DataSet>> getInvolvedDataSetBySetDescriptor() {
		// For each set descriptor, collects the data sets owning the logical fields that the
		// descriptor's expressions reference; each descriptor gets an entry even when nothing is
		// found.
		HashMap<SetDescriptor, Set<DataSet>> res = new HashMap<>();

		for (SetDescriptor sd : getSetDescriptor()) {
			res.put(sd, new HashSet<>());
			for (ILogicalField f : getLogicalField()) {
				Expression ex = f.getExpression(sd);
				if (ex != null) {
					RExpression rEx = ex.getMapReference();
					if (rEx != null) {
						for (RSourceItem i : rEx.getSourceRef()) {
							// Source items that are not logical fields, or whose data model has no
							// resource, are ignored.
							if (i instanceof RLogicalField && i.getDataModel() != null
									&& i.getDataModel().eResource() != null) {
								DataSet ds = ((IContainer) i.getDataModel().eContainer()).getDataset();
								if (ds != null) {
									// Remove all parents of the data set
									res.get(sd).removeAll(InheritanceHelper.getDataSetHierarchy(ds));
									// A data set added later removes those returned by its
									// hierarchy from the set before it is added.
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

	/**
	 * Inliners hold no computed fields, which is why creating a computed field alias is
	 * unsupported.
	 */
	public List<ComputedField> getComputedField() {
		return Collections.emptyList();
	}

	@Override
	public IContainer.UnmodifiableList<ILogicalField> getAllLogicalField() {
		return new IContainer.UnmodifiableList<ILogicalField>(getLogicalField());
	}

	public QName getComputedAlias() {
		return null;
	}

	public void setComputedAlias(QName alias) {
		throw new UnsupportedOperationException();
	}

	public BigInteger getOrder() {
		return null;
	}

	public boolean hasStagingArea() {
		return false;
	}

	/**
	 * The ref is the staging area: getRef goes through the resolving getter, basicGetRef returns
	 * the stored value directly, and setRef is unsupported.
	 */
	public EObject getRef() {
		return getStagingArea();
	}

	public void setRef(EObject ref) {
		throw new UnsupportedOperationException();
	}

	public EObject basicGetRef() {
		return stagingArea;
	}

	@Override
	public boolean isToCache() {
		// Inliners are always cached, unlike fields, whose caching depends on mapping and usage.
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

	@Override
	public RContainer getMapReference() {
		if (eResource() == null) {
			return null;
		}
		IMapReferencesSynchronizer synchronizer = ((IMapResource) eResource()).getReferenceSynchronizer();
		return synchronizer.getReference(this);
	}
}
