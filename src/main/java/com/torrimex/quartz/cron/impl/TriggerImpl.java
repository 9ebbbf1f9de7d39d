package com.torrimex.quartz.cron.impl;

import com.torrimex.quartz.cron.CronPackage;
import com.torrimex.quartz.cron.Trigger;
import com.torrimex.quartz.cron.TriggerType;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;

/**
 * <!-- begin-user-doc --> An implementation of the model object '
 * <em><b>Trigger</b></em>'. <!-- end-user-doc -->
 * <p>
 * The following features are implemented:
 * <ul>
 * <li>
 * {@link com.torrimex.quartz.cron.impl.TriggerImpl#getTriggerType <em>Trigger Type</em>}
 * </li>
 * </ul>
 * </p>
 * 
 * @generated
 */
public class TriggerImpl extends EObjectImpl implements Trigger {
	/**
	 * The default value of the '{@link #getTriggerType() <em>Trigger Type</em>}'
	 * attribute. <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @see #getTriggerType()
	 * @generated
	 * @ordered
	 */
	protected static final TriggerType TRIGGER_TYPE_EDEFAULT = TriggerType.CRONTRIGGER;

	/**
	 * The cached value of the '{@link #getTriggerType() <em>Trigger Type</em>}'
	 * attribute. <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @see #getTriggerType()
	 * @generated
	 * @ordered
	 */
	protected TriggerType triggerType = TRIGGER_TYPE_EDEFAULT;

	/**
	 * This is true if the Trigger Type attribute has been set. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 * @ordered
	 */
	protected boolean triggerTypeESet;

	protected TriggerImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return CronPackage.Literals.TRIGGER;
	}

	@Override
	public TriggerType getTriggerType() {
		return triggerType;
	}

	@Override
	public void setTriggerType(TriggerType newTriggerType) {
		TriggerType oldTriggerType = triggerType;
		triggerType = newTriggerType == null ? TRIGGER_TYPE_EDEFAULT : newTriggerType;
		boolean oldTriggerTypeESet = triggerTypeESet;
		triggerTypeESet = true;
		if (eNotificationRequired()) {
			eNotify(new ENotificationImpl(this, Notification.SET, CronPackage.TRIGGER__TRIGGER_TYPE, oldTriggerType,
					triggerType, !oldTriggerTypeESet));
		}
	}

	@Override
	public void unsetTriggerType() {
		TriggerType oldTriggerType = triggerType;
		boolean oldTriggerTypeESet = triggerTypeESet;
		triggerType = TRIGGER_TYPE_EDEFAULT;
		triggerTypeESet = false;
		if (eNotificationRequired()) {
			eNotify(new ENotificationImpl(this, Notification.UNSET, CronPackage.TRIGGER__TRIGGER_TYPE,
					oldTriggerType, TRIGGER_TYPE_EDEFAULT, oldTriggerTypeESet));
		}
	}

	@Override
	public boolean isSetTriggerType() {
		return triggerTypeESet;
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
		case CronPackage.TRIGGER__TRIGGER_TYPE:
			return getTriggerType();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
		case CronPackage.TRIGGER__TRIGGER_TYPE:
			setTriggerType((TriggerType) newValue);
			return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
		case CronPackage.TRIGGER__TRIGGER_TYPE:
			unsetTriggerType();
			return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
		case CronPackage.TRIGGER__TRIGGER_TYPE:
			return isSetTriggerType();
		}
		return super.eIsSet(featureID);
	}

	@Override
	public String toString() {
		if (eIsProxy())
			return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (triggerType: ");
		if (triggerTypeESet)
			result.append(triggerType);
		else
			result.append("<unset>");
		result.append(')');
		return result.toString();
	}

} //TriggerImpl
