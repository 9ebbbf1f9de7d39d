package com.zenriza.map.impl;

import com.drarara.xdi.designer.core.models.MetaDataLinkCapability;
import com.zenriza.map.DataSet;
import com.zenriza.map.IContainer;
import com.zenriza.map.MapPackage;
import com.zenriza.map.TargetFilter;
import java.util.Collection;
import java.util.List;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.ENotificationImpl;

/**
 * <!-- begin-user-doc -->
 * An implementation of the model object '<em><b>Target Filter</b></em>'.
 * <!-- end-user-doc -->
 * <p>
 * The following features are implemented:
 * <ul>
 *   <li>{@link com.zenriza.map.impl.TargetFilterImpl#isAggregate <em>Aggregate</em>}</li>
 *   <li>{@link com.zenriza.map.impl.TargetFilterImpl#getLabel <em>Label</em>}</li>
 * </ul>
 * </p>
 *
 * @generated
 */
public class TargetFilterImpl extends ClauseImpl implements TargetFilter {
	/**
	 * The default value of the '{@link #isAggregate() <em>Aggregate</em>}' attribute.
	 * @see #isAggregate()
	 * @generated
	 * @ordered
	 */
	protected static final boolean AGGREGATE_EDEFAULT = false;

	/**
	 * The cached value of the '{@link #isAggregate() <em>Aggregate</em>}' attribute.
	 * @see #isAggregate()
	 * @generated
	 * @ordered
	 */
	protected boolean aggregate = AGGREGATE_EDEFAULT;

	/**
	 * This is true if the Aggregate attribute has been set.
	 * @generated
	 * @ordered
	 */
	protected boolean aggregateESet;

	/**
	 * The default value of the '{@link #getLabel() <em>Label</em>}' attribute.
	 * @see #getLabel()
	 * @generated
	 * @ordered
	 */
	protected static final String LABEL_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getLabel() <em>Label</em>}' attribute.
	 * @see #getLabel()
	 * @generated
	 * @ordered
	 */
	protected String label = LABEL_EDEFAULT;

	/**
	 * @generated
	 */
	protected TargetFilterImpl() {
		super();
	}

	/**
	 * @generated
	 */
	@Override
	protected EClass eStaticClass() {
		return MapPackage.Literals.TARGET_FILTER;
	}

	/**
	 * @generated
	 */
	public boolean isAggregate() {
		return aggregate;
	}

	/**
	 * @generated
	 */
	public void setAggregate(boolean newAggregate) {
		boolean oldAggregate = aggregate;
		aggregate = newAggregate;
		boolean oldAggregateESet = aggregateESet;
		aggregateESet = true;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, MapPackage.TARGET_FILTER__AGGREGATE, oldAggregate, aggregate, !oldAggregateESet));
	}

	/**
	 * @generated
	 */
	public void unsetAggregate() {
		boolean oldAggregate = aggregate;
		boolean oldAggregateESet = aggregateESet;
		aggregate = AGGREGATE_EDEFAULT;
		aggregateESet = false;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.UNSET, MapPackage.TARGET_FILTER__AGGREGATE, oldAggregate, AGGREGATE_EDEFAULT, oldAggregateESet));
	}

	/**
	 * @generated
	 */
	public boolean isSetAggregate() {
		return aggregateESet;
	}

	/**
	 * @generated
	 */
	public String getLabel() {
		return label;
	}

	/**
	 * @generated
	 */
	public void setLabel(String newLabel) {
		String oldLabel = label;
		label = newLabel;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, MapPackage.TARGET_FILTER__LABEL, oldLabel, label));
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public List<IContainer> getInvolvedContainers() {
		// No implementation: the subclass in impl.custom provides it
		throw new UnsupportedOperationException();
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public boolean hasOneorMoreCommonSource(Collection<IContainer> containers) {
		// No implementation: the subclass in impl.custom provides it
		throw new UnsupportedOperationException();
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public MetaDataLinkCapability getBuildedMetaData() {
		// No implementation: the subclass in impl.custom provides it
		throw new UnsupportedOperationException();
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public boolean isToCache() {
		// No implementation: the subclass in impl.custom provides it
		throw new UnsupportedOperationException();
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public boolean elementHasNoId() {
		// No implementation: the subclass in impl.custom provides it
		throw new UnsupportedOperationException();
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public DataSet getDataSet() {
		// No implementation: the subclass in impl.custom provides it
		throw new UnsupportedOperationException();
	}

	/**
	 * @generated
	 */
	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case MapPackage.TARGET_FILTER__AGGREGATE:
				return isAggregate();
			case MapPackage.TARGET_FILTER__LABEL:
				return getLabel();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	/**
	 * @generated
	 */
	@SuppressWarnings("unchecked")
	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case MapPackage.TARGET_FILTER__AGGREGATE:
				setAggregate((Boolean)newValue);
				return;
			case MapPackage.TARGET_FILTER__LABEL:
				setLabel((String)newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	/**
	 * @generated
	 */
	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
			case MapPackage.TARGET_FILTER__AGGREGATE:
				unsetAggregate();
				return;
			case MapPackage.TARGET_FILTER__LABEL:
				setLabel(LABEL_EDEFAULT);
				return;
		}
		super.eUnset(featureID);
	}

	/**
	 * @generated
	 */
	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case MapPackage.TARGET_FILTER__AGGREGATE:
				return isSetAggregate();
			case MapPackage.TARGET_FILTER__LABEL:
				return LABEL_EDEFAULT == null ? label != null : !LABEL_EDEFAULT.equals(label);
		}
		return super.eIsSet(featureID);
	}

	/**
	 * @generated
	 */
	@Override
	public String toString() {
		if (eIsProxy()) return super.toString();

		StringBuilder result = new StringBuilder(super.toString());
		result.append(" (aggregate: ");
		if (aggregateESet) result.append(aggregate); else result.append("<unset>");
		result.append(", label: ");
		result.append(label);
		result.append(')');
		return result.toString();
	}

} //TargetFilterImpl
