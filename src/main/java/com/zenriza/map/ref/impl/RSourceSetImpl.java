/*
 * Implements an EMF model object that holds a list of DataSet references and a single RTargetSet
 * reference, kept two-way with the target's sourceSet reference. setTargetSet, eInverseAdd and
 * eInverseRemove work together so that changing one end detaches or attaches the other.
 * basicSetTargetSet does the raw field write and adds its notification to a chain that is
 * dispatched once at the end. The reflective eGet/eSet/eUnset/eIsSet switch on feature IDs, call
 * the typed accessors and pass unknown IDs to RItemImpl. contains and getRequiredDataSet answer
 * queries over the referenced data sets.
 */
package com.zenriza.map.ref.impl;

import com.zenriza.map.DataSet;
import com.zenriza.map.IContainer;
import com.zenriza.map.Operator;
import com.zenriza.map.ref.RSourceSet;
import com.zenriza.map.ref.RTargetSet;
import com.zenriza.map.ref.RefPackage;
import com.zenriza.map.util.InheritanceHelper;

import java.util.Collection;
import java.util.HashSet;
import java.util.Set;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.util.EObjectResolvingEList;

public class RSourceSetImpl extends RItemImpl implements RSourceSet {

	/**
	 * The cached value of the '{@link #getDataSet() <em>Data Set</em>}' reference
	 * list.
	 * 
	 * @see #getDataSet()
	 */
	protected EList<DataSet> dataSet;

	/**
	 * The cached value of the '{@link #getTargetSet() <em>Target Set</em>}'
	 * reference. 
	 */
	protected RTargetSet targetSet;

