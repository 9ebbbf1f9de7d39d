package com.torrimex.quartz.cron.impl;

import com.torrimex.quartz.cron.CronPackage;
import com.torrimex.quartz.cron.DailyIntervalTrigger;
import com.torrimex.quartz.cron.Day;
import com.torrimex.quartz.cron.IntervalUnit;
import com.torrimex.quartz.cron.RuntimeParameter;

import java.util.Collection;

import javax.xml.datatype.XMLGregorianCalendar;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.util.EDataTypeEList;

/**
 * <!-- begin-user-doc -->
 * An implementation of the model object '<em><b>Daily Interval Trigger</b></em>'.
 * <!-- end-user-doc -->
 * <p>
 * The following features are implemented:
 * </p>
 * <ul>
 *   <li>{@link com.torrimex.quartz.cron.impl.DailyIntervalTriggerImpl#getDayOfWeek <em>Day Of Week</em>}</li>
 *   <li>{@link com.torrimex.quartz.cron.impl.DailyIntervalTriggerImpl#getRuntimeParameter <em>Runtime Parameter</em>}</li>
 *   <li>{@link com.torrimex.quartz.cron.impl.DailyIntervalTriggerImpl#getEndTimeOfDay <em>End Time Of Day</em>}</li>
 *   <li>{@link com.torrimex.quartz.cron.impl.DailyIntervalTriggerImpl#getInterval <em>Interval</em>}</li>
 *   <li>{@link com.torrimex.quartz.cron.impl.DailyIntervalTriggerImpl#getIntervalUnit <em>Interval Unit</em>}</li>
 *   <li>{@link com.torrimex.quartz.cron.impl.DailyIntervalTriggerImpl#getStartTimeOfDay <em>Start Time Of Day</em>}</li>
 * </ul>
 *
 * @generated
 */
public class DailyIntervalTriggerImpl extends TriggerImpl implements DailyIntervalTrigger {
    /**
     * The cached value of the '{@link #getDayOfWeek() <em>Day Of Week</em>}' attribute list.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @see #getDayOfWeek()
     * @generated
     * @ordered
     */
    protected EList<Day> dayOfWeek;

    /**
     * The cached value of the '{@link #getRuntimeParameter() <em>Runtime Parameter</em>}' containment reference.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @see #getRuntimeParameter()
     * @generated
     * @ordered
     */
    protected RuntimeParameter runtimeParameter;

    /**
     * The default value of the '{@link #getEndTimeOfDay() <em>End Time Of Day</em>}' attribute.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @see #getEndTimeOfDay()
     * @generated
     * @ordered
     */
    protected static final XMLGregorianCalendar END_TIME_OF_DAY_EDEFAULT = null;

    /**
     * The cached value of the '{@link #getEndTimeOfDay() <em>End Time Of Day</em>}' attribute.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @see #getEndTimeOfDay()
     * @generated
     * @ordered
     */
    protected XMLGregorianCalendar endTimeOfDay = END_TIME_OF_DAY_EDEFAULT;

    /**
     * The default value of the '{@link #getInterval() <em>Interval</em>}' attribute.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @see #getInterval()
     * @generated
     * @ordered
     */
    protected static final int INTERVAL_EDEFAULT = 0;

    /**
     * The cached value of the '{@link #getInterval() <em>Interval</em>}' attribute.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @see #getInterval()
     * @generated
     * @ordered
     */
    protected int interval = INTERVAL_EDEFAULT;

    /**
     * This is true if the Interval attribute has been set.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     * @ordered
     */
    protected boolean intervalESet;

    /**
     * The default value of the '{@link #getIntervalUnit() <em>Interval Unit</em>}' attribute.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @see #getIntervalUnit()
     * @generated
     * @ordered
     */
    protected static final IntervalUnit INTERVAL_UNIT_EDEFAULT = IntervalUnit.HOUR;

