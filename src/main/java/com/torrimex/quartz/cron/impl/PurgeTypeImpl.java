package com.torrimex.quartz.cron.impl;

import com.torrimex.quartz.cron.CronPackage;
import com.torrimex.quartz.cron.PurgeType;
import com.torrimex.quartz.cron.PurgeUnit;
import com.torrimex.quartz.cron.RuntimeParameter;
import com.torrimex.quartz.cron.RuntimeStatus;

import java.util.Collection;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.util.EDataTypeEList;

/**
 * <!-- begin-user-doc -->
 * An implementation of the model object '<em><b>PurgeType</b></em>'.
 * <!-- end-user-doc -->
 * <p>
 * The following features are implemented:
 * </p>
 * <ul>
 *   <li>{@link com.torrimex.quartz.cron.impl.PurgeTypeImpl#getStatus <em>Status</em>}</li>
 *   <li>{@link com.torrimex.quartz.cron.impl.PurgeTypeImpl#getSessions <em>Sessions</em>}</li>
 *   <li>{@link com.torrimex.quartz.cron.impl.PurgeTypeImpl#getRuntimeParameter <em>RuntimeParameter</em>}</li>
 *   <li>{@link com.torrimex.quartz.cron.impl.PurgeTypeImpl#getName <em>Name</em>}</li>
 *   <li>{@link com.torrimex.quartz.cron.impl.PurgeTypeImpl#getNumberToKeep <em>NumberToKeep</em>}</li>
 *   <li>{@link com.torrimex.quartz.cron.impl.PurgeTypeImpl#getPurgeUnit <em>PurgeUnit</em>}</li>
 * </ul>
 *
 * @generated
 */
public class PurgeTypeImpl extends QuartzTypeImpl implements PurgeType {
	/**
	 * The cached value of the '{@link #getStatus() <em>Status</em>}' attribute list.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getStatus()
	 * @generated
	 * @ordered
	 */
	protected EList<RuntimeStatus> status;

	/**
	 * The cached value of the '{@link #getSessions() <em>Sessions</em>}' attribute list.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getSessions()
	 * @generated
	 * @ordered
	 */
	protected EList<String> sessions;

	/**
	 * The cached value of the '{@link #getRuntimeParameter() <em>RuntimeParameter</em>}' containment reference.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getRuntimeParameter()
	 * @generated
	 * @ordered
	 */
	protected RuntimeParameter runtimeParameter;

	/**
	 * The default value of the '{@link #getName() <em>Name</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getName()
	 * @generated
	 * @ordered
	 */
	protected static final String NAME_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getName() <em>Name</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getName()
	 * @generated
	 * @ordered
	 */
	protected String name = NAME_EDEFAULT;

	/**
	 * The default value of the '{@link #getNumberToKeep() <em>NumberToKeep</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getNumberToKeep()
	 * @generated
	 * @ordered
	 */
	protected static final int NUMBER_TO_KEEP_EDEFAULT = 0;

	/**
	 * The cached value of the '{@link #getNumberToKeep() <em>NumberToKeep</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getNumberToKeep()
	 * @generated
	 * @ordered
	 */
	protected int numberToKeep = NUMBER_TO_KEEP_EDEFAULT;

	/**
	 * This is true if the NumberToKeep attribute has been set.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	protected boolean numberToKeepESet;

	/**
	 * The default value of the '{@link #getPurgeUnit() <em>PurgeUnit</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getPurgeUnit()
	 * @generated
	 * @ordered
	 */
	protected static final PurgeUnit PURGE_UNIT_EDEFAULT = PurgeUnit.MINUTE;

	/**
	 * The cached value of the '{@link #getPurgeUnit() <em>PurgeUnit</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getPurgeUnit()
	 * @generated
	 * @ordered
	 */
	protected PurgeUnit purgeUnit = PURGE_UNIT_EDEFAULT;