	protected RSourceSetImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return RefPackage.Literals.RSOURCE_SET;
	}

	@Override
	public EList<DataSet> getDataSet() {
		// The list is created lazily, so eIsSet can treat a null list as unset.
		// EObjectResolvingEList is a non-containment list that resolves proxies when elements are
		// read, so the data sets are referenced, not owned.
		if (dataSet == null) {
			dataSet = new EObjectResolvingEList<>(DataSet.class, this,
					RefPackage.RSOURCE_SET__DATA_SET);
		}
		return dataSet;
	}

	@Override
	public RTargetSet getTargetSet() {
		return targetSet;
	}

	/**
	 * Writes the field without touching the opposite end, so callers must already have handled the
	 * inverse. The SET notification becomes the chain when msgs is null and is appended otherwise;
	 * the chain is returned for the caller to dispatch.
	 */
	public NotificationChain basicSetTargetSet(RTargetSet newTargetSet,
			NotificationChain msgs) {
		RTargetSet oldTargetSet = targetSet;
		targetSet = newTargetSet;
		if (eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(this,
					Notification.SET, RefPackage.RSOURCE_SET__TARGET_SET,
					oldTargetSet, newTargetSet);
			if (msgs == null)
				msgs = notification;
			else
				msgs.add(notification);
		}
		return msgs;
	}

	@Override
	public void setTargetSet(RTargetSet newTargetSet) {
		// The check uses identity. Setting the same target again skips the inverse bookkeeping but
		// still fires a SET notification whose old and new values are equal.
		if (newTargetSet != targetSet) {
			NotificationChain msgs = null;
			// The old target drops its back-reference first. Then the new target's eInverseAdd
			// releases any source set it held before and points its sourceSet at this object.
			if (targetSet != null)
				msgs = ((InternalEObject) targetSet).eInverseRemove(this,
						RefPackage.RTARGET_SET__SOURCE_SET, RTargetSet.class,
						msgs);
			if (newTargetSet != null)
				msgs = ((InternalEObject) newTargetSet).eInverseAdd(this,
						RefPackage.RTARGET_SET__SOURCE_SET, RTargetSet.class,
						msgs);
			// The local field is written only after both ends are adjusted, and every gathered
			// notification is dispatched together.
			msgs = basicSetTargetSet(newTargetSet, msgs);
			if (msgs != null)
				msgs.dispatch();
		} else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET,
					RefPackage.RSOURCE_SET__TARGET_SET, newTargetSet,
					newTargetSet));
	}

	@Override
	public NotificationChain eInverseAdd(InternalEObject otherEnd,
			int featureID, NotificationChain msgs) {
		switch (featureID) {
		// A target adopting this object calls this. The previous target, if any, is told to drop
		// its back-reference before the field is replaced, so two targets never both claim this
		// source set.
		case RefPackage.RSOURCE_SET__TARGET_SET:
			if (targetSet != null)
				msgs = ((InternalEObject) targetSet).eInverseRemove(this,
						RefPackage.RTARGET_SET__SOURCE_SET, RTargetSet.class,
						msgs);
			return basicSetTargetSet((RTargetSet) otherEnd, msgs);
		default:
			return super.eInverseAdd(otherEnd, featureID, msgs);
		}
	}

	@SuppressWarnings("unchecked")
	@Override
	public NotificationChain eInverseRemove(InternalEObject otherEnd,
			int featureID, NotificationChain msgs) {
		switch (featureID) {
		case RefPackage.RSOURCE_SET__TARGET_SET:
			// The target that lets go calls this, so only the local field is cleared; the other
			// end is already updating its own side.
			return basicSetTargetSet(null, msgs);
		default:
			return super.eInverseRemove(otherEnd, featureID, msgs);
		}
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
		case RefPackage.RSOURCE_SET__DATA_SET:
			return getDataSet();
		case RefPackage.RSOURCE_SET__TARGET_SET:
			return getTargetSet();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@SuppressWarnings("unchecked")
	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
		case RefPackage.RSOURCE_SET__DATA_SET:
			getDataSet().clear();
			// Replaces the whole contents, so newValue must be a Collection of DataSet or the cast
			// fails.
			getDataSet().addAll((Collection<? extends DataSet>) newValue);
			return;
		case RefPackage.RSOURCE_SET__TARGET_SET:
			setTargetSet((RTargetSet) newValue);
			return;
		default:
			super.eSet(featureID, newValue);
			return;
		}
	}

	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
		case RefPackage.RSOURCE_SET__DATA_SET:
			getDataSet().clear();
			return;
		case RefPackage.RSOURCE_SET__TARGET_SET:
			setTargetSet((RTargetSet) null);
			return;
		default:
			super.eUnset(featureID);
			return;
		}
	}

	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
		case RefPackage.RSOURCE_SET__DATA_SET:
			// A list that was never created and an empty list both count as unset.
			return dataSet != null && !dataSet.isEmpty();
		case RefPackage.RSOURCE_SET__TARGET_SET:
			return targetSet != null;
		}
		return super.eIsSet(featureID);
	}

	@Override
	public boolean contains(IContainer container) {
		// getTargetSet() must be non-null here. The set is the data set of each container model
		// behind the target's RContainers.
		Collection<DataSet> targetsContainerDataset = getTargetSet()
				.getContainer().stream()
				.map(r -> ((IContainer) r.getDataModel()).getDataset())
				.toList();
		// Returns true at the first data set, not owned by a target container, whose container
		// list includes the argument. Example: source data sets [A, B] and target data sets [A]: A
		// is skipped and only B is checked. Returns false for an empty list.
		for (DataSet ds : getDataSet()) {
			if (targetsContainerDataset.contains(ds)) {
				// skip datasets of the target containers
				continue;
			}
			if (ds.getContainer().contains(container)) {
				return true;
			}
		}
		return false;
	}

	private Collection<DataSet> getRequiredDataSet(DataSet dataset) {
		Set<DataSet> res = new HashSet<DataSet>();
		for (Operator op : dataset.getOperator()) {
			if (res.add(op.getFilteringDataSet())) {
				for (DataSet ds : InheritanceHelper
						.getDataSetHierarchy(op.getFilteringDataSet())) {
					res.add(ds);
					res.addAll(getRequiredDataSet(ds));
				}
			}
		}
		return res;
	}
	

	@Override
	public Collection<DataSet> getRequiredDataSet() {
		Set<DataSet> res = new HashSet<DataSet>();
		// Union of each data set's filtering-operator requirements. The HashSet drops items shared
		// by several data sets, and its order is not the list order.
		for (DataSet ds : getDataSet()) {
			res.addAll(ds.getFilteringOperatorRequirement());
		}
		return res;
	}

}