    /**
     * The cached value of the '{@link #getIntervalUnit() <em>Interval Unit</em>}' attribute.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @see #getIntervalUnit()
     * @generated
     * @ordered
     */
    protected IntervalUnit intervalUnit = INTERVAL_UNIT_EDEFAULT;

    /**
     * This is true if the Interval Unit attribute has been set.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     * @ordered
     */
    protected boolean intervalUnitESet;

    /**
     * The default value of the '{@link #getStartTimeOfDay() <em>Start Time Of Day</em>}' attribute.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @see #getStartTimeOfDay()
     * @generated
     * @ordered
     */
    protected static final XMLGregorianCalendar START_TIME_OF_DAY_EDEFAULT = null;

    /**
     * The cached value of the '{@link #getStartTimeOfDay() <em>Start Time Of Day</em>}' attribute.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @see #getStartTimeOfDay()
     * @generated
     * @ordered
     */
    protected XMLGregorianCalendar startTimeOfDay = START_TIME_OF_DAY_EDEFAULT;

    protected DailyIntervalTriggerImpl() {
        super();
    }

    @Override
    protected EClass eStaticClass() {
        return CronPackage.Literals.DAILY_INTERVAL_TRIGGER;
    }

    @Override
    public EList<Day> getDayOfWeek() {
        if (dayOfWeek == null) {
            dayOfWeek = new EDataTypeEList<Day>(Day.class, this, CronPackage.DAILY_INTERVAL_TRIGGER__DAY_OF_WEEK);
        }
        return dayOfWeek;
    }

    @Override
    public RuntimeParameter getRuntimeParameter() {
        return runtimeParameter;
    }