	/**
	 * This is true if the PurgeUnit attribute has been set.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	protected boolean purgeUnitESet;

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	protected PurgeTypeImpl() {
		super();
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	protected EClass eStaticClass() {
		return CronPackage.Literals.PURGE_TYPE;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public EList<RuntimeStatus> getStatus() {
		if (status == null) {
			status = new EDataTypeEList<RuntimeStatus>(RuntimeStatus.class, this, CronPackage.PURGE_TYPE__STATUS);
		}
		return status;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public EList<String> getSessions() {
		if (sessions == null) {
			sessions = new EDataTypeEList<String>(String.class, this, CronPackage.PURGE_TYPE__SESSIONS);
		}
		return sessions;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public RuntimeParameter getRuntimeParameter() {
		return runtimeParameter;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public NotificationChain basicSetRuntimeParameter(RuntimeParameter newRuntimeParameter, NotificationChain msgs) {
		RuntimeParameter oldRuntimeParameter = runtimeParameter;
		runtimeParameter = newRuntimeParameter;
		if (eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, CronPackage.PURGE_TYPE__RUNTIME_PARAMETER, oldRuntimeParameter, newRuntimeParameter);
			if (msgs == null) msgs = notification; else msgs.add(notification);
		}
		return msgs;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public void setRuntimeParameter(RuntimeParameter newRuntimeParameter) {
		if (newRuntimeParameter != runtimeParameter) {
			NotificationChain msgs = null;
			if (runtimeParameter != null)
				msgs = ((InternalEObject)runtimeParameter).eInverseRemove(this, EOPPOSITE_FEATURE_BASE - CronPackage.PURGE_TYPE__RUNTIME_PARAMETER, null, msgs);
			if (newRuntimeParameter != null)
				msgs = ((InternalEObject)newRuntimeParameter).eInverseAdd(this, EOPPOSITE_FEATURE_BASE - CronPackage.PURGE_TYPE__RUNTIME_PARAMETER, null, msgs);
			msgs = basicSetRuntimeParameter(newRuntimeParameter, msgs);
			if (msgs != null) msgs.dispatch();
		}
		else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, CronPackage.PURGE_TYPE__RUNTIME_PARAMETER, newRuntimeParameter, newRuntimeParameter));
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public String getName() {
		return name;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public void setName(String newName) {
		String oldName = name;
		name = newName;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, CronPackage.PURGE_TYPE__NAME, oldName, name));
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public int getNumberToKeep() {
		return numberToKeep;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public void setNumberToKeep(int newNumberToKeep) {
		int oldNumberToKeep = numberToKeep;
		numberToKeep = newNumberToKeep;
		boolean oldNumberToKeepESet = numberToKeepESet;
		numberToKeepESet = true;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, CronPackage.PURGE_TYPE__NUMBER_TO_KEEP, oldNumberToKeep, numberToKeep, !oldNumberToKeepESet));
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public void unsetNumberToKeep() {
		int oldNumberToKeep = numberToKeep;
		boolean oldNumberToKeepESet = numberToKeepESet;
		numberToKeep = NUMBER_TO_KEEP_EDEFAULT;
		numberToKeepESet = false;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.UNSET, CronPackage.PURGE_TYPE__NUMBER_TO_KEEP, oldNumberToKeep, NUMBER_TO_KEEP_EDEFAULT, oldNumberToKeepESet));
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public boolean isSetNumberToKeep() {
		return numberToKeepESet;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public PurgeUnit getPurgeUnit() {
		return purgeUnit;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public void setPurgeUnit(PurgeUnit newPurgeUnit) {
		PurgeUnit oldPurgeUnit = purgeUnit;
		purgeUnit = newPurgeUnit == null ? PURGE_UNIT_EDEFAULT : newPurgeUnit;
		boolean oldPurgeUnitESet = purgeUnitESet;
		purgeUnitESet = true;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, CronPackage.PURGE_TYPE__PURGE_UNIT, oldPurgeUnit, purgeUnit, !oldPurgeUnitESet));
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public void unsetPurgeUnit() {
		PurgeUnit oldPurgeUnit = purgeUnit;
		boolean oldPurgeUnitESet = purgeUnitESet;
		purgeUnit = PURGE_UNIT_EDEFAULT;
		purgeUnitESet = false;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.UNSET, CronPackage.PURGE_TYPE__PURGE_UNIT, oldPurgeUnit, PURGE_UNIT_EDEFAULT, oldPurgeUnitESet));
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public boolean isSetPurgeUnit() {
		return purgeUnitESet;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, NotificationChain msgs) {
		switch (featureID) {
			case CronPackage.PURGE_TYPE__RUNTIME_PARAMETER:
				return basicSetRuntimeParameter(null, msgs);
		}
		return super.eInverseRemove(otherEnd, featureID, msgs);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case CronPackage.PURGE_TYPE__STATUS:
				return getStatus();
			case CronPackage.PURGE_TYPE__SESSIONS:
				return getSessions();
			case CronPackage.PURGE_TYPE__RUNTIME_PARAMETER:
				return getRuntimeParameter();
			case CronPackage.PURGE_TYPE__NAME:
				return getName();
			case CronPackage.PURGE_TYPE__NUMBER_TO_KEEP:
				return getNumberToKeep();
			case CronPackage.PURGE_TYPE__PURGE_UNIT:
				return getPurgeUnit();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@SuppressWarnings("unchecked")
	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case CronPackage.PURGE_TYPE__STATUS:
				getStatus().clear();
				getStatus().addAll((Collection<? extends RuntimeStatus>)newValue);
				return;
			case CronPackage.PURGE_TYPE__SESSIONS:
				getSessions().clear();
				getSessions().addAll((Collection<? extends String>)newValue);
				return;
			case CronPackage.PURGE_TYPE__RUNTIME_PARAMETER:
				setRuntimeParameter((RuntimeParameter)newValue);
				return;
			case CronPackage.PURGE_TYPE__NAME:
				setName((String)newValue);
				return;
			case CronPackage.PURGE_TYPE__NUMBER_TO_KEEP:
				setNumberToKeep((Integer)newValue);
				return;
			case CronPackage.PURGE_TYPE__PURGE_UNIT:
				setPurgeUnit((PurgeUnit)newValue);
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
			case CronPackage.PURGE_TYPE__STATUS:
				getStatus().clear();
				return;
			case CronPackage.PURGE_TYPE__SESSIONS:
				getSessions().clear();
				return;
			case CronPackage.PURGE_TYPE__RUNTIME_PARAMETER:
				setRuntimeParameter((RuntimeParameter)null);
				return;
			case CronPackage.PURGE_TYPE__NAME:
				setName(NAME_EDEFAULT);
				return;
			case CronPackage.PURGE_TYPE__NUMBER_TO_KEEP:
				unsetNumberToKeep();
				return;
			case CronPackage.PURGE_TYPE__PURGE_UNIT:
				unsetPurgeUnit();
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
			case CronPackage.PURGE_TYPE__STATUS:
				return status != null && !status.isEmpty();
			case CronPackage.PURGE_TYPE__SESSIONS:
				return sessions != null && !sessions.isEmpty();
			case CronPackage.PURGE_TYPE__RUNTIME_PARAMETER:
				return runtimeParameter != null;
			case CronPackage.PURGE_TYPE__NAME:
				return NAME_EDEFAULT == null ? name != null : !NAME_EDEFAULT.equals(name);
			case CronPackage.PURGE_TYPE__NUMBER_TO_KEEP:
				return isSetNumberToKeep();
			case CronPackage.PURGE_TYPE__PURGE_UNIT:
				return isSetPurgeUnit();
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
		result.append(" (status: ");
		result.append(status);
		result.append(", sessions: ");
		result.append(sessions);
		result.append(", name: ");
		result.append(name);
		result.append(", numberToKeep: ");
		if (numberToKeepESet) result.append(numberToKeep); else result.append("<unset>");
		result.append(", purgeUnit: ");
		if (purgeUnitESet) result.append(purgeUnit); else result.append("<unset>");
		result.append(')');
		return result.toString();
	}

} //PurgeTypeImpl
