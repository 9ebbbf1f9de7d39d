/*
 * Holds the four attributes of a map clause (an expression string, an enable flag, a join location
 * and a message) and exposes them through typed accessors and through the reflective eGet, eSet,
 * eUnset and eIsSet switches keyed by MapPackage feature IDs. Each setter stores the new value and
 * then, only when listeners are attached, sends an ENotificationImpl carrying the old and new
 * values. Enable and location also keep an explicit set flag, so they can be unset back to their
 * defaults (true and JoinLocation.SRC) and report whether they are set separately from their
 * value. Reflective calls for any other feature ID go to MapModelItemImpl.
 */
package com.zenriza.map.impl;

import com.zenriza.map.Clause;
import com.zenriza.map.JoinLocation;
import com.zenriza.map.MapPackage;
import com.zenriza.map.ref.RClause;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.ENotificationImpl;

/**
 * An implementation of the model object '<em><b>Clause</b></em>'.
 *
 * <p>The following features are implemented:
 *
 * <ul>
 *   <li>{@link com.zenriza.map.impl.ClauseImpl#getExpression <em>Expression</em>}
 *   <li>{@link com.zenriza.map.impl.ClauseImpl#isEnable <em>Enable</em>}
 *   <li>{@link com.zenriza.map.impl.ClauseImpl#getLocation <em>Location</em>}
 *   <li>{@link com.zenriza.map.impl.ClauseImpl#getMessage <em>Message</em>}
 * </ul>
 */
public abstract class ClauseImpl extends MapModelItemImpl implements Clause {
    /**
     * The default value of the '{@link #getExpression() <em>Expression</em>}' attribute.
     *
     * @see #getExpression()
     */
    protected static final String EXPRESSION_EDEFAULT = null;

    /**
     * The cached value of the '{@link #getExpression() <em>Expression</em>}' attribute.
     *
     * @see #getExpression()
     */
    protected String expression = EXPRESSION_EDEFAULT;

    /**
     * The default value of the '{@link #isEnable() <em>Enable</em>}' attribute.
     *
     * @see #isEnable()
     */
    protected static final boolean ENABLE_EDEFAULT = true;

    /**
     * The cached value of the '{@link #isEnable() <em>Enable</em>}' attribute.
     *
     * @see #isEnable()
     */
    protected boolean enable = ENABLE_EDEFAULT;

    /**
     * This is true if the Enable attribute has been set.
     */
    protected boolean enableESet;

    /**
     * The default value of the '{@link #getLocation() <em>Location</em>}' attribute.
     *
     * @see #getLocation()
     */
    protected static final JoinLocation LOCATION_EDEFAULT = JoinLocation.SRC;

    /**
     * The cached value of the '{@link #getLocation() <em>Location</em>}' attribute.
     *
     * @see #getLocation()
     */
    protected JoinLocation location = LOCATION_EDEFAULT;

    /**
     * This is true if the Location attribute has been set.
     */
    protected boolean locationESet;

    /**
     * The default value of the '{@link #getMessage() <em>Message</em>}' attribute.
     *
     * @see #getMessage()
     */
    protected static final String MESSAGE_EDEFAULT = null;

    /**
     * The cached value of the '{@link #getMessage() <em>Message</em>}' attribute.
     *
     * @see #getMessage()
     */
    protected String message = MESSAGE_EDEFAULT;

    /**
     * Protected on an abstract class, so instances only come from subclasses; a new object starts
     * with every field at its EDEFAULT value and both set flags false.
     */
    protected ClauseImpl() {
        super();
    }

    @Override
    protected EClass eStaticClass() {
        // The CLAUSE metaclass is the one whose feature IDs the reflective switches below test
        // against.
        return MapPackage.Literals.CLAUSE;
    }

    @Override
    public String getExpression() {
        return expression;
    }