    public NotificationChain basicSetRuntimeParameter(RuntimeParameter newRuntimeParameter, NotificationChain msgs) {
        RuntimeParameter oldRuntimeParameter = runtimeParameter;
        runtimeParameter = newRuntimeParameter;
        if (eNotificationRequired()) {
            ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, CronPackage.DAILY_INTERVAL_TRIGGER__RUNTIME_PARAMETER, oldRuntimeParameter, newRuntimeParameter);
            if (msgs == null) {
                msgs = notification;
            } else {
                msgs.add(notification);
            }
        }
        return msgs;
    }

    @Override
    public void setRuntimeParameter(RuntimeParameter newRuntimeParameter) {
        if (newRuntimeParameter != runtimeParameter) {
            NotificationChain msgs = null;
            if (runtimeParameter != null) {
                msgs = ((InternalEObject)runtimeParameter).eInverseRemove(this, EOPPOSITE_FEATURE_BASE - CronPackage.DAILY_INTERVAL_TRIGGER__RUNTIME_PARAMETER, null, msgs);
            }
            if (newRuntimeParameter != null) {
                msgs = ((InternalEObject)newRuntimeParameter).eInverseAdd(this, EOPPOSITE_FEATURE_BASE - CronPackage.DAILY_INTERVAL_TRIGGER__RUNTIME_PARAMETER, null, msgs);
            }
            msgs = basicSetRuntimeParameter(newRuntimeParameter, msgs);
            if (msgs != null) msgs.dispatch();
        } else if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, CronPackage.DAILY_INTERVAL_TRIGGER__RUNTIME_PARAMETER, newRuntimeParameter, newRuntimeParameter));
    }

    @Override
    public XMLGregorianCalendar getEndTimeOfDay() {
        return endTimeOfDay;
    }

    @Override
    public void setEndTimeOfDay(XMLGregorianCalendar newEndTimeOfDay) {
        XMLGregorianCalendar oldEndTimeOfDay = endTimeOfDay;
        endTimeOfDay = newEndTimeOfDay;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, CronPackage.DAILY_INTERVAL_TRIGGER__END_TIME_OF_DAY, oldEndTimeOfDay, endTimeOfDay));
    }

    @Override
    public int getInterval() {
        return interval;
    }

    @Override
    public void setInterval(int newInterval) {
        int oldInterval = interval;
        interval = newInterval;
        boolean oldIntervalESet = intervalESet;
        intervalESet = true;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, CronPackage.DAILY_INTERVAL_TRIGGER__INTERVAL, oldInterval, interval, !oldIntervalESet));
    }

    @Override
    public void unsetInterval() {
        int oldInterval = interval;
        boolean oldIntervalESet = intervalESet;
        interval = INTERVAL_EDEFAULT;
        intervalESet = false;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.UNSET, CronPackage.DAILY_INTERVAL_TRIGGER__INTERVAL, oldInterval, INTERVAL_EDEFAULT, oldIntervalESet));
    }

    @Override
    public boolean isSetInterval() {
        return intervalESet;
    }

    @Override
    public IntervalUnit getIntervalUnit() {
        return intervalUnit;
    }

    @Override
    public void setIntervalUnit(IntervalUnit newIntervalUnit) {
        IntervalUnit oldIntervalUnit = intervalUnit;
        intervalUnit = newIntervalUnit == null ? INTERVAL_UNIT_EDEFAULT : newIntervalUnit;
        boolean oldIntervalUnitESet = intervalUnitESet;
        intervalUnitESet = true;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, CronPackage.DAILY_INTERVAL_TRIGGER__INTERVAL_UNIT, oldIntervalUnit, intervalUnit, !oldIntervalUnitESet));
    }

    @Override
    public void unsetIntervalUnit() {
        IntervalUnit oldIntervalUnit = intervalUnit;
        boolean oldIntervalUnitESet = intervalUnitESet;
        intervalUnit = INTERVAL_UNIT_EDEFAULT;
        intervalUnitESet = false;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.UNSET, CronPackage.DAILY_INTERVAL_TRIGGER__INTERVAL_UNIT, oldIntervalUnit, INTERVAL_UNIT_EDEFAULT, oldIntervalUnitESet));
    }

    @Override
    public boolean isSetIntervalUnit() {
        return intervalUnitESet;
    }

    @Override
    public XMLGregorianCalendar getStartTimeOfDay() {
        return startTimeOfDay;
    }

    @Override
    public void setStartTimeOfDay(XMLGregorianCalendar newStartTimeOfDay) {
        XMLGregorianCalendar oldStartTimeOfDay = startTimeOfDay;
        startTimeOfDay = newStartTimeOfDay;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, CronPackage.DAILY_INTERVAL_TRIGGER__START_TIME_OF_DAY, oldStartTimeOfDay, startTimeOfDay));
    }

    @Override
    public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, NotificationChain msgs) {
        switch (featureID) {
            case CronPackage.DAILY_INTERVAL_TRIGGER__RUNTIME_PARAMETER:
                return basicSetRuntimeParameter(null, msgs);
        }
        return super.eInverseRemove(otherEnd, featureID, msgs);
    }

    @Override
    public Object eGet(int featureID, boolean resolve, boolean coreType) {
        switch (featureID) {
            case CronPackage.DAILY_INTERVAL_TRIGGER__DAY_OF_WEEK:
                return getDayOfWeek();
            case CronPackage.DAILY_INTERVAL_TRIGGER__RUNTIME_PARAMETER:
                return getRuntimeParameter();
            case CronPackage.DAILY_INTERVAL_TRIGGER__END_TIME_OF_DAY:
                return getEndTimeOfDay();
            case CronPackage.DAILY_INTERVAL_TRIGGER__INTERVAL:
                return getInterval();
            case CronPackage.DAILY_INTERVAL_TRIGGER__INTERVAL_UNIT:
                return getIntervalUnit();
            case CronPackage.DAILY_INTERVAL_TRIGGER__START_TIME_OF_DAY:
                return getStartTimeOfDay();
        }
        return super.eGet(featureID, resolve, coreType);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void eSet(int featureID, Object newValue) {
        switch (featureID) {
            case CronPackage.DAILY_INTERVAL_TRIGGER__DAY_OF_WEEK:
                getDayOfWeek().clear();
                getDayOfWeek().addAll((Collection<? extends Day>)newValue);
                return;
            case CronPackage.DAILY_INTERVAL_TRIGGER__RUNTIME_PARAMETER:
                setRuntimeParameter((RuntimeParameter)newValue);
                return;
            case CronPackage.DAILY_INTERVAL_TRIGGER__END_TIME_OF_DAY:
                setEndTimeOfDay((XMLGregorianCalendar)newValue);
                return;
            case CronPackage.DAILY_INTERVAL_TRIGGER__INTERVAL:
                setInterval((Integer)newValue);
                return;
            case CronPackage.DAILY_INTERVAL_TRIGGER__INTERVAL_UNIT:
                setIntervalUnit((IntervalUnit)newValue);
                return;
            case CronPackage.DAILY_INTERVAL_TRIGGER__START_TIME_OF_DAY:
                setStartTimeOfDay((XMLGregorianCalendar)newValue);
                return;
        }
        super.eSet(featureID, newValue);
    }

    @Override
    public void eUnset(int featureID) {
        switch (featureID) {
            case CronPackage.DAILY_INTERVAL_TRIGGER__DAY_OF_WEEK:
                getDayOfWeek().clear();
                return;
            case CronPackage.DAILY_INTERVAL_TRIGGER__RUNTIME_PARAMETER:
                setRuntimeParameter((RuntimeParameter)null);
                return;
            case CronPackage.DAILY_INTERVAL_TRIGGER__END_TIME_OF_DAY:
                setEndTimeOfDay(END_TIME_OF_DAY_EDEFAULT);
                return;
            case CronPackage.DAILY_INTERVAL_TRIGGER__INTERVAL:
                unsetInterval();
                return;
            case CronPackage.DAILY_INTERVAL_TRIGGER__INTERVAL_UNIT:
                unsetIntervalUnit();
                return;
            case CronPackage.DAILY_INTERVAL_TRIGGER__START_TIME_OF_DAY:
                setStartTimeOfDay(START_TIME_OF_DAY_EDEFAULT);
                return;
        }
        super.eUnset(featureID);
    }

    @Override
    public boolean eIsSet(int featureID) {
        switch (featureID) {
            case CronPackage.DAILY_INTERVAL_TRIGGER__DAY_OF_WEEK:
                return dayOfWeek != null && !dayOfWeek.isEmpty();
            case CronPackage.DAILY_INTERVAL_TRIGGER__RUNTIME_PARAMETER:
                return runtimeParameter != null;
            case CronPackage.DAILY_INTERVAL_TRIGGER__END_TIME_OF_DAY:
                return END_TIME_OF_DAY_EDEFAULT == null ? endTimeOfDay != null : !END_TIME_OF_DAY_EDEFAULT.equals(endTimeOfDay);
            case CronPackage.DAILY_INTERVAL_TRIGGER__INTERVAL:
                return isSetInterval();
            case CronPackage.DAILY_INTERVAL_TRIGGER__INTERVAL_UNIT:
                return isSetIntervalUnit();
            case CronPackage.DAILY_INTERVAL_TRIGGER__START_TIME_OF_DAY:
                return START_TIME_OF_DAY_EDEFAULT == null ? startTimeOfDay != null : !START_TIME_OF_DAY_EDEFAULT.equals(startTimeOfDay);
        }
        return super.eIsSet(featureID);
    }

    @Override
    public String toString() {
        if (eIsProxy()) return super.toString();

        StringBuffer result = new StringBuffer(super.toString());
        result.append(" (dayOfWeek: ");
        result.append(dayOfWeek);
        result.append(", endTimeOfDay: ");
        result.append(endTimeOfDay);
        result.append(", interval: ");
        if (intervalESet) result.append(interval); else result.append("<unset>");
        result.append(", intervalUnit: ");
        if (intervalUnitESet) result.append(intervalUnit); else result.append("<unset>");
        result.append(", startTimeOfDay: ");
        result.append(startTimeOfDay);
        result.append(')');
        return result.toString();
    }

} //DailyIntervalTriggerImpl
