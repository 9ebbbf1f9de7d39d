/*
 * Datastore implementation that adds derived and cached values to the generated class. The
 * delimiter mask and rule are computed lazily from the API's metadata evaluator and kept until
 * setRef replaces the referenced object, which clears them. getRef resolves a proxy on access and
 * reports the resolution. Containers, references and properties come from the API, the resource's
 * reference synchronizer and a MapModelItemHelper delegate.
 */
package com.zenriza.map.impl.custom;

import com.zenriza.map.AdditionalProperty;
import com.zenriza.map.ComputedField;
import com.zenriza.map.DataSet;
import com.zenriza.map.Field;
import com.zenriza.map.IContainer;
import com.zenriza.map.IDataStore;
import com.zenriza.map.ILogicalField;
import com.zenriza.map.IMapModelItem;
import com.zenriza.map.ItemProperty;
import com.zenriza.map.Map;
import com.zenriza.map.MapModelItem;
import com.zenriza.map.MapPackage;
import com.zenriza.map.SetDescriptor;
import com.zenriza.map.api.IMapAPI;
import com.zenriza.map.ref.RContainer;
import com.zenriza.map.ref.RDatastore;
import com.zenriza.map.ref.RMap;
import com.zenriza.map.ref.RTargetSet;
import com.zenriza.map.util.IMapResource;
import com.zenriza.map.util.synchro.IMapReferencesSynchronizer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;

public class DatastoreImpl extends com.zenriza.map.impl.DatastoreImpl {

	/**
	 * Explicit flag written by setHierarchical. isHierarchical can still report true while it is
	 * false.
	 */
	boolean isHierarchical;

	private IMapModelItem mapModelItemDelegate = new MapModelItemHelper(this);

	
	private Boolean isCaseSensitive = null;
	/**
	 * Cached results of getDelimiterMask and getDelimiterRule. Null means not yet computed, and
	 * setRef resets them to null.
	 */
	private String delimiterMask = null;
	private String delimiterRule = null;
	
	@Override
	public boolean isHierarchical() {
		// When the flag is false the answer is derived: it becomes true as soon as any field has a
		// parent, so a single nested field makes the datastore hierarchical.
		if(!isHierarchical) {
			for(Field f : getField() ) {
				if(f.getParent() != null) {
					return true;
				}
			}
		}
		return isHierarchical;
	}

	@Override
	public void setHierarchical(boolean value) {
		this.isHierarchical = value;
	}
			
	public EObject getContainer() {
		return this.eContainer(); 
	}

	@Override
	public EObject getRef() {
		if (ref != null && ref.eIsProxy()) {
			// The resolved object replaces the proxy in the field. A RESOLVE notification, using
			// the same feature ID 21 as setRef, is sent only when resolution gave a different
			// object and listeners require it.
			InternalEObject oldRef = (InternalEObject)ref;
			ref = eResolveProxy(oldRef);
			if (ref != oldRef) {
				if (eNotificationRequired())
					eNotify(new ENotificationImpl(this, Notification.RESOLVE, 21, oldRef, ref));
			}
		}
		return ref;
	}

	@Override
	public void setRef(EObject newRef) {
		EObject oldRef = ref;
		ref = newRef;
		// Clearing the cached values makes the next access evaluate them again against the new
		// referenced object.
		isCaseSensitive = null;
		delimiterMask = null;
		delimiterRule = null;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 21, oldRef, ref));
	}

	@Override
	public RDatastore getMapReference() {
		// A datastore not yet in a resource has no reference. Otherwise the resource is cast to
		// IMapResource and its synchronizer supplies the reference.
		if (eResource() == null) {
			return null; 
		}
		
		IMapReferencesSynchronizer synchronizer = ((IMapResource)eResource()).getReferenceSynchronizer();
		return synchronizer.getReference(this);	 
	}

	@Override
	public EList<ILogicalField> getLogicalField() {
		// Returns the field list itself, viewed as ILogicalField elements through a raw cast.
		return (EList) getField();
	}

	@Override
	public String createNewFieldAlias(String name, int number, ILogicalField renamedObject) {
		return IDataStore.createNewFieldAlias(this, name, number, renamedObject);
	}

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
		
		// The container is cast straight to Map, so this requires the datastore to sit inside a
		// Map. Every container of each target set whose source set includes this datastore's data
		// set is added.
		RMap refMap = ((Map)eContainer()).getMapReference();
		for(RTargetSet ts : refMap.getTargetSetRef()) {
			// Container on a target set that uses a source set related to this
			// datastore (may not be the main used source set but added to express the 'target set usage')
			if(ts.getSourceSet()!=null && ts.getSourceSet().getDataSet().contains(getDataset())) {
				for(RContainer rc : ts.getContainer()) {
					res.add((IContainer)rc.getDataModel());
				}
			} 
		}
		return res;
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
		return Collections.emptyMap();
	}

	@Override
	public IContainer.UnmodifiableList<ILogicalField> getAllLogicalField() {
		// Logical fields come first, followed by computed fields, in one unmodifiable view.
		return new IContainer.UnmodifiableList<ILogicalField>(getLogicalField(), getComputedField());
	}

	@Override
	public String createNewComputedFieldAlias(String name, int number, ComputedField renamedField) {
		return IDataStore.createNewComputedFieldAlias(this, name, number, renamedField);
	}

	@Override
	public String getDelimiterMask() {
		// basicGetRef reads the ref without resolving a proxy. Evaluation runs only when a ref
		// exists, and a null result is not kept, so it is evaluated again on the next call.
		if(delimiterMask == null && basicGetRef() != null) {
			delimiterMask = getAPI().getMdEvaluator().evaluateObjectDelimiterMask(this);		
		}
		return delimiterMask;
	}

	@Override
	public String getDelimiterRule() {
		if(delimiterRule == null && basicGetRef() != null) {
			delimiterRule = getAPI().getMdEvaluator().evaluateObjectDelimiterRegexp(this);		
		}
		return delimiterRule;
	}

	@Override
	public boolean hasStagingArea() {
		// Reflects EMF's eIsSet for the staging area feature rather than reading the value itself.
		return eIsSet(MapPackage.eINSTANCE.getDatastore_StagingArea());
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
    public String getMetaTypeName() {
    	return MapModelItem.class.getName();
    }
}
