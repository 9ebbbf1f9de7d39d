package com.torrimex.quartz.cron.impl;

import com.torrimex.quartz.cron.BasicCronType;
import com.torrimex.quartz.cron.CronPackage;
import com.torrimex.quartz.cron.CronTrigger;
import com.torrimex.quartz.cron.DayCronType;
import com.torrimex.quartz.cron.MonthCronType;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;

/**
 * <!-- begin-user-doc -->
 * An implementation of the model object '<em><b>Cron Trigger</b></em>'.
 * <!-- end-user-doc -->
 * <p>
 * The following features are implemented:
 * </p>
 * <ul>
 *   <li>{@link com.torrimex.quartz.cron.impl.CronTriggerImpl#getSecond <em>Second</em>}</li>
 *   <li>{@link com.torrimex.quartz.cron.impl.CronTriggerImpl#getMinute <em>Minute</em>}</li>
 *   <li>{@link com.torrimex.quartz.cron.impl.CronTriggerImpl#getHour <em>Hour</em>}</li>
 *   <li>{@link com.torrimex.quartz.cron.impl.CronTriggerImpl#getDay <em>Day</em>}</li>
 *   <li>{@link com.torrimex.quartz.cron.impl.CronTriggerImpl#getMonth <em>Month</em>}</li>
 *   <li>{@link com.torrimex.quartz.cron.impl.CronTriggerImpl#getYear <em>Year</em>}</li>
 *   <li>{@link com.torrimex.quartz.cron.impl.CronTriggerImpl#getId <em>Id</em>}</li>
 * </ul>
 *
 * @generated
 */
public class CronTriggerImpl extends TriggerImpl implements CronTrigger {
    /**
     * The cached value of the '{@link #getSecond() <em>Second</em>}' containment reference.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @see #getSecond()
     * @generated
     * @ordered
     */
    protected BasicCronType second;

    /**
     * The cached value of the '{@link #getMinute() <em>Minute</em>}' containment reference.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @see #getMinute()
     * @generated
     * @ordered
     */
    protected BasicCronType minute;

    /**
     * The cached value of the '{@link #getHour() <em>Hour</em>}' containment reference.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @see #getHour()
     * @generated
     * @ordered
     */
    protected BasicCronType hour;

    /**
     * The cached value of the '{@link #getDay() <em>Day</em>}' containment reference.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @see #getDay()
     * @generated
     * @ordered
     */
    protected DayCronType day;

    /**
     * The cached value of the '{@link #getMonth() <em>Month</em>}' containment reference.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @see #getMonth()
     * @generated
     * @ordered
     */
    protected MonthCronType month;

    /**
     * The cached value of the '{@link #getYear() <em>Year</em>}' containment reference.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @see #getYear()
     * @generated
     * @ordered
     */
    protected BasicCronType year;

    /**
     * The default value of the '{@link #getId() <em>Id</em>}' attribute.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @see #getId()
     * @generated
     * @ordered
     */
    protected static final String ID_EDEFAULT = null;

    /**
     * The cached value of the '{@link #getId() <em>Id</em>}' attribute.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @see #getId()
     * @generated
     * @ordered
     */
    protected String id = ID_EDEFAULT;

    /**
     * This is true if the Id attribute has been set.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     * @ordered
     */
    protected boolean idESet;

    protected CronTriggerImpl() {
        super();
    }

    @Override
    protected EClass eStaticClass() {
        return CronPackage.Literals.CRON_TRIGGER;
    }

    @Override
    public BasicCronType getSecond() {
        return second;
    }

