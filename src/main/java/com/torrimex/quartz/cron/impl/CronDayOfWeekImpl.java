/*
 * Holds an EMF model object with a Day value, an id string and six boolean features named for
 * positions in the month (first to fifth, and last). Each feature pairs its value field with a
 * separate ...ESet flag, so explicitly assigning the default value can be told apart from never
 * assigning it. The typed set and unset methods update the value and the flag together, then send
 * a SET or UNSET notification when listeners need one. The reflective eGet, eSet, eUnset and
 * eIsSet map CronPackage feature IDs onto those typed methods. toString prints each value, or
 * <unset>, according to its flag.
 */
package com.torrimex.quartz.cron.impl;

import com.torrimex.quartz.cron.CronDayOfWeek;
import com.torrimex.quartz.cron.CronPackage;
import com.torrimex.quartz.cron.Day;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;

public class CronDayOfWeekImpl extends EObjectImpl implements CronDayOfWeek {
    /**
     * Value that dayOfWeek starts with, is reset to by unsetDayOfWeek, and is substituted for a
     * null argument in setDayOfWeek.
     */
    protected static final Day DAY_OF_WEEK_EDEFAULT = Day.MONDAY;
    protected Day dayOfWeek = DAY_OF_WEEK_EDEFAULT;
    /**
     * True only between a setDayOfWeek call and the next unsetDayOfWeek call. The value alone
     * cannot show this, because a fresh object and one after setDayOfWeek(MONDAY) both hold
     * MONDAY.
     */
    protected boolean dayOfWeekESet;
    protected static final boolean FIFTH_DAY_OF_MONTH_EDEFAULT = false;
    protected boolean fifthDayOfMonth = FIFTH_DAY_OF_MONTH_EDEFAULT;
    /**
     * Each boolean feature below follows the same pattern as this one: a false default, a value
     * field, and an ESet flag that only the matching setter and unsetter change.
     */
    protected boolean fifthDayOfMonthESet;
    protected static final boolean FIRST_DAY_OF_MONTH_EDEFAULT = false;
    protected boolean firstDayOfMonth = FIRST_DAY_OF_MONTH_EDEFAULT;
    protected boolean firstDayOfMonthESet;
    protected static final boolean FOURTH_DAY_OF_MONTH_EDEFAULT = false;
    protected boolean fourthDayOfMonth = FOURTH_DAY_OF_MONTH_EDEFAULT;
    protected boolean fourthDayOfMonthESet;
    /**
     * No method of this class assigns id or idESet, so getId returns null and isSetId returns
     * false unless a subclass writes these protected fields.
     */
    protected static final String ID_EDEFAULT = null;
    protected String id = ID_EDEFAULT;
    protected boolean idESet;
    protected static final boolean LAST_DAY_OF_MONTH_EDEFAULT = false;
    protected boolean lastDayOfMonth = LAST_DAY_OF_MONTH_EDEFAULT;
    protected boolean lastDayOfMonthESet;
    protected static final boolean SECOND_DAY_OF_MONTH_EDEFAULT = false;
    protected boolean secondDayOfMonth = SECOND_DAY_OF_MONTH_EDEFAULT;
    protected boolean secondDayOfMonthESet;
    protected static final boolean THIRD_DAY_OF_MONTH_EDEFAULT = false;
    protected boolean thirdDayOfMonth = THIRD_DAY_OF_MONTH_EDEFAULT;
    protected boolean thirdDayOfMonthESet;

    /**
     * Protected, so only subclasses and classes in this package can create instances directly.
     */
    protected CronDayOfWeekImpl() {
        super();
    }

    @Override
    protected EClass eStaticClass() {
        // The metaclass returned here is the one whose feature IDs the eGet, eSet, eUnset and
        // eIsSet switches compare against.
        return CronPackage.Literals.CRON_DAY_OF_WEEK;
    }

    @Override
    public Day getDayOfWeek() {
        return dayOfWeek;
    }

