/*
 * EMF implementation of a cron day holding a CronDayOfMonth value, an id and a boolean weeksday
 * flag. Each value has an ESet flag, so an explicit value can be told from the default even when
 * the two are equal. Setters save the old value and flag, store the new value, raise the flag and
 * notify listeners only when adapters are attached. The reflective eGet, eSet, eUnset and eIsSet
 * methods dispatch on CronPackage feature IDs to these accessors and pass other IDs to
 * EObjectImpl.
 */
package com.torrimex.quartz.cron.impl;

import com.torrimex.quartz.cron.CronDay;
import com.torrimex.quartz.cron.CronDayOfMonth;
import com.torrimex.quartz.cron.CronPackage;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;

public class CronDayImpl extends EObjectImpl implements CronDay {

    /**
     * Default that unsetDayOfMonth restores and that setDayOfMonth(null) stores instead of null.
     */
    protected static final CronDayOfMonth DAY_OF_MONTH_EDEFAULT = CronDayOfMonth._1;

    protected CronDayOfMonth dayOfMonth = DAY_OF_MONTH_EDEFAULT;

    /**
     * Separates an explicit CronDayOfMonth._1 from the untouched default, since both hold the same
     * value.
     */
    protected boolean dayOfMonthESet;

    protected static final String ID_EDEFAULT = null;

    protected String id = ID_EDEFAULT;

    protected boolean idESet;

    /**
     * false is both the default and a valid value, so weeksdayESet, not the field, shows whether
     * it was given.
     */
    protected static final boolean WEEKSDAY_EDEFAULT = false;

    protected boolean weeksday = WEEKSDAY_EDEFAULT;

    protected boolean weeksdayESet;

    /**
     * All fields start at their defaults with every ESet flag false.
     */
    protected CronDayImpl() {
        super();
    }

    /**
     * Binds this object to the CRON_DAY metaclass, which the reflective feature IDs refer to.
     */
    @Override
    protected EClass eStaticClass() {
        return CronPackage.Literals.CRON_DAY;
    }

    @Override
    public CronDayOfMonth getDayOfMonth() {
        return dayOfMonth;
    }

    /**
     * A null argument becomes the default, so dayOfMonth is never null; the call still sets the
     * flag, and the notification reports an is-set change when the value was unset before.
     */
    @Override
    public void setDayOfMonth(CronDayOfMonth newDayOfMonth) {
        CronDayOfMonth oldDayOfMonth = dayOfMonth;
        dayOfMonth = newDayOfMonth == null ? DAY_OF_MONTH_EDEFAULT : newDayOfMonth;
        boolean oldDayOfMonthESet = dayOfMonthESet;
        dayOfMonthESet = true;
        if (eNotificationRequired()) {
            eNotify(new ENotificationImpl(this, Notification.SET, CronPackage.CRON_DAY__DAY_OF_MONTH, oldDayOfMonth,
                    dayOfMonth, !oldDayOfMonthESet));
        }
    }

    /**
     * Restores the default and clears the flag; the notification carries the previous flag, so
     * unsetting twice reports no is-set change the second time.
     */
    @Override
    public void unsetDayOfMonth() {
        CronDayOfMonth oldDayOfMonth = dayOfMonth;
        boolean oldDayOfMonthESet = dayOfMonthESet;
        dayOfMonth = DAY_OF_MONTH_EDEFAULT;
        dayOfMonthESet = false;
        if (eNotificationRequired()) {
            eNotify(new ENotificationImpl(this, Notification.UNSET, CronPackage.CRON_DAY__DAY_OF_MONTH, oldDayOfMonth,
                    DAY_OF_MONTH_EDEFAULT, oldDayOfMonthESet));
        }
    }

    @Override
    public boolean isSetDayOfMonth() {
        return dayOfMonthESet;
    }

    /**
     * Read-only through this class; eGet, eIsSet and toString report it.
     */
    @Override
    public String getId() {
        return id;
    }

    @Override
    public boolean isSetId() {
        return idESet;
    }

    @Override
    public boolean isWeeksday() {
        return weeksday;
    }

