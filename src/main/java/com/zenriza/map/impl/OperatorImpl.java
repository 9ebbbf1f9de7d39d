package com.zenriza.map.impl;

import com.zenriza.map.DataSet;
import com.zenriza.map.IContainer;
import com.zenriza.map.MapPackage;
import com.zenriza.map.Operator;
import com.zenriza.map.OperatorType;
import com.drarara.xdi.designer.core.models.MetaDataLinkCapability;

import java.util.Collection;
import java.util.List;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.ENotificationImpl;

/**
 * <!-- begin-user-doc --> An implementation of the model object '
 * <em><b>Operator</b></em>'. <!-- end-user-doc -->
 * <p>
 * The following features are implemented:
 * <ul>
 * <li>{@link com.zenriza.map.impl.OperatorImpl#getFilteredDataSet <em>Filtered Data Set</em>}</li>
 * <li>{@link com.zenriza.map.impl.OperatorImpl#getFilteringDataSet <em>Filtering Data Set</em>}</li>
 * <li>{@link com.zenriza.map.impl.OperatorImpl#getType <em>Type</em>}</li>
 * </ul>
 * </p>
 *
 * @generated
 */
public class OperatorImpl extends ClauseImpl implements Operator {
	/**
	 * The cached value of the '{@link #getFilteredDataSet() <em>Filtered Data Set</em>}' reference.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getFilteredDataSet()
	 * @generated
	 * @ordered
	 */
	protected DataSet filteredDataSet;
	/**
	 * The cached value of the '{@link #getFilteringDataSet() <em>Filtering Data Set</em>}' reference.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getFilteringDataSet()
	 * @generated
	 * @ordered
	 */
	protected DataSet filteringDataSet;
	/**
	 * The default value of the '{@link #getType() <em>Type</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getType()
	 * @generated
	 * @ordered
	 */
	protected static final OperatorType TYPE_EDEFAULT = OperatorType.EXISTS;
	/**
	 * The cached value of the '{@link #getType() <em>Type</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getType()
	 * @generated
	 * @ordered
	 */
	protected OperatorType type = TYPE_EDEFAULT;
	/**
	 * This is true if the Type attribute has been set.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	protected boolean typeESet;

	protected OperatorImpl() {
		super();
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	protected EClass eStaticClass() {
		return MapPackage.Literals.OPERATOR;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public DataSet getFilteredDataSet() {
		return filteredDataSet;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public void setFilteredDataSet(DataSet newFilteredDataSet) {
		DataSet oldFilteredDataSet = filteredDataSet;
		filteredDataSet = newFilteredDataSet;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, MapPackage.OPERATOR__FILTERED_DATA_SET,
					oldFilteredDataSet, filteredDataSet));
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public DataSet getFilteringDataSet() {
		return filteringDataSet;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public void setFilteringDataSet(DataSet newFilteringDataSet) {
		DataSet oldFilteringDataSet = filteringDataSet;
		filteringDataSet = newFilteringDataSet;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, MapPackage.OPERATOR__FILTERING_DATA_SET,
					oldFilteringDataSet, filteringDataSet));
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public OperatorType getType() {
		return type;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public void setType(OperatorType newType) {
		OperatorType oldType = type;
		type = newType == null ? TYPE_EDEFAULT : newType;
		boolean oldTypeESet = typeESet;
		typeESet = true;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, MapPackage.OPERATOR__TYPE, oldType, type, !oldTypeESet));
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public void unsetType() {
		OperatorType oldType = type;
		boolean oldTypeESet = typeESet;
		type = TYPE_EDEFAULT;
		typeESet = false;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.UNSET, MapPackage.OPERATOR__TYPE, oldType, TYPE_EDEFAULT, oldTypeESet));
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public boolean isSetType() {
		return typeESet;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case MapPackage.OPERATOR__FILTERED_DATA_SET:
				return getFilteredDataSet();
			case MapPackage.OPERATOR__FILTERING_DATA_SET:
				return getFilteringDataSet();
			case MapPackage.OPERATOR__TYPE:
				return getType();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case MapPackage.OPERATOR__FILTERED_DATA_SET:
				setFilteredDataSet((DataSet)newValue);
				return;
			case MapPackage.OPERATOR__FILTERING_DATA_SET:
				setFilteringDataSet((DataSet)newValue);
				return;
			case MapPackage.OPERATOR__TYPE:
				setType((OperatorType)newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
			case MapPackage.OPERATOR__FILTERED_DATA_SET:
				setFilteredDataSet((DataSet)null);
				return;
			case MapPackage.OPERATOR__FILTERING_DATA_SET:
				setFilteringDataSet((DataSet)null);
				return;
			case MapPackage.OPERATOR__TYPE:
				unsetType();
				return;
		}
		super.eUnset(featureID);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case MapPackage.OPERATOR__FILTERED_DATA_SET:
				return filteredDataSet != null;
			case MapPackage.OPERATOR__FILTERING_DATA_SET:
				return filteringDataSet != null;
			case MapPackage.OPERATOR__TYPE:
				return isSetType();
		}
		return super.eIsSet(featureID);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public String toString() {
		if (eIsProxy()) return super.toString();

		StringBuilder result = new StringBuilder(super.toString());
		result.append(" (type: ");
		if (typeESet) result.append(type); else result.append("<unset>");
		result.append(')');
		return result.toString();
	}

	@Override
	public List<IContainer> getInvolvedContainers() {
		throw new UnsupportedOperationException("Not supported yet.");
	}

	@Override
	public boolean hasOneorMoreCommonSource(Collection<IContainer> sources) {
		throw new UnsupportedOperationException("Not supported yet.");
	}

	@Override
	public MetaDataLinkCapability getBuildedMetaData() {
		throw new UnsupportedOperationException("Not supported yet.");
	}

	@Override
	public boolean isToCache() {
		throw new UnsupportedOperationException("Not supported yet.");
	}

	@Override
	public boolean elementHasNoId() {
		throw new UnsupportedOperationException("Not supported yet.");
	}

} //OperatorImpl