    @Override
    public void setDayOfWeek(final Day newDayOfWeek) {
        // Capture the old value and old flag before overwriting them, because the notification
        // reports both the before and after states.
        final Day oldDayOfWeek = dayOfWeek;
        // A null argument stores MONDAY and still marks the feature as set. For example,
        // setDayOfWeek(null) leaves getDayOfWeek() == MONDAY and isSetDayOfWeek() == true.
        dayOfWeek = newDayOfWeek == null ? DAY_OF_WEEK_EDEFAULT : newDayOfWeek;
        final boolean oldDayOfWeekESet = dayOfWeekESet;
        dayOfWeekESet = true;
        // EMF builds the notification only when listeners need it, which avoids allocating one per
        // assignment when nobody is listening.
        if (eNotificationRequired()) {
            // The last argument is the is-set-change flag. It is true only when this call moves
            // the feature from unset to set; a repeat assignment passes false.
            eNotify(new ENotificationImpl(this, Notification.SET,
                    CronPackage.CRON_DAY_OF_WEEK__DAY_OF_WEEK, oldDayOfWeek,
                    dayOfWeek, !oldDayOfWeekESet));
        }
    }

    @Override
    public void unsetDayOfWeek() {
        // Both old values are read before the reset so the UNSET notification can carry them.
        final Day oldDayOfWeek = dayOfWeek;
        final boolean oldDayOfWeekESet = dayOfWeekESet;
        dayOfWeek = DAY_OF_WEEK_EDEFAULT;
        dayOfWeekESet = false;
        if (eNotificationRequired()) {
            // Here the is-set-change flag is the old ESet value. Unsetting an already unset
            // feature still notifies, but reports no change in set state.
            eNotify(new ENotificationImpl(this, Notification.UNSET,
                    CronPackage.CRON_DAY_OF_WEEK__DAY_OF_WEEK, oldDayOfWeek,
                    DAY_OF_WEEK_EDEFAULT, oldDayOfWeekESet));
        }
    }

    @Override
    public boolean isSetDayOfWeek() {
        // Reflects explicit assignment only, not whether the value differs from MONDAY.
        return dayOfWeekESet;
    }

    @Override
    public boolean isFifthDayOfMonth() {
        return fifthDayOfMonth;
    }

    @Override
    public void setFifthDayOfMonth(final boolean newFifthDayOfMonth) {
        final boolean oldFifthDayOfMonth = fifthDayOfMonth;
        // Any boolean is accepted. Assigning false, which equals the default, still makes
        // isSetFifthDayOfMonth true.
        fifthDayOfMonth = newFifthDayOfMonth;
        final boolean oldFifthDayOfMonthESet = fifthDayOfMonthESet;
        fifthDayOfMonthESet = true;
        if (eNotificationRequired()) {
            eNotify(new ENotificationImpl(this, Notification.SET,
                    CronPackage.CRON_DAY_OF_WEEK__FIFTH_DAY_OF_MONTH,
                    oldFifthDayOfMonth, fifthDayOfMonth,
                    !oldFifthDayOfMonthESet));
        }
    }

    @Override
    public void unsetFifthDayOfMonth() {
        final boolean oldFifthDayOfMonth = fifthDayOfMonth;
        final boolean oldFifthDayOfMonthESet = fifthDayOfMonthESet;
        // Resets to the false default and clears the flag in one step, so value and flag never
        // disagree after an unset.
        fifthDayOfMonth = FIFTH_DAY_OF_MONTH_EDEFAULT;
        fifthDayOfMonthESet = false;
        if (eNotificationRequired()) {
            eNotify(new ENotificationImpl(this, Notification.UNSET,
                    CronPackage.CRON_DAY_OF_WEEK__FIFTH_DAY_OF_MONTH,
                    oldFifthDayOfMonth, FIFTH_DAY_OF_MONTH_EDEFAULT,
                    oldFifthDayOfMonthESet));
        }
    }

    @Override
    public boolean isSetFifthDayOfMonth() {
        return fifthDayOfMonthESet;
    }

    @Override
    public boolean isFirstDayOfMonth() {
        return firstDayOfMonth;
    }