    /**
     * setWeeksday(false) still marks the flag set, so isSetWeeksday becomes true even though the
     * value matches the default.
     */
    @Override
    public void setWeeksday(boolean newWeeksday) {
        boolean oldWeeksday = weeksday;
        weeksday = newWeeksday;
        boolean oldWeeksdayESet = weeksdayESet;
        weeksdayESet = true;
        if (eNotificationRequired()) {
            eNotify(new ENotificationImpl(this, Notification.SET, CronPackage.CRON_DAY__WEEKSDAY, oldWeeksday, weeksday,
                    !oldWeeksdayESet));
        }
    }

    /**
     * Returns weeksday to false and clears its flag, notifying with the old value and the old
     * flag.
     */
    @Override
    public void unsetWeeksday() {
        boolean oldWeeksday = weeksday;
        boolean oldWeeksdayESet = weeksdayESet;
        weeksday = WEEKSDAY_EDEFAULT;
        weeksdayESet = false;
        if (eNotificationRequired()) {
            eNotify(new ENotificationImpl(this, Notification.UNSET, CronPackage.CRON_DAY__WEEKSDAY, oldWeeksday,
                    WEEKSDAY_EDEFAULT, oldWeeksdayESet));
        }
    }

    @Override
    public boolean isSetWeeksday() {
        return weeksdayESet;
    }

    /**
     * Reflective getter; the boolean result is boxed to Boolean, and other IDs go to the
     * superclass.
     */
    @Override
    public Object eGet(int featureID, boolean resolve, boolean coreType) {
        switch (featureID) {
        case CronPackage.CRON_DAY__DAY_OF_MONTH:
            return getDayOfMonth();
        case CronPackage.CRON_DAY__ID:
            return getId();
        case CronPackage.CRON_DAY__WEEKSDAY:
            return isWeeksday();
        }
        return super.eGet(featureID, resolve, coreType);
    }

    /**
     * Reflective setter: the Boolean cast unboxes, so a null value for WEEKSDAY throws
     * NullPointerException, while a null day of month is turned into the default by the setter.
     */
    @Override
    public void eSet(int featureID, Object newValue) {
        switch (featureID) {
        case CronPackage.CRON_DAY__DAY_OF_MONTH:
            setDayOfMonth((CronDayOfMonth) newValue);
            return;
        case CronPackage.CRON_DAY__WEEKSDAY:
            setWeeksday((Boolean) newValue);
            return;
        }
        super.eSet(featureID, newValue);
    }

    /**
     * Reverts each handled feature to its default and clears its flag through the typed unset
     * methods.
     */
    @Override
    public void eUnset(int featureID) {
        switch (featureID) {
        case CronPackage.CRON_DAY__DAY_OF_MONTH:
            unsetDayOfMonth();
            return;
        case CronPackage.CRON_DAY__WEEKSDAY:
            unsetWeeksday();
            return;
        }
        super.eUnset(featureID);
    }

    /**
     * Reports the ESet flags, not a comparison with the defaults, so an explicit default value
     * still counts as set.
     */
    @Override
    public boolean eIsSet(int featureID) {
        switch (featureID) {
        case CronPackage.CRON_DAY__DAY_OF_MONTH:
            return isSetDayOfMonth();
        case CronPackage.CRON_DAY__ID:
            return isSetId();
        case CronPackage.CRON_DAY__WEEKSDAY:
            return isSetWeeksday();
        }
        return super.eIsSet(featureID);
    }

    /**
     * A proxy prints only the superclass form; otherwise each feature whose flag is false shows
     * <unset>, e.g. " (dayOfMonth: <unset>, id: <unset>, weeksday: true)".
     */
    @Override
    public String toString() {
        if (eIsProxy())
            return super.toString();

        StringBuffer result = new StringBuffer(super.toString());
        result.append(" (dayOfMonth: ");
        if (dayOfMonthESet)
            result.append(dayOfMonth);
        else
            result.append("<unset>");
        result.append(", id: ");
        if (idESet)
            result.append(id);
        else
            result.append("<unset>");
        result.append(", weeksday: ");
        if (weeksdayESet)
            result.append(weeksday);
        else
            result.append("<unset>");
        result.append(')');
        return result.toString();
    }

}
