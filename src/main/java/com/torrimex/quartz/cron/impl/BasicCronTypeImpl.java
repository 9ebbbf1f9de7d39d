/*
 * EMF implementation of a basic cron field holding end, every, id, mode, other, start and a list
 * of integer values. Each unsettable single value is paired with an ESet flag, so a feature's
 * value and whether it was ever given are tracked separately. Setters save the old value and flag,
 * store the new value, raise the flag and send a notification only when listeners are attached.
 * The reflective eGet, eSet, eUnset and eIsSet methods dispatch on CronPackage feature IDs to the
 * typed accessors and pass unknown IDs to EObjectImpl.
 */
package com.torrimex.quartz.cron.impl;

import com.torrimex.quartz.cron.BasicCronType;
import com.torrimex.quartz.cron.BasicCronTypeMode;
import com.torrimex.quartz.cron.CronPackage;

import java.util.Collection;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;
import org.eclipse.emf.ecore.util.EDataTypeUniqueEList;
import org.eclipse.emf.ecore.util.InternalEList;

public class BasicCronTypeImpl extends EObjectImpl implements BasicCronType {

    /**
     * Default that unsetEnd restores; because 0 is also a valid end, only endESet shows whether
     * end was given.
     */
    protected static final int END_EDEFAULT = 0;

    protected int end = END_EDEFAULT;

    protected boolean endESet;

    protected static final int EVERY_EDEFAULT = 0;

    protected int every = EVERY_EDEFAULT;

    protected boolean everyESet;

    protected static final String ID_EDEFAULT = null;

    protected String id = ID_EDEFAULT;

    protected boolean idESet;

    /**
     * Mode starts at EVERY and returns to it on unset; setMode(null) also stores EVERY but marks
     * mode as set.
     */
    protected static final BasicCronTypeMode MODE_EDEFAULT = BasicCronTypeMode.EVERY;

    protected BasicCronTypeMode mode = MODE_EDEFAULT;

    protected boolean modeESet;

    /**
     * other has no ESet flag; whether it is set is judged by comparing it with this null default,
     * as eIsSet does.
     */
    protected static final String OTHER_EDEFAULT = null;

    protected String other = OTHER_EDEFAULT;

    protected static final int START_EDEFAULT = 0;

    protected int start = START_EDEFAULT;

    protected boolean startESet;

    /**
     * Stays null until getListValues first runs; isSetListValues, unsetListValues and toString all
     * handle the null case.
     */
    protected EList<Integer> listValues;

    /**
     * All fields start at their defaults with every ESet flag false.
     */
    protected BasicCronTypeImpl() {
        super();
    }

    /**
     * Binds this object to the BASIC_CRON_TYPE metaclass, which the reflective feature IDs refer
     * to.
     */
    @Override
    protected EClass eStaticClass() {
        return CronPackage.Literals.BASIC_CRON_TYPE;
    }

    @Override
    public int getEnd() {
        return end;
    }

    /**
     * Marks end as set even when the value equals the default, so setEnd(0) makes isSetEnd true.
     */
    @Override
    public void setEnd(int newEnd) {
        int oldEnd = end;
        end = newEnd;
        // The old flag is read before being overwritten so the notification's last argument,
        // isSetChange, is true only when end was unset before this call.
        boolean oldEndESet = endESet;
        endESet = true;
        // Notifications are built only when adapters listen, so objects without listeners skip
        // that allocation.
        if (eNotificationRequired()) {
            eNotify(new ENotificationImpl(this, Notification.SET, CronPackage.BASIC_CRON_TYPE__END, oldEnd, end,
                    !oldEndESet));
        }
    }

    /**
     * Restores 0 and clears the flag; after setEnd(5), unsetEnd notifies old 5, new 0, with
     * isSetChange true because end had been set.
     */
    @Override
    public void unsetEnd() {
        int oldEnd = end;
        boolean oldEndESet = endESet;
        end = END_EDEFAULT;
        endESet = false;
        if (eNotificationRequired()) {
            eNotify(new ENotificationImpl(this, Notification.UNSET, CronPackage.BASIC_CRON_TYPE__END, oldEnd,
                    END_EDEFAULT, oldEndESet));
        }
    }

    @Override
    public boolean isSetEnd() {
        return endESet;
    }

    @Override
    public int getEvery() {
        return every;
    }

    /**
     * Same pattern as setEnd: the value is stored, everyESet is raised, and the notification
     * reports an is-set change when every was unset before.
     */
    @Override
    public void setEvery(int newEvery) {
        int oldEvery = every;
        every = newEvery;
        boolean oldEveryESet = everyESet;
        everyESet = true;
        if (eNotificationRequired()) {
            eNotify(new ENotificationImpl(this, Notification.SET, CronPackage.BASIC_CRON_TYPE__EVERY, oldEvery, every,
                    !oldEveryESet));
        }
    }