    @Override
    public void setFirstDayOfMonth(final boolean newFirstDayOfMonth) {
        final boolean oldFirstDayOfMonth = firstDayOfMonth;
        // Same sequence as the other boolean setters: store the value, mark it set, then notify
        // with !oldFirstDayOfMonthESet as the set-state change.
        firstDayOfMonth = newFirstDayOfMonth;
        final boolean oldFirstDayOfMonthESet = firstDayOfMonthESet;
        firstDayOfMonthESet = true;
        if (eNotificationRequired()) {
            eNotify(new ENotificationImpl(this, Notification.SET,
                    CronPackage.CRON_DAY_OF_WEEK__FIRST_DAY_OF_MONTH,
                    oldFirstDayOfMonth, firstDayOfMonth,
                    !oldFirstDayOfMonthESet));
        }
    }

    @Override
    public void unsetFirstDayOfMonth() {
        final boolean oldFirstDayOfMonth = firstDayOfMonth;
        final boolean oldFirstDayOfMonthESet = firstDayOfMonthESet;
        firstDayOfMonth = FIRST_DAY_OF_MONTH_EDEFAULT;
        firstDayOfMonthESet = false;
        if (eNotificationRequired()) {
            eNotify(new ENotificationImpl(this, Notification.UNSET,
                    CronPackage.CRON_DAY_OF_WEEK__FIRST_DAY_OF_MONTH,
                    oldFirstDayOfMonth, FIRST_DAY_OF_MONTH_EDEFAULT,
                    oldFirstDayOfMonthESet));
        }
    }

    @Override
    public boolean isSetFirstDayOfMonth() {
        return firstDayOfMonthESet;
    }

    @Override
    public boolean isFourthDayOfMonth() {
        return fourthDayOfMonth;
    }

    @Override
    public void setFourthDayOfMonth(final boolean newFourthDayOfMonth) {
        final boolean oldFourthDayOfMonth = fourthDayOfMonth;
        fourthDayOfMonth = newFourthDayOfMonth;
        final boolean oldFourthDayOfMonthESet = fourthDayOfMonthESet;
        fourthDayOfMonthESet = true;
        if (eNotificationRequired()) {
            eNotify(new ENotificationImpl(this, Notification.SET,
                    CronPackage.CRON_DAY_OF_WEEK__FOURTH_DAY_OF_MONTH,
                    oldFourthDayOfMonth, fourthDayOfMonth,
                    !oldFourthDayOfMonthESet));
        }
    }

    @Override
    public void unsetFourthDayOfMonth() {
        final boolean oldFourthDayOfMonth = fourthDayOfMonth;
        final boolean oldFourthDayOfMonthESet = fourthDayOfMonthESet;
        fourthDayOfMonth = FOURTH_DAY_OF_MONTH_EDEFAULT;
        fourthDayOfMonthESet = false;
        if (eNotificationRequired()) {
            eNotify(new ENotificationImpl(this, Notification.UNSET,
                    CronPackage.CRON_DAY_OF_WEEK__FOURTH_DAY_OF_MONTH,
                    oldFourthDayOfMonth, FOURTH_DAY_OF_MONTH_EDEFAULT,
                    oldFourthDayOfMonthESet));
        }
    }

    @Override
    public boolean isSetFourthDayOfMonth() {
        return fourthDayOfMonthESet;
    }

    @Override
    public String getId() {
        // Returns whatever is in the protected field. In this class that is always the null
        // default, because nothing here assigns it.
        return id;
    }

    @Override
    public boolean isSetId() {
        return idESet;
    }

    @Override
    public boolean isLastDayOfMonth() {
        return lastDayOfMonth;
    }

    @Override
    public void setLastDayOfMonth(final boolean newLastDayOfMonth) {
        final boolean oldLastDayOfMonth = lastDayOfMonth;
        // Independent of the other month-position flags. Nothing here stops lastDayOfMonth and,
        // say, firstDayOfMonth from both being true.
        lastDayOfMonth = newLastDayOfMonth;
        final boolean oldLastDayOfMonthESet = lastDayOfMonthESet;
        lastDayOfMonthESet = true;
        if (eNotificationRequired()) {
            eNotify(new ENotificationImpl(this, Notification.SET,
                    CronPackage.CRON_DAY_OF_WEEK__LAST_DAY_OF_MONTH,
                    oldLastDayOfMonth, lastDayOfMonth, !oldLastDayOfMonthESet));
        }
    }