    @Override
    public void setExpression(String newExpression) {
        // The old value is captured before assignment so the notification can report the change;
        // there is no equality check, so assigning the same string again still notifies.
        String oldExpression = expression;
        expression = newExpression;
        // Notifications are built only when adapters are listening; otherwise the assignment
        // happens silently.
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, MapPackage.CLAUSE__EXPRESSION, oldExpression, expression));
    }

    @Override
    public boolean isEnable() {
        return enable;
    }

    @Override
    public void setEnable(boolean newEnable) {
        boolean oldEnable = enable;
        enable = newEnable;
        // The previous set flag feeds the last notification argument: it is true only when this
        // call moves enable from unset to set. For example, the first setEnable(false) on a new
        // clause sends old true, new false, set-change true; a second setEnable(true) sends
        // set-change false.
        boolean oldEnableESet = enableESet;
        enableESet = true;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, MapPackage.CLAUSE__ENABLE, oldEnable, enable, !oldEnableESet));
    }

    @Override
    public void unsetEnable() {
        // Resets the value to ENABLE_EDEFAULT (true) and clears the flag; the UNSET notification's
        // set-change argument is the old flag, so unsetting an already unset clause still notifies
        // but reports no set-state change.
        boolean oldEnable = enable;
        boolean oldEnableESet = enableESet;
        enable = ENABLE_EDEFAULT;
        enableESet = false;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.UNSET, MapPackage.CLAUSE__ENABLE, oldEnable, ENABLE_EDEFAULT, oldEnableESet));
    }

    @Override
    public boolean isSetEnable() {
        // Reports the flag, not the value: after setEnable(true) the value equals the default, yet
        // this returns true until unsetEnable is called.
        return enableESet;
    }

    @Override
    public JoinLocation getLocation() {
        return location;
    }

    @Override
    public void setLocation(JoinLocation newLocation) {
        JoinLocation oldLocation = location;
        // A null argument is replaced by LOCATION_EDEFAULT, so this setter never stores null;
        // setLocation(null) still marks location as set, and the notification shows SRC as the new
        // value.
        location = newLocation == null ? LOCATION_EDEFAULT : newLocation;
        boolean oldLocationESet = locationESet;
        locationESet = true;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, MapPackage.CLAUSE__LOCATION, oldLocation, location, !oldLocationESet));
    }

    @Override
    public void unsetLocation() {
        JoinLocation oldLocation = location;
        boolean oldLocationESet = locationESet;
        // Mirrors unsetEnable: the value goes back to SRC and the flag is cleared, with the old
        // flag reported as the set-change.
        location = LOCATION_EDEFAULT;
        locationESet = false;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.UNSET, MapPackage.CLAUSE__LOCATION, oldLocation, LOCATION_EDEFAULT, oldLocationESet));
    }

    @Override
    public boolean isSetLocation() {
        return locationESet;
    }

    @Override
    public String getMessage() {
        return message;
    }

    @Override
    public void setMessage(String newMessage) {
        String oldMessage = message;
        message = newMessage;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, MapPackage.CLAUSE__MESSAGE, oldMessage, message));
    }

    @Override
    public RClause getMapReference() {
        throw new UnsupportedOperationException();
    }

    @Override
    public String getMetaTypeName() {
        throw new UnsupportedOperationException();
    }

    @Override
    public Object eGet(int featureID, boolean resolve, boolean coreType) {
        // isEnable is autoboxed to a Boolean here; resolve and coreType have no effect on these
        // four plain attributes.
        switch (featureID) {
            case MapPackage.CLAUSE__EXPRESSION:
                return getExpression();
            case MapPackage.CLAUSE__ENABLE:
                return isEnable();
            case MapPackage.CLAUSE__LOCATION:
                return getLocation();
            case MapPackage.CLAUSE__MESSAGE:
                return getMessage();
        }
        return super.eGet(featureID, resolve, coreType);
    }

    @Override
    public void eSet(int featureID, Object newValue) {
        switch (featureID) {
            case MapPackage.CLAUSE__EXPRESSION:
                setExpression((String) newValue);
                return;
            case MapPackage.CLAUSE__ENABLE:
                // The value is unboxed to boolean, so it must be a non-null Boolean.
                setEnable((Boolean) newValue);
                return;
            case MapPackage.CLAUSE__LOCATION:
                setLocation((JoinLocation) newValue);
                return;
            case MapPackage.CLAUSE__MESSAGE:
                setMessage((String) newValue);
                return;
        }
        super.eSet(featureID, newValue);
    }

    @Override
    public void eUnset(int featureID) {
        switch (featureID) {
            case MapPackage.CLAUSE__EXPRESSION:
                // Expression and message have no set flag, so unsetting them just assigns the null
                // default through the setter, which sends a SET notification rather than UNSET.
                setExpression(EXPRESSION_EDEFAULT);
                return;
            case MapPackage.CLAUSE__ENABLE:
                unsetEnable();
                return;
            case MapPackage.CLAUSE__LOCATION:
                unsetLocation();
                return;
            case MapPackage.CLAUSE__MESSAGE:
                setMessage(MESSAGE_EDEFAULT);
                return;
        }
        super.eUnset(featureID);
    }

    @Override
    public boolean eIsSet(int featureID) {
        switch (featureID) {
            case MapPackage.CLAUSE__EXPRESSION:
                // With a null default the first branch applies: expression counts as set exactly
                // when it is non-null.
                return EXPRESSION_EDEFAULT == null ? expression != null : !EXPRESSION_EDEFAULT.equals(expression);
            case MapPackage.CLAUSE__ENABLE:
                // Enable and location answer from their flags instead of comparing the value with
                // the default.
                return isSetEnable();
            case MapPackage.CLAUSE__LOCATION:
                return isSetLocation();
            case MapPackage.CLAUSE__MESSAGE:
                return MESSAGE_EDEFAULT == null ? message != null : !MESSAGE_EDEFAULT
                        .equals(message);
        }
        return super.eIsSet(featureID);
    }

    @Override
    public String toString() {
        // A proxy prints only the superclass form, without attribute values.
        if (eIsProxy())
            return super.toString();

        StringBuilder result = new StringBuilder(super.toString());
        result.append(" (expression: ");
        result.append(expression);
        result.append(", enable: ");
        // An unset enable or location prints "<unset>" even though the field holds its default, so
        // a new clause shows "enable: <unset>, location: <unset>" rather than true and SRC.
        if (enableESet)
            result.append(enable);
        else
            result.append("<unset>");
        result.append(", location: ");
        if (locationESet)
            result.append(location);
        else
            result.append("<unset>");
        result.append(", message: ");
        result.append(message);
        result.append(')');
        return result.toString();
    }

} // ClauseImpl