    /**
     * Resets every to 0 and clears its flag; the notification's last argument is the previous
     * flag, so unsetting an already unset value reports no is-set change.
     */
    @Override
    public void unsetEvery() {
        int oldEvery = every;
        boolean oldEveryESet = everyESet;
        every = EVERY_EDEFAULT;
        everyESet = false;
        if (eNotificationRequired()) {
            eNotify(new ENotificationImpl(this, Notification.UNSET, CronPackage.BASIC_CRON_TYPE__EVERY, oldEvery,
                    EVERY_EDEFAULT, oldEveryESet));
        }
    }

    @Override
    public boolean isSetEvery() {
        return everyESet;
    }

    /**
     * Read-only through this class; eGet and eIsSet report it, and its flag is printed by
     * toString.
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
    public BasicCronTypeMode getMode() {
        return mode;
    }

    /**
     * A null argument stores MODE_EDEFAULT, so mode is never null; setMode(null) still leaves
     * isSetMode true, unlike unsetMode.
     */
    @Override
    public void setMode(BasicCronTypeMode newMode) {
        BasicCronTypeMode oldMode = mode;
        mode = newMode == null ? MODE_EDEFAULT : newMode;
        boolean oldModeESet = modeESet;
        modeESet = true;
        if (eNotificationRequired()) {
            eNotify(new ENotificationImpl(this, Notification.SET, CronPackage.BASIC_CRON_TYPE__MODE, oldMode, mode,
                    !oldModeESet));
        }
    }

    /**
     * Returns mode to EVERY and clears the flag; the notification carries the previous flag as its
     * is-set change.
     */
    @Override
    public void unsetMode() {
        BasicCronTypeMode oldMode = mode;
        boolean oldModeESet = modeESet;
        mode = MODE_EDEFAULT;
        modeESet = false;
        if (eNotificationRequired()) {
            eNotify(new ENotificationImpl(this, Notification.UNSET, CronPackage.BASIC_CRON_TYPE__MODE, oldMode,
                    MODE_EDEFAULT, oldModeESet));
        }
    }

    @Override
    public boolean isSetMode() {
        return modeESet;
    }

    @Override
    public String getOther() {
        return other;
    }

    /**
     * With no flag, setOther(null) makes eIsSet report unset, while any non-null string, even an
     * empty one, counts as set; the notification carries no is-set change.
     */
    @Override
    public void setOther(String newOther) {
        String oldOther = other;
        other = newOther;
        if (eNotificationRequired()) {
            eNotify(new ENotificationImpl(this, Notification.SET, CronPackage.BASIC_CRON_TYPE__OTHER, oldOther, other));
        }
    }

    @Override
    public int getStart() {
        return start;
    }

    /**
     * Same pattern as setEnd: start is marked set even when given 0, and the notification reports
     * whether start was unset before.
     */
    @Override
    public void setStart(int newStart) {
        int oldStart = start;
        start = newStart;
        boolean oldStartESet = startESet;
        startESet = true;
        if (eNotificationRequired()) {
            eNotify(new ENotificationImpl(this, Notification.SET, CronPackage.BASIC_CRON_TYPE__START, oldStart, start,
                    !oldStartESet));
        }
    }

    /**
     * Restores start to 0 and clears startESet, notifying with the previous flag.
     */
    @Override
    public void unsetStart() {
        int oldStart = start;
        boolean oldStartESet = startESet;
        start = START_EDEFAULT;
        startESet = false;
        if (eNotificationRequired()) {
            eNotify(new ENotificationImpl(this, Notification.UNSET, CronPackage.BASIC_CRON_TYPE__START, oldStart,
                    START_EDEFAULT, oldStartESet));
        }
    }

    @Override
    public boolean isSetStart() {
        return startESet;
    }

    /**
     * Lazily creates an unsettable unique Integer list tied to this object and feature, so changes
     * notify listeners and a duplicate is not added; adding 5 twice leaves one 5. The list counts
     * as set only after it is changed, not merely by being created here.
     */
    @Override
    public EList<Integer> getListValues() {
        if (listValues == null) {
            listValues = new EDataTypeUniqueEList.Unsettable<Integer>(Integer.class, this,
                    CronPackage.BASIC_CRON_TYPE__LIST_VALUES);
        }
        return listValues;
    }

    /**
     * Does nothing when the list was never created; otherwise clears it and resets its is-set flag
     * through the Unsettable interface.
     */
    @Override
    public void unsetListValues() {
        if (listValues != null) {
            ((InternalEList.Unsettable<?>) listValues).unset();
        }
    }

    /**
     * A list never created counts as unset, so calling this never allocates one.
     */
    @Override
    public boolean isSetListValues() {
        if (listValues != null) {
            return ((InternalEList.Unsettable<?>) listValues).isSet();
        }
        return false;
    }