    @Override
    public void unsetLastDayOfMonth() {
        final boolean oldLastDayOfMonth = lastDayOfMonth;
        final boolean oldLastDayOfMonthESet = lastDayOfMonthESet;
        lastDayOfMonth = LAST_DAY_OF_MONTH_EDEFAULT;
        lastDayOfMonthESet = false;
        if (eNotificationRequired()) {
            eNotify(new ENotificationImpl(this, Notification.UNSET,
                    CronPackage.CRON_DAY_OF_WEEK__LAST_DAY_OF_MONTH,
                    oldLastDayOfMonth, LAST_DAY_OF_MONTH_EDEFAULT,
                    oldLastDayOfMonthESet));
        }
    }

    @Override
    public boolean isSetLastDayOfMonth() {
        return lastDayOfMonthESet;
    }

    @Override
    public boolean isSecondDayOfMonth() {
        return secondDayOfMonth;
    }

    @Override
    public void setSecondDayOfMonth(final boolean newSecondDayOfMonth) {
        final boolean oldSecondDayOfMonth = secondDayOfMonth;
        // Setting this flag does not clear any other position flag; each feature keeps its own
        // value and ESet state.
        secondDayOfMonth = newSecondDayOfMonth;
        final boolean oldSecondDayOfMonthESet = secondDayOfMonthESet;
        secondDayOfMonthESet = true;
        if (eNotificationRequired()) {
            eNotify(new ENotificationImpl(this, Notification.SET,
                    CronPackage.CRON_DAY_OF_WEEK__SECOND_DAY_OF_MONTH,
                    oldSecondDayOfMonth, secondDayOfMonth,
                    !oldSecondDayOfMonthESet));
        }
    }

    @Override
    public void unsetSecondDayOfMonth() {
        final boolean oldSecondDayOfMonth = secondDayOfMonth;
        final boolean oldSecondDayOfMonthESet = secondDayOfMonthESet;
        secondDayOfMonth = SECOND_DAY_OF_MONTH_EDEFAULT;
        secondDayOfMonthESet = false;
        if (eNotificationRequired()) {
            eNotify(new ENotificationImpl(this, Notification.UNSET,
                    CronPackage.CRON_DAY_OF_WEEK__SECOND_DAY_OF_MONTH,
                    oldSecondDayOfMonth, SECOND_DAY_OF_MONTH_EDEFAULT,
                    oldSecondDayOfMonthESet));
        }
    }

    @Override
    public boolean isSetSecondDayOfMonth() {
        return secondDayOfMonthESet;
    }

    @Override
    public boolean isThirdDayOfMonth() {
        return thirdDayOfMonth;
    }

    @Override
    public void setThirdDayOfMonth(final boolean newThirdDayOfMonth) {
        final boolean oldThirdDayOfMonth = thirdDayOfMonth;
        // Like the other boolean setters, notification happens after both fields are updated, so a
        // listener reading the object sees the new state.
        thirdDayOfMonth = newThirdDayOfMonth;
        final boolean oldThirdDayOfMonthESet = thirdDayOfMonthESet;
        thirdDayOfMonthESet = true;
        if (eNotificationRequired()) {
            eNotify(new ENotificationImpl(this, Notification.SET,
                    CronPackage.CRON_DAY_OF_WEEK__THIRD_DAY_OF_MONTH,
                    oldThirdDayOfMonth, thirdDayOfMonth,
                    !oldThirdDayOfMonthESet));
        }
    }

    @Override
    public void unsetThirdDayOfMonth() {
        final boolean oldThirdDayOfMonth = thirdDayOfMonth;
        final boolean oldThirdDayOfMonthESet = thirdDayOfMonthESet;
        thirdDayOfMonth = THIRD_DAY_OF_MONTH_EDEFAULT;
        thirdDayOfMonthESet = false;
        if (eNotificationRequired()) {
            eNotify(new ENotificationImpl(this, Notification.UNSET,
                    CronPackage.CRON_DAY_OF_WEEK__THIRD_DAY_OF_MONTH,
                    oldThirdDayOfMonth, THIRD_DAY_OF_MONTH_EDEFAULT,
                    oldThirdDayOfMonthESet));
        }
    }