    public NotificationChain basicSetSecond(BasicCronType newSecond, NotificationChain msgs) {
        BasicCronType oldSecond = second;
        second = newSecond;
        if (eNotificationRequired()) {
            ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, CronPackage.CRON_TRIGGER__SECOND, oldSecond, newSecond);
            if (msgs == null) {
                msgs = notification;
            } else {
                msgs.add(notification);
            }
        }
        return msgs;
    }

    @Override
    public void setSecond(BasicCronType newSecond) {
        if (newSecond != second) {
            NotificationChain msgs = null;
            if (second != null) {
                msgs = ((InternalEObject)second).eInverseRemove(this, EOPPOSITE_FEATURE_BASE - CronPackage.CRON_TRIGGER__SECOND, null, msgs);
            }
            if (newSecond != null) {
                msgs = ((InternalEObject)newSecond).eInverseAdd(this, EOPPOSITE_FEATURE_BASE - CronPackage.CRON_TRIGGER__SECOND, null, msgs);
            }
            msgs = basicSetSecond(newSecond, msgs);
            if (msgs != null) msgs.dispatch();
        } else if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, CronPackage.CRON_TRIGGER__SECOND, newSecond, newSecond));
    }

    @Override
    public BasicCronType getMinute() {
        return minute;
    }

    public NotificationChain basicSetMinute(BasicCronType newMinute, NotificationChain msgs) {
        BasicCronType oldMinute = minute;
        minute = newMinute;
        if (eNotificationRequired()) {
            ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, CronPackage.CRON_TRIGGER__MINUTE, oldMinute, newMinute);
            if (msgs == null) {
                msgs = notification;
            } else {
                msgs.add(notification);
            }
        }
        return msgs;
    }

    @Override
    public void setMinute(BasicCronType newMinute) {
        if (newMinute != minute) {
            NotificationChain msgs = null;
            if (minute != null) {
                msgs = ((InternalEObject)minute).eInverseRemove(this, EOPPOSITE_FEATURE_BASE - CronPackage.CRON_TRIGGER__MINUTE, null, msgs);
            }
            if (newMinute != null) {
                msgs = ((InternalEObject)newMinute).eInverseAdd(this, EOPPOSITE_FEATURE_BASE - CronPackage.CRON_TRIGGER__MINUTE, null, msgs);
            }
            msgs = basicSetMinute(newMinute, msgs);
            if (msgs != null) msgs.dispatch();
        } else if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, CronPackage.CRON_TRIGGER__MINUTE, newMinute, newMinute));
    }

    @Override
    public BasicCronType getHour() {
        return hour;
    }

    public NotificationChain basicSetHour(BasicCronType newHour, NotificationChain msgs) {
        BasicCronType oldHour = hour;
        hour = newHour;
        if (eNotificationRequired()) {
            ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, CronPackage.CRON_TRIGGER__HOUR, oldHour, newHour);
            if (msgs == null) {
                msgs = notification;
            } else {
                msgs.add(notification);
            }
        }
        return msgs;
    }

    @Override
    public void setHour(BasicCronType newHour) {
        if (newHour != hour) {
            NotificationChain msgs = null;
            if (hour != null) {
                msgs = ((InternalEObject)hour).eInverseRemove(this, EOPPOSITE_FEATURE_BASE - CronPackage.CRON_TRIGGER__HOUR, null, msgs);
            }
            if (newHour != null) {
                msgs = ((InternalEObject)newHour).eInverseAdd(this, EOPPOSITE_FEATURE_BASE - CronPackage.CRON_TRIGGER__HOUR, null, msgs);
            }
            msgs = basicSetHour(newHour, msgs);
            if (msgs != null) msgs.dispatch();
        } else if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, CronPackage.CRON_TRIGGER__HOUR, newHour, newHour));
    }

    @Override
    public DayCronType getDay() {
        return day;
    }

    public NotificationChain basicSetDay(DayCronType newDay, NotificationChain msgs) {
        DayCronType oldDay = day;
        day = newDay;
        if (eNotificationRequired()) {
            ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, CronPackage.CRON_TRIGGER__DAY, oldDay, newDay);
            if (msgs == null) {
                msgs = notification;
            } else {
                msgs.add(notification);
            }
        }
        return msgs;
    }

    @Override
    public void setDay(DayCronType newDay) {
        if (newDay != day) {
            NotificationChain msgs = null;
            if (day != null) {
                msgs = ((InternalEObject)day).eInverseRemove(this, EOPPOSITE_FEATURE_BASE - CronPackage.CRON_TRIGGER__DAY, null, msgs);
            }
            if (newDay != null) {
                msgs = ((InternalEObject)newDay).eInverseAdd(this, EOPPOSITE_FEATURE_BASE - CronPackage.CRON_TRIGGER__DAY, null, msgs);
            }
            msgs = basicSetDay(newDay, msgs);
            if (msgs != null) msgs.dispatch();
        } else if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, CronPackage.CRON_TRIGGER__DAY, newDay, newDay));
    }

    @Override
    public MonthCronType getMonth() {
        return month;
    }

    public NotificationChain basicSetMonth(MonthCronType newMonth, NotificationChain msgs) {
        MonthCronType oldMonth = month;
        month = newMonth;
        if (eNotificationRequired()) {
            ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, CronPackage.CRON_TRIGGER__MONTH, oldMonth, newMonth);
            if (msgs == null) {
                msgs = notification;
            } else {
                msgs.add(notification);
            }
        }
        return msgs;
    }

    @Override
    public void setMonth(MonthCronType newMonth) {
        if (newMonth != month) {
            NotificationChain msgs = null;
            if (month != null) {
                msgs = ((InternalEObject)month).eInverseRemove(this, EOPPOSITE_FEATURE_BASE - CronPackage.CRON_TRIGGER__MONTH, null, msgs);
            }
            if (newMonth != null) {
                msgs = ((InternalEObject)newMonth).eInverseAdd(this, EOPPOSITE_FEATURE_BASE - CronPackage.CRON_TRIGGER__MONTH, null, msgs);
            }
            msgs = basicSetMonth(newMonth, msgs);
            if (msgs != null) msgs.dispatch();
        } else if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, CronPackage.CRON_TRIGGER__MONTH, newMonth, newMonth));
    }

    @Override
    public BasicCronType getYear() {
        return year;
    }

    public NotificationChain basicSetYear(BasicCronType newYear, NotificationChain msgs) {
        BasicCronType oldYear = year;
        year = newYear;
        if (eNotificationRequired()) {
            ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, CronPackage.CRON_TRIGGER__YEAR, oldYear, newYear);
            if (msgs == null) {
                msgs = notification;
            } else {
                msgs.add(notification);
            }
        }
        return msgs;
    }

    @Override
    public void setYear(BasicCronType newYear) {
        if (newYear != year) {
            NotificationChain msgs = null;
            if (year != null) {
                msgs = ((InternalEObject)year).eInverseRemove(this, EOPPOSITE_FEATURE_BASE - CronPackage.CRON_TRIGGER__YEAR, null, msgs);
            }
            if (newYear != null) {
                msgs = ((InternalEObject)newYear).eInverseAdd(this, EOPPOSITE_FEATURE_BASE - CronPackage.CRON_TRIGGER__YEAR, null, msgs);
            }
            msgs = basicSetYear(newYear, msgs);
            if (msgs != null) msgs.dispatch();
        } else if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, CronPackage.CRON_TRIGGER__YEAR, newYear, newYear));
    }

    @Override
    public String getId() {
        return id;
    }

    @Override
    public boolean isSetId() {
        return idESet;
    }

    @Override
    public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, NotificationChain msgs) {
        switch (featureID) {
            case CronPackage.CRON_TRIGGER__SECOND:
                return basicSetSecond(null, msgs);
            case CronPackage.CRON_TRIGGER__MINUTE:
                return basicSetMinute(null, msgs);
            case CronPackage.CRON_TRIGGER__HOUR:
                return basicSetHour(null, msgs);
            case CronPackage.CRON_TRIGGER__DAY:
                return basicSetDay(null, msgs);
            case CronPackage.CRON_TRIGGER__MONTH:
                return basicSetMonth(null, msgs);
            case CronPackage.CRON_TRIGGER__YEAR:
                return basicSetYear(null, msgs);
        }
        return super.eInverseRemove(otherEnd, featureID, msgs);
    }

    @Override
    public Object eGet(int featureID, boolean resolve, boolean coreType) {
        switch (featureID) {
            case CronPackage.CRON_TRIGGER__SECOND:
                return getSecond();
            case CronPackage.CRON_TRIGGER__MINUTE:
                return getMinute();
            case CronPackage.CRON_TRIGGER__HOUR:
                return getHour();
            case CronPackage.CRON_TRIGGER__DAY:
                return getDay();
            case CronPackage.CRON_TRIGGER__MONTH:
                return getMonth();
            case CronPackage.CRON_TRIGGER__YEAR:
                return getYear();
            case CronPackage.CRON_TRIGGER__ID:
                return getId();
        }
        return super.eGet(featureID, resolve, coreType);
    }

    @Override
    public void eSet(int featureID, Object newValue) {
        switch (featureID) {
            case CronPackage.CRON_TRIGGER__SECOND:
                setSecond((BasicCronType)newValue);
                return;
            case CronPackage.CRON_TRIGGER__MINUTE:
                setMinute((BasicCronType)newValue);
                return;
            case CronPackage.CRON_TRIGGER__HOUR:
                setHour((BasicCronType)newValue);
                return;
            case CronPackage.CRON_TRIGGER__DAY:
                setDay((DayCronType)newValue);
                return;
            case CronPackage.CRON_TRIGGER__MONTH:
                setMonth((MonthCronType)newValue);
                return;
            case CronPackage.CRON_TRIGGER__YEAR:
                setYear((BasicCronType)newValue);
                return;
        }
        super.eSet(featureID, newValue);
    }

    @Override
    public void eUnset(int featureID) {
        switch (featureID) {
            case CronPackage.CRON_TRIGGER__SECOND:
                setSecond((BasicCronType)null);
                return;
            case CronPackage.CRON_TRIGGER__MINUTE:
                setMinute((BasicCronType)null);
                return;
            case CronPackage.CRON_TRIGGER__HOUR:
                setHour((BasicCronType)null);
                return;
            case CronPackage.CRON_TRIGGER__DAY:
                setDay((DayCronType)null);
                return;
            case CronPackage.CRON_TRIGGER__MONTH:
                setMonth((MonthCronType)null);
                return;
            case CronPackage.CRON_TRIGGER__YEAR:
                setYear((BasicCronType)null);
                return;
        }
        super.eUnset(featureID);
    }

    @Override
    public boolean eIsSet(int featureID) {
        switch (featureID) {
            case CronPackage.CRON_TRIGGER__SECOND:
                return second != null;
            case CronPackage.CRON_TRIGGER__MINUTE:
                return minute != null;
            case CronPackage.CRON_TRIGGER__HOUR:
                return hour != null;
            case CronPackage.CRON_TRIGGER__DAY:
                return day != null;
            case CronPackage.CRON_TRIGGER__MONTH:
                return month != null;
            case CronPackage.CRON_TRIGGER__YEAR:
                return year != null;
            case CronPackage.CRON_TRIGGER__ID:
                return isSetId();
        }
        return super.eIsSet(featureID);
    }

    @Override
    public String toString() {
        if (eIsProxy()) return super.toString();

        StringBuffer result = new StringBuffer(super.toString());
        result.append(" (id: ");
        if (idESet) result.append(id); else result.append("<unset>");
        result.append(')');
        return result.toString();
    }

} //CronTriggerImpl