    /**
     * Reflective getter used by generic EMF code; int results are boxed, and asking for
     * LIST_VALUES creates the list if needed.
     */
    @Override
    public Object eGet(int featureID, boolean resolve, boolean coreType) {
        switch (featureID) {
        case CronPackage.BASIC_CRON_TYPE__END:
            return getEnd();
        case CronPackage.BASIC_CRON_TYPE__EVERY:
            return getEvery();
        case CronPackage.BASIC_CRON_TYPE__ID:
            return getId();
        case CronPackage.BASIC_CRON_TYPE__MODE:
            return getMode();
        case CronPackage.BASIC_CRON_TYPE__OTHER:
            return getOther();
        case CronPackage.BASIC_CRON_TYPE__START:
            return getStart();
        case CronPackage.BASIC_CRON_TYPE__LIST_VALUES:
            return getListValues();
        }
        return super.eGet(featureID, resolve, coreType);
    }

    /**
     * Reflective setter: the Integer casts unbox, so a null value for END, EVERY or START throws
     * NullPointerException, and a value of the wrong type throws ClassCastException.
     */
    @SuppressWarnings("unchecked")
    @Override
    public void eSet(int featureID, Object newValue) {
        switch (featureID) {
        case CronPackage.BASIC_CRON_TYPE__END:
            setEnd((Integer) newValue);
            return;
        case CronPackage.BASIC_CRON_TYPE__EVERY:
            setEvery((Integer) newValue);
            return;
        case CronPackage.BASIC_CRON_TYPE__MODE:
            setMode((BasicCronTypeMode) newValue);
            return;
        case CronPackage.BASIC_CRON_TYPE__OTHER:
            setOther((String) newValue);
            return;
        case CronPackage.BASIC_CRON_TYPE__START:
            setStart((Integer) newValue);
            return;
        // Replaces the whole list by clearing it and then adding everything in newValue, so
        // duplicates in newValue are kept once, e.g. [3, 3, 7] stores [3, 7].
        case CronPackage.BASIC_CRON_TYPE__LIST_VALUES:
            getListValues().clear();
            getListValues().addAll((Collection<? extends Integer>) newValue);
            return;
        }
        super.eSet(featureID, newValue);
    }

    @Override
    public void eUnset(int featureID) {
        switch (featureID) {
        case CronPackage.BASIC_CRON_TYPE__END:
            unsetEnd();
            return;
        case CronPackage.BASIC_CRON_TYPE__EVERY:
            unsetEvery();
            return;
        case CronPackage.BASIC_CRON_TYPE__MODE:
            unsetMode();
            return;
        case CronPackage.BASIC_CRON_TYPE__OTHER:
            // other has no unset method, so eUnset restores the null default through the setter.
            setOther(OTHER_EDEFAULT);
            return;
        case CronPackage.BASIC_CRON_TYPE__START:
            unsetStart();
            return;
        case CronPackage.BASIC_CRON_TYPE__LIST_VALUES:
            unsetListValues();
            return;
        }
        super.eUnset(featureID);
    }

    @Override
    public boolean eIsSet(int featureID) {
        switch (featureID) {
        case CronPackage.BASIC_CRON_TYPE__END:
            return isSetEnd();
        case CronPackage.BASIC_CRON_TYPE__EVERY:
            return isSetEvery();
        case CronPackage.BASIC_CRON_TYPE__ID:
            return isSetId();
        case CronPackage.BASIC_CRON_TYPE__MODE:
            return isSetMode();
        case CronPackage.BASIC_CRON_TYPE__OTHER:
            // OTHER_EDEFAULT is null, so this reduces to other != null.
            return OTHER_EDEFAULT == null ? other != null : !OTHER_EDEFAULT.equals(other);
        case CronPackage.BASIC_CRON_TYPE__START:
            return isSetStart();
        case CronPackage.BASIC_CRON_TYPE__LIST_VALUES:
            return isSetListValues();
        }
        return super.eIsSet(featureID);
    }

    /**
     * A proxy prints only the superclass form. Otherwise each feature is appended, and flagged
     * features whose flag is false show <unset>, giving e.g. " (end: 5, every: <unset>, ...".
     */
    @Override
    public String toString() {
        if (eIsProxy())
            return super.toString();

        StringBuilder result = new StringBuilder(super.toString());
        result.append(" (end: ");
        if (endESet)
            result.append(end);
        else
            result.append("<unset>");
        result.append(", every: ");
        if (everyESet)
            result.append(every);
        else
            result.append("<unset>");
        result.append(", id: ");
        if (idESet)
            result.append(id);
        else
            result.append("<unset>");
        result.append(", mode: ");
        if (modeESet)
            result.append(mode);
        else
            result.append("<unset>");
        result.append(", other: ");
        // other has no flag, so a null value prints as the text null.
        result.append(other);
        result.append(", start: ");
        if (startESet)
            result.append(start);
        else
            result.append("<unset>");
        result.append(", listValues: ");
        // Prints null when the list was never created, otherwise the list's own form such as [1,
        // 5].
        result.append(listValues);
        result.append(')');
        return result.toString();
    }

}