    @Override
    public boolean isSetThirdDayOfMonth() {
        return thirdDayOfMonthESet;
    }

    @Override
    public Object eGet(final int featureID, final boolean resolve,
            final boolean coreType) {
        // Boolean features come back autoboxed as Boolean. resolve and coreType matter only to the
        // superclass fallback for IDs not listed here.
        switch (featureID) {
        case CronPackage.CRON_DAY_OF_WEEK__DAY_OF_WEEK:
            return getDayOfWeek();
        case CronPackage.CRON_DAY_OF_WEEK__FIFTH_DAY_OF_MONTH:
            return isFifthDayOfMonth();
        case CronPackage.CRON_DAY_OF_WEEK__FIRST_DAY_OF_MONTH:
            return isFirstDayOfMonth();
        case CronPackage.CRON_DAY_OF_WEEK__FOURTH_DAY_OF_MONTH:
            return isFourthDayOfMonth();
        // id can be read reflectively here, and is also listed in eIsSet, though eSet and eUnset
        // have no case for it.
        case CronPackage.CRON_DAY_OF_WEEK__ID:
            return getId();
        case CronPackage.CRON_DAY_OF_WEEK__LAST_DAY_OF_MONTH:
            return isLastDayOfMonth();
        case CronPackage.CRON_DAY_OF_WEEK__SECOND_DAY_OF_MONTH:
            return isSecondDayOfMonth();
        case CronPackage.CRON_DAY_OF_WEEK__THIRD_DAY_OF_MONTH:
            return isThirdDayOfMonth();
        }
        // IDs not handled by this class go to the EObjectImpl implementation.
        return super.eGet(featureID, resolve, coreType);
    }

    @Override
    public void eSet(final int featureID, final Object newValue) {
        // Each case casts newValue to the feature's type. A value of the wrong class throws
        // ClassCastException, and a null Boolean throws NullPointerException when auto-unboxed.
        switch (featureID) {
        case CronPackage.CRON_DAY_OF_WEEK__DAY_OF_WEEK:
            // A null here reaches setDayOfWeek, which stores MONDAY and marks the feature set.
            setDayOfWeek((Day) newValue);
            return;
        case CronPackage.CRON_DAY_OF_WEEK__FIFTH_DAY_OF_MONTH:
            setFifthDayOfMonth((Boolean) newValue);
            return;
        case CronPackage.CRON_DAY_OF_WEEK__FIRST_DAY_OF_MONTH:
            setFirstDayOfMonth((Boolean) newValue);
            return;
        case CronPackage.CRON_DAY_OF_WEEK__FOURTH_DAY_OF_MONTH:
            setFourthDayOfMonth((Boolean) newValue);
            return;
        case CronPackage.CRON_DAY_OF_WEEK__LAST_DAY_OF_MONTH:
            setLastDayOfMonth((Boolean) newValue);
            return;
        case CronPackage.CRON_DAY_OF_WEEK__SECOND_DAY_OF_MONTH:
            setSecondDayOfMonth((Boolean) newValue);
            return;
        case CronPackage.CRON_DAY_OF_WEEK__THIRD_DAY_OF_MONTH:
            setThirdDayOfMonth((Boolean) newValue);
            return;
        }
        // The id feature and any unknown ID fall through to the superclass handling.
        super.eSet(featureID, newValue);
    }

    @Override
    public void eUnset(final int featureID) {
        // Delegates to the typed unsetters so that reflective and direct callers get the same
        // reset, flag change and notification.
        switch (featureID) {
        case CronPackage.CRON_DAY_OF_WEEK__DAY_OF_WEEK:
            unsetDayOfWeek();
            return;
        case CronPackage.CRON_DAY_OF_WEEK__FIFTH_DAY_OF_MONTH:
            unsetFifthDayOfMonth();
            return;
        case CronPackage.CRON_DAY_OF_WEEK__FIRST_DAY_OF_MONTH:
            unsetFirstDayOfMonth();
            return;
        case CronPackage.CRON_DAY_OF_WEEK__FOURTH_DAY_OF_MONTH:
            unsetFourthDayOfMonth();
            return;
        case CronPackage.CRON_DAY_OF_WEEK__LAST_DAY_OF_MONTH:
            unsetLastDayOfMonth();
            return;
        case CronPackage.CRON_DAY_OF_WEEK__SECOND_DAY_OF_MONTH:
            unsetSecondDayOfMonth();
            return;
        case CronPackage.CRON_DAY_OF_WEEK__THIRD_DAY_OF_MONTH:
            unsetThirdDayOfMonth();
            return;
        }
        // As in eSet, id has no case and falls to the superclass.
        super.eUnset(featureID);
    }

    @Override
    public boolean eIsSet(final int featureID) {
        // Answers from the ESet flags, not by comparing values with defaults. A feature explicitly
        // set to its default therefore reports true.
        switch (featureID) {
        case CronPackage.CRON_DAY_OF_WEEK__DAY_OF_WEEK:
            return isSetDayOfWeek();
        case CronPackage.CRON_DAY_OF_WEEK__FIFTH_DAY_OF_MONTH:
            return isSetFifthDayOfMonth();
        case CronPackage.CRON_DAY_OF_WEEK__FIRST_DAY_OF_MONTH:
            return isSetFirstDayOfMonth();
        case CronPackage.CRON_DAY_OF_WEEK__FOURTH_DAY_OF_MONTH:
            return isSetFourthDayOfMonth();
        case CronPackage.CRON_DAY_OF_WEEK__ID:
            return isSetId();
        case CronPackage.CRON_DAY_OF_WEEK__LAST_DAY_OF_MONTH:
            return isSetLastDayOfMonth();
        case CronPackage.CRON_DAY_OF_WEEK__SECOND_DAY_OF_MONTH:
            return isSetSecondDayOfMonth();
        case CronPackage.CRON_DAY_OF_WEEK__THIRD_DAY_OF_MONTH:
            return isSetThirdDayOfMonth();
        }
        return super.eIsSet(featureID);
    }

    @Override
    public String toString() {
        // A proxy object prints only the superclass form, without feature values.
        if (eIsProxy()) {
            return super.toString();
        }

        // Starts from the superclass string and then appends each feature in a fixed order.
        final StringBuffer result = new StringBuffer(super.toString());
        result.append(" (dayOfWeek: ");
        // Chooses between the value and <unset> by the flag. For example, a fresh object prints
        // dayOfWeek: <unset>, not MONDAY, even though the field holds MONDAY.
        if (dayOfWeekESet) {
            result.append(dayOfWeek);
        } else {
            result.append("<unset>");
        }
        result.append(", fifthDayOfMonth: ");
        if (fifthDayOfMonthESet) {
            result.append(fifthDayOfMonth);
        } else {
            result.append("<unset>");
        }
        result.append(", firstDayOfMonth: ");
        if (firstDayOfMonthESet) {
            result.append(firstDayOfMonth);
        } else {
            result.append("<unset>");
        }
        result.append(", fourthDayOfMonth: ");
        if (fourthDayOfMonthESet) {
            result.append(fourthDayOfMonth);
        } else {
            result.append("<unset>");
        }
        result.append(", id: ");
        // Unless a subclass sets the protected fields, this always prints id: <unset>, because
        // idESet stays false.
        if (idESet) {
            result.append(id);
        } else {
            result.append("<unset>");
        }
        result.append(", lastDayOfMonth: ");
        if (lastDayOfMonthESet) {
            result.append(lastDayOfMonth);
        } else {
            result.append("<unset>");
        }
        result.append(", secondDayOfMonth: ");
        if (secondDayOfMonthESet) {
            result.append(secondDayOfMonth);
        } else {
            result.append("<unset>");
        }
        result.append(", thirdDayOfMonth: ");
        if (thirdDayOfMonthESet) {
            result.append(thirdDayOfMonth);
        } else {
            result.append("<unset>");
        }
        // Closes the parenthesised feature list opened by " (dayOfWeek: ".
        result.append(')');
        return result.toString();
    }

} //CronDayOfWeekImpl
