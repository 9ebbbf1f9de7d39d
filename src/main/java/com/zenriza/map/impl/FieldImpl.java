/*
 * Implements a mapping-model field as an EMF object: a set of scalar attributes, a contained list
 * of expressions, a two-way list of SetDescriptor objects, a parent field, and a reference to any
 * other model object. Most attributes are unsettable, so each value is paired with a flag that
 * records whether it was set explicitly. Each mutator fires an ENotificationImpl only when
 * eNotificationRequired() is true. The reflective eGet, eSet, eUnset and eIsSet methods switch on
 * the MapPackage feature ID and call the typed accessors. Any feature ID not matched here falls
 * through to MapModelItemImpl.
 */
package com.zenriza.map.impl;

import com.zenriza.map.Expression;
import com.zenriza.map.Field;
import com.zenriza.map.IExpression;
import com.zenriza.map.ILogicalField;
import com.zenriza.map.MapPackage;
import com.zenriza.map.RejectNullValueType;
import com.zenriza.map.SetDescriptor;
import com.zenriza.map.ViewChildrenPolicy;
import com.zenriza.map.ref.RField;

import java.util.Collection;
import java.util.List;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.util.EObjectContainmentEList;
import org.eclipse.emf.ecore.util.EObjectWithInverseEList;
import org.eclipse.emf.ecore.util.InternalEList;

/**
 * For every unsettable attribute, the pair "value, ESet flag" is the true state. After unsetX()
 * the value goes back to its EDEFAULT and the flag turns false, so an explicit false or 0 can be
 * told apart from a value that was never given.
 */
@SuppressWarnings("PMD.GodClass") 
public class FieldImpl extends MapModelItemImpl implements Field{

    /**
     * A new instance has every attribute at its EDEFAULT, every ESet flag false, both lists null
     * and both references null.
     */
    @SuppressWarnings("PMD.BooleanGetMethodName")
    protected FieldImpl() { super(); }

    @Override
    protected EClass eStaticClass() {
        return MapPackage.Literals.FIELD;
    }

    /**
     * Created lazily by getExpression(). eIsSet reads the field directly, so asking whether the
     * list is set never creates it.
     */
    protected EList<Expression> expression;
    /**
     * Created lazily by getHierarchy(). Each element's SET_DESCRIPTOR__FIELD feature is kept in
     * step with this list.
     */
    protected EList<SetDescriptor> hierarchy;
    protected static final boolean ENABLE_EDEFAULT = false;
    /**
     * Starts false. Because enableESet is separate, a field explicitly set to false still reports
     * isSetEnable() true.
     */
    protected boolean enable = ENABLE_EDEFAULT;
    protected boolean enableESet;
    protected static final boolean EXPAND_EDEFAULT = false;
    protected boolean expand = EXPAND_EDEFAULT;
    protected boolean expandESet;
    protected static final int FLAG_EDEFAULT = 0;
    protected int flag = FLAG_EDEFAULT;
    /**
     * flag defaults to 0. The ESet flag lets a deliberate 0 be kept apart from "never set".
     */
    protected boolean flagESet;
    protected static final String FULL_ALIAS_EDEFAULT = null;
    /**
     * fullAlias has no ESet flag, so whether it is "set" is judged only by being non-null (see
     * eIsSet).
     */
    protected String fullAlias = FULL_ALIAS_EDEFAULT;
    protected static final boolean INSERT_EDEFAULT = false;
    protected boolean insert = INSERT_EDEFAULT;
    protected boolean insertESet;
    protected static final boolean IN_VIEW_EDEFAULT = true;
    /**
     * inView is the only boolean here whose default is true, so unsetInView() turns it back to
     * true, not false.
     */
    protected boolean inView = IN_VIEW_EDEFAULT;
    protected boolean inViewESet;
    protected static final String NAME_EDEFAULT = null;
    protected String name = NAME_EDEFAULT;
    /**
     * A plain non-containment reference with no inverse. Changing it neither tells the old parent
     * nor the new one.
     */
    protected Field parent;
    /**
     * A non-containment reference that may hold an unresolved proxy until getRef() resolves it.
     */
    protected EObject ref;
    protected static final RejectNullValueType REJECT_NULL_VALUE_EDEFAULT = RejectNullValueType.DEFAULT;
    /**
     * Starts as RejectNullValueType.DEFAULT. The setter maps null to this same constant, so the
     * field itself is never null.
     */
    protected RejectNullValueType rejectNullValue = REJECT_NULL_VALUE_EDEFAULT;
    protected boolean rejectNullValueESet;
    protected static final boolean UPDATE_EDEFAULT = false;
    protected boolean update = UPDATE_EDEFAULT;
    protected boolean updateESet;
    protected static final boolean UPDATE_KEY_EDEFAULT = false;
    protected boolean updateKey = UPDATE_KEY_EDEFAULT;
    protected boolean updateKeyESet;
    protected static final ViewChildrenPolicy VIEW_POLICY_EDEFAULT = ViewChildrenPolicy.ADDNEWCHILDREN;
    /**
     * Starts as ViewChildrenPolicy.ADDNEWCHILDREN. As with rejectNullValue, a null argument to the
     * setter falls back to it.
     */
    protected ViewChildrenPolicy viewPolicy = VIEW_POLICY_EDEFAULT;
    protected boolean viewPolicyESet;

    @Override
    public EList<Expression> getExpression() {
        if (expression == null) {
            // A containment list: adding an Expression makes this object its container, and the
            // expression is removed from any earlier container first.
            expression = new EObjectContainmentEList<>(Expression.class, this, MapPackage.FIELD__EXPRESSION);
        }
        return expression;
    }

    @Override
    public EList<SetDescriptor> getHierarchy() {
        if (hierarchy == null) {
            // Two-way list: adding a SetDescriptor sets that descriptor's field feature to this
            // object, and removing it clears that feature. SET_DESCRIPTOR__FIELD names the
            // opposite end.
            hierarchy = new EObjectWithInverseEList<>(SetDescriptor.class, this, MapPackage.FIELD__HIERARCHY, MapPackage.SET_DESCRIPTOR__FIELD);
        }
        return hierarchy;
    }

    @Override
    @SuppressWarnings("PMD.BooleanGetMethodName")
    public boolean isEnable() {
        return enable;
    }

    @Override
    public void setEnable(boolean newEnable) {
        // The old value and the old ESet flag are both read before anything is overwritten,
        // because the notification needs them.
        boolean oldEnable = enable;
        enable = newEnable;
        boolean oldEnableESet = enableESet;
        // Setting always marks the attribute as set, even when the new value equals the default.
        enableESet = true;
        if (eNotificationRequired()) {
            // The last argument is the "set state changed" flag, true only on the first set after
            // an unset state. Example: on a fresh object, setEnable(false) sends old false, new
            // false, and true, so listeners still see a change although the value is the same.
            eNotify(new ENotificationImpl(this, Notification.SET, MapPackage.FIELD__ENABLE, oldEnable, enable, !oldEnableESet));
        }
    }

    @Override
    public void unsetEnable() {
        boolean oldEnable = enable;
        boolean oldEnableESet = enableESet;
        // The value is restored to the default before the flag is cleared. Both old values were
        // captured above so the notification can report them.
        enable = ENABLE_EDEFAULT;
        enableESet = false;
        if (eNotificationRequired()) {
            // Here the set-state flag is oldEnableESet. It is true only when the attribute was set
            // before this call, so calling unset twice reports a set-state change only the first
            // time.
            eNotify(new ENotificationImpl(this, Notification.UNSET, MapPackage.FIELD__ENABLE, oldEnable, ENABLE_EDEFAULT, oldEnableESet));
        }
    }

    @Override
    public boolean isSetEnable() {
        // Returns the flag, not a comparison with the default, so isSetEnable() after
        // setEnable(false) is true.
        return enableESet;
    }

    @Override
    @SuppressWarnings("PMD.BooleanGetMethodName")
    public boolean isExpand() {
        return expand;
    }

    @Override
    public void setExpand(boolean newExpand) {
        boolean oldExpand = expand;
        expand = newExpand;
        boolean oldExpandESet = expandESet;
        // Same pattern as setEnable: the value is stored, the attribute is marked set, and a
        // set-state change is reported only on the move from unset to set.
        expandESet = true;
        if (eNotificationRequired()) {
            eNotify(new ENotificationImpl(this, Notification.SET, MapPackage.FIELD__EXPAND, oldExpand, expand, !oldExpandESet));
        }
    }

    @Override
    public void unsetExpand() {
        boolean oldExpand = expand;
        boolean oldExpandESet = expandESet;
        expand = EXPAND_EDEFAULT;
        expandESet = false;
        if (eNotificationRequired()) {
            // Example: after setExpand(true), unsetExpand() sends old true, new false and
            // set-state changed true, then leaves expand false and expandESet false.
            eNotify(new ENotificationImpl(this, Notification.UNSET, MapPackage.FIELD__EXPAND, oldExpand, EXPAND_EDEFAULT, oldExpandESet));
        }
    }

    @Override
    public boolean isSetExpand() {
        return expandESet;
    }

    @Override
    public int getFlag() {
        return flag;
    }

    @Override
    public void setFlag(int newFlag) {
        int oldFlag = flag;
        // Any int is accepted; the value is stored as given, with no range check.
        flag = newFlag;
        boolean oldFlagESet = flagESet;
        flagESet = true;
        if (eNotificationRequired()) {
            eNotify(new ENotificationImpl(this, Notification.SET, MapPackage.FIELD__FLAG, oldFlag, flag, !oldFlagESet));
        }
    }

    @Override
    public void unsetFlag() {
        int oldFlag = flag;
        boolean oldFlagESet = flagESet;
        flag = FLAG_EDEFAULT;
        flagESet = false;
        if (eNotificationRequired()) {
            // Example: after setFlag(5), unsetFlag() notifies old 5, new 0 and set-state changed
            // true, then leaves flag 0 with flagESet false.
            eNotify(new ENotificationImpl(this, Notification.UNSET, MapPackage.FIELD__FLAG, oldFlag, FLAG_EDEFAULT, oldFlagESet));
        }
    }

    @Override
    public boolean isSetFlag() {
        return flagESet;
    }

    @Override
    public String getFullAlias() {
        return fullAlias;
    }

    @Override
    public void setFullAlias(String newFullAlias) {
        String oldFullAlias = fullAlias;
        // fullAlias has no ESet bookkeeping: the five-argument notification carries no set-state
        // flag, and passing null makes eIsSet report it as not set.
        fullAlias = newFullAlias;
        if (eNotificationRequired()) {
            eNotify(new ENotificationImpl(this, Notification.SET, MapPackage.FIELD__FULL_ALIAS, oldFullAlias, fullAlias));
        }
    }

    @Override
    @SuppressWarnings("PMD.BooleanGetMethodName")
    public boolean isInsert() {
        return insert;
    }

    @Override
    public void setInsert(boolean newInsert) {
        boolean oldInsert = insert;
        insert = newInsert;
        boolean oldInsertESet = insertESet;
        // Same set-and-mark pattern as the other unsettable booleans.
        insertESet = true;
        if (eNotificationRequired()) {
            eNotify(new ENotificationImpl(this, Notification.SET, MapPackage.FIELD__INSERT, oldInsert, insert, !oldInsertESet));
        }
    }

    @Override
    public void unsetInsert() {
        boolean oldInsert = insert;
        boolean oldInsertESet = insertESet;
        insert = INSERT_EDEFAULT;
        insertESet = false;
        if (eNotificationRequired()) {
            // Resets insert to false and clears insertESet. The notification's last argument says
            // whether it had been set.
            eNotify(new ENotificationImpl(this, Notification.UNSET, MapPackage.FIELD__INSERT, oldInsert, INSERT_EDEFAULT, oldInsertESet));
        }
    }

    @Override
    public boolean isSetInsert() {
        return insertESet;
    }

    @Override
    @SuppressWarnings("PMD.BooleanGetMethodName")
    public boolean isInView() {
        return inView;
    }

    @Override
    public void setInView(boolean newInView) {
        boolean oldInView = inView;
        // Storing true or false explicitly both mark inViewESet, even though true is already the
        // default.
        inView = newInView;
        boolean oldInViewESet = inViewESet;
        inViewESet = true;
        if (eNotificationRequired()) {
            eNotify(new ENotificationImpl(this, Notification.SET, MapPackage.FIELD__IN_VIEW, oldInView, inView, !oldInViewESet));
        }
    }

    @Override
    public void unsetInView() {
        boolean oldInView = inView;
        boolean oldInViewESet = inViewESet;
        // Resets to true (IN_VIEW_EDEFAULT), not false. Anyone who reads isInView() after an unset
        // gets true.
        inView = IN_VIEW_EDEFAULT;
        inViewESet = false;
        if (eNotificationRequired()) {
            eNotify(new ENotificationImpl(this, Notification.UNSET, MapPackage.FIELD__IN_VIEW, oldInView, IN_VIEW_EDEFAULT, oldInViewESet));
        }
    }

    @Override
    public boolean isSetInView() {
        return inViewESet;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public void setName(String newName) {
        String oldName = name;
        // name behaves like fullAlias: it has no ESet flag, and null counts as not set.
        name = newName;
        if (eNotificationRequired()) {
            eNotify(new ENotificationImpl(this, Notification.SET, MapPackage.FIELD__NAME, oldName, name));
        }
    }

    @Override
    public Field getParent() {
        return parent;
    }

    @Override
    public void setParent(Field newParent) {
        Field oldParent = parent;
        // Only this side changes. newParent is not updated and does not learn about this object.
        parent = newParent;
        if (eNotificationRequired()) {
            eNotify(new ENotificationImpl(this, Notification.SET, MapPackage.FIELD__PARENT, oldParent, parent));
        }
    }

    @Override
    public EObject getRef() {
        // Resolution runs only when the stored object is a proxy, so a plain object or null is
        // returned unchanged at no extra cost.
        if (ref != null && ref.eIsProxy()) {
            InternalEObject oldRef = (InternalEObject)ref;
            // eResolveProxy returns the resolved target, or the same proxy if it cannot be
            // resolved.
            ref = eResolveProxy(oldRef);
            // The field is replaced and a RESOLVE notification fires only when resolution produced
            // a different object. A failed resolution leaves ref as the proxy and stays silent.
            if (ref != oldRef) {
                if (eNotificationRequired()) {
                    eNotify(new ENotificationImpl(this, Notification.RESOLVE, MapPackage.FIELD__REF, oldRef, ref));
                }
            }
        }
        return ref;
    }

    @Override
    public EObject basicGetRef() {
        return ref;
    }

    @Override
    public void setRef(EObject newRef) {
        EObject oldRef = ref;
        // A proxy may be stored here; it stays unresolved until the next getRef().
        ref = newRef;
        if (eNotificationRequired()) {
            eNotify(new ENotificationImpl(this, Notification.SET, MapPackage.FIELD__REF, oldRef, ref));
        }
    }

    @Override
    public RejectNullValueType getRejectNullValue() {
        return rejectNullValue;
    }

    @Override
    public void setRejectNullValue(RejectNullValueType newRejectNullValue) {
        RejectNullValueType oldRejectNullValue = rejectNullValue;
        // A null argument is stored as DEFAULT yet still marks the attribute set. So
        // setRejectNullValue(null) makes isSetRejectNullValue() true while the value equals the
        // unset default.
        rejectNullValue = newRejectNullValue == null ? REJECT_NULL_VALUE_EDEFAULT : newRejectNullValue;
        boolean oldRejectNullValueESet = rejectNullValueESet;
        rejectNullValueESet = true;
        if (eNotificationRequired()) {
            eNotify(new ENotificationImpl(this, Notification.SET, MapPackage.FIELD__REJECT_NULL_VALUE, oldRejectNullValue, rejectNullValue, !oldRejectNullValueESet));
        }
    }

    @Override
    public void unsetRejectNullValue() {
        RejectNullValueType oldRejectNullValue = rejectNullValue;
        boolean oldRejectNullValueESet = rejectNullValueESet;
        rejectNullValue = REJECT_NULL_VALUE_EDEFAULT;
        // After this, rejectNullValue holds DEFAULT as it would after setRejectNullValue(null).
        // Only the ESet flag tells the two states apart.
        rejectNullValueESet = false;
        if (eNotificationRequired()) {
            eNotify(new ENotificationImpl(this, Notification.UNSET, MapPackage.FIELD__REJECT_NULL_VALUE, oldRejectNullValue, REJECT_NULL_VALUE_EDEFAULT, oldRejectNullValueESet));
        }
    }

    @Override
    public boolean isSetRejectNullValue() {
        return rejectNullValueESet;
    }

    @Override
    @SuppressWarnings("PMD.BooleanGetMethodName")
    public boolean isUpdate() {
        return update;
    }

    @Override
    public void setUpdate(boolean newUpdate) {
        boolean oldUpdate = update;
        // Same set-and-mark pattern as the other unsettable booleans.
        update = newUpdate;
        boolean oldUpdateESet = updateESet;
        updateESet = true;
        if (eNotificationRequired()) {
            eNotify(new ENotificationImpl(this, Notification.SET, MapPackage.FIELD__UPDATE, oldUpdate, update, !oldUpdateESet));
        }
    }

    @Override
    public void unsetUpdate() {
        boolean oldUpdate = update;
        boolean oldUpdateESet = updateESet;
        update = UPDATE_EDEFAULT;
        updateESet = false;
        if (eNotificationRequired()) {
            eNotify(new ENotificationImpl(this, Notification.UNSET, MapPackage.FIELD__UPDATE, oldUpdate, UPDATE_EDEFAULT, oldUpdateESet));
        }
    }

    @Override
    public boolean isSetUpdate() {
        return updateESet;
    }

    @Override
    @SuppressWarnings("PMD.BooleanGetMethodName")
    public boolean isUpdateKey() {
        return updateKey;
    }

    @Override
    public void setUpdateKey(boolean newUpdateKey) {
        boolean oldUpdateKey = updateKey;
        // Same pattern. updateKey has its own ESet flag, separate from update.
        updateKey = newUpdateKey;
        boolean oldUpdateKeyESet = updateKeyESet;
        updateKeyESet = true;
        if (eNotificationRequired()) {
            eNotify(new ENotificationImpl(this, Notification.SET, MapPackage.FIELD__UPDATE_KEY, oldUpdateKey, updateKey, !oldUpdateKeyESet));
        }
    }

    @Override
    public void unsetUpdateKey() {
        boolean oldUpdateKey = updateKey;
        boolean oldUpdateKeyESet = updateKeyESet;
        // Resets to false and clears updateKeyESet. The notification reports old and default
        // values plus whether it had been set.
        updateKey = UPDATE_KEY_EDEFAULT;
        updateKeyESet = false;
        if (eNotificationRequired()) {
            eNotify(new ENotificationImpl(this, Notification.UNSET, MapPackage.FIELD__UPDATE_KEY, oldUpdateKey, UPDATE_KEY_EDEFAULT, oldUpdateKeyESet));
        }
    }

    @Override
    public boolean isSetUpdateKey() {
        return updateKeyESet;
    }

    @Override
    public ViewChildrenPolicy getViewPolicy() {
        return viewPolicy;
    }

    @Override
    public void setViewPolicy(ViewChildrenPolicy newViewPolicy) {
        ViewChildrenPolicy oldViewPolicy = viewPolicy;
        // Null falls back to ADDNEWCHILDREN and still counts as an explicit set, as in
        // setRejectNullValue.
        viewPolicy = newViewPolicy == null ? VIEW_POLICY_EDEFAULT : newViewPolicy;
        boolean oldViewPolicyESet = viewPolicyESet;
        viewPolicyESet = true;
        if (eNotificationRequired()) {
            eNotify(new ENotificationImpl(this, Notification.SET, MapPackage.FIELD__VIEW_POLICY, oldViewPolicy, viewPolicy, !oldViewPolicyESet));
        }
    }

    @Override
    public void unsetViewPolicy() {
        ViewChildrenPolicy oldViewPolicy = viewPolicy;
        boolean oldViewPolicyESet = viewPolicyESet;
        // Restores ADDNEWCHILDREN and clears viewPolicyESet.
        viewPolicy = VIEW_POLICY_EDEFAULT;
        viewPolicyESet = false;
        if (eNotificationRequired()) {
            eNotify(new ENotificationImpl(this, Notification.UNSET, MapPackage.FIELD__VIEW_POLICY, oldViewPolicy, VIEW_POLICY_EDEFAULT, oldViewPolicyESet));
        }
    }

    @Override
    public boolean isSetViewPolicy() {
        return viewPolicyESet;
    }

    @Override
    public NotificationChain eInverseAdd(InternalEObject otherEnd, int featureID, NotificationChain msgs) {
        // Reached when the other end of a two-way reference points at this object, for example
        // when a SetDescriptor's field is set to this. Other IDs go to the superclass.
        switch (featureID) {
            case MapPackage.FIELD__HIERARCHY:
                // basicAdd inserts without calling back into the descriptor, which already holds
                // its side, so the two ends do not update each other in an endless loop. The
                // double cast only widens the list's generic type to reach basicAdd.
                return ((InternalEList<InternalEObject>)(InternalEList<?>)getHierarchy()).basicAdd(otherEnd, msgs);
        }
        return super.eInverseAdd(otherEnd, featureID, msgs);
    }

    @Override
    public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, NotificationChain msgs) {
        // Reached when a contained Expression moves to another container, or when a
        // SetDescriptor's field stops pointing here.
        switch (featureID) {
            case MapPackage.FIELD__EXPRESSION:
                // basicRemove takes the element out without sending another inverse update back to
                // it, and chains its notification onto msgs.
                return ((InternalEList<?>)getExpression()).basicRemove(otherEnd, msgs);
            case MapPackage.FIELD__HIERARCHY:
                return ((InternalEList<?>)getHierarchy()).basicRemove(otherEnd, msgs);
        }
        return super.eInverseRemove(otherEnd, featureID, msgs);
    }

    @Override
    public Object eGet(int featureID, boolean resolve, boolean coreType) {
        switch (featureID) {
            case MapPackage.FIELD__EXPRESSION:
                return getExpression();
            case MapPackage.FIELD__HIERARCHY:
                return getHierarchy();
            case MapPackage.FIELD__ENABLE:
                return isEnable();
            case MapPackage.FIELD__EXPAND:
                return isExpand();
            case MapPackage.FIELD__FLAG:
                return getFlag();
            case MapPackage.FIELD__FULL_ALIAS:
                return getFullAlias();
            case MapPackage.FIELD__INSERT:
                return isInsert();
            case MapPackage.FIELD__IN_VIEW:
                return isInView();
            case MapPackage.FIELD__NAME:
                return getName();
            case MapPackage.FIELD__PARENT:
                return getParent();
            case MapPackage.FIELD__REF:
                // With resolve false the raw value is returned, which may be an unresolved proxy;
                // with resolve true getRef() may resolve and replace it.
                if (resolve) {
                    return getRef();
                }
                return basicGetRef();
            case MapPackage.FIELD__REJECT_NULL_VALUE:
                return getRejectNullValue();
            case MapPackage.FIELD__UPDATE:
                return isUpdate();
            case MapPackage.FIELD__UPDATE_KEY:
                return isUpdateKey();
            case MapPackage.FIELD__VIEW_POLICY:
                return getViewPolicy();
        }
        return super.eGet(featureID, resolve, coreType);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void eSet(int featureID, Object newValue) {
        switch (featureID) {
            // List features are replaced as a whole: clear then addAll. For hierarchy, clearing
            // first detaches the old descriptors (their field is cleared) before the new ones are
            // attached. newValue must be a Collection of the right element type.
            case MapPackage.FIELD__EXPRESSION:
                getExpression().clear();
                getExpression().addAll((Collection<? extends Expression>)newValue);
                return;
            case MapPackage.FIELD__HIERARCHY:
                getHierarchy().clear();
                getHierarchy().addAll((Collection<? extends SetDescriptor>)newValue);
                return;
            case MapPackage.FIELD__ENABLE:
                // The casts unbox, so a null newValue for enable, expand, flag, insert, inView,
                // update or updateKey throws NullPointerException.
                setEnable((Boolean)newValue);
                return;
            case MapPackage.FIELD__EXPAND:
                setExpand((Boolean)newValue);
                return;
            case MapPackage.FIELD__FLAG:
                setFlag((Integer)newValue);
                return;
            case MapPackage.FIELD__FULL_ALIAS:
                setFullAlias((String)newValue);
                return;
            case MapPackage.FIELD__INSERT:
                setInsert((Boolean)newValue);
                return;
            case MapPackage.FIELD__IN_VIEW:
                setInView((Boolean)newValue);
                return;
            case MapPackage.FIELD__NAME:
                setName((String)newValue);
                return;
            case MapPackage.FIELD__PARENT:
                setParent((Field)newValue);
                return;
            case MapPackage.FIELD__REF:
                setRef((EObject)newValue);
                return;
            case MapPackage.FIELD__REJECT_NULL_VALUE:
                // Null is allowed here because setRejectNullValue maps it to DEFAULT; the same
                // holds for setViewPolicy.
                setRejectNullValue((RejectNullValueType)newValue);
                return;
            case MapPackage.FIELD__UPDATE:
                setUpdate((Boolean)newValue);
                return;
            case MapPackage.FIELD__UPDATE_KEY:
                setUpdateKey((Boolean)newValue);
                return;
            case MapPackage.FIELD__VIEW_POLICY:
                setViewPolicy((ViewChildrenPolicy)newValue);
                return;
        }
        // IDs not matched above belong to features handled by MapModelItemImpl.
        super.eSet(featureID, newValue);
    }

    @Override
    public void eUnset(int featureID) {
        switch (featureID) {
            case MapPackage.FIELD__EXPRESSION:
                // Clearing creates the list first if it was never used, since getExpression() is
                // called.
                getExpression().clear();
                return;
            case MapPackage.FIELD__HIERARCHY:
                getHierarchy().clear();
                return;
            case MapPackage.FIELD__ENABLE:
                unsetEnable();
                return;
            case MapPackage.FIELD__EXPAND:
                unsetExpand();
                return;
            case MapPackage.FIELD__FLAG:
                unsetFlag();
                return;
            case MapPackage.FIELD__FULL_ALIAS:
                // Attributes without an ESet flag are "unset" by writing their default (null).
                // References are unset by writing null, and unsettable attributes use their
                // unsetX() methods.
                setFullAlias(FULL_ALIAS_EDEFAULT);
                return;
            case MapPackage.FIELD__INSERT:
                unsetInsert();
                return;
            case MapPackage.FIELD__IN_VIEW:
                unsetInView();
                return;
            case MapPackage.FIELD__NAME:
                setName(NAME_EDEFAULT);
                return;
            case MapPackage.FIELD__PARENT:
                // The explicit casts pick the typed overloads; parent and ref simply become null
                // with a SET notification.
                setParent((Field)null);
                return;
            case MapPackage.FIELD__REF:
                setRef((EObject)null);
                return;
            case MapPackage.FIELD__REJECT_NULL_VALUE:
                unsetRejectNullValue();
                return;
            case MapPackage.FIELD__UPDATE:
                unsetUpdate();
                return;
            case MapPackage.FIELD__UPDATE_KEY:
                unsetUpdateKey();
                return;
            case MapPackage.FIELD__VIEW_POLICY:
                unsetViewPolicy();
                return;
        }
        super.eUnset(featureID);
    }

    @Override
    @SuppressWarnings("PMD.BooleanGetMethodName")
    public boolean eIsSet(int featureID) {
        switch (featureID) {
            case MapPackage.FIELD__EXPRESSION:
                // Lists are tested through the fields, not the getters, so no list is created. An
                // empty list counts as not set.
                return expression != null && !expression.isEmpty();
            case MapPackage.FIELD__HIERARCHY:
                return hierarchy != null && !hierarchy.isEmpty();
            case MapPackage.FIELD__ENABLE:
                // Unsettable attributes report their ESet flag, so an attribute set explicitly to
                // its default still counts as set.
                return isSetEnable();
            case MapPackage.FIELD__EXPAND:
                return isSetExpand();
            case MapPackage.FIELD__FLAG:
                return isSetFlag();
            case MapPackage.FIELD__FULL_ALIAS:
                // FULL_ALIAS_EDEFAULT is null, so this comes down to fullAlias != null; the same
                // applies to name below.
                return FULL_ALIAS_EDEFAULT == null ? fullAlias != null : !FULL_ALIAS_EDEFAULT.equals(fullAlias);
            case MapPackage.FIELD__INSERT:
                return isSetInsert();
            case MapPackage.FIELD__IN_VIEW:
                return isSetInView();
            case MapPackage.FIELD__NAME:
                return NAME_EDEFAULT == null ? name != null : !NAME_EDEFAULT.equals(name);
            case MapPackage.FIELD__PARENT:
                return parent != null;
            case MapPackage.FIELD__REF:
                // Checks the stored value without resolving, so an unresolved proxy counts as set.
                return ref != null;
            case MapPackage.FIELD__REJECT_NULL_VALUE:
                return isSetRejectNullValue();
            case MapPackage.FIELD__UPDATE:
                return isSetUpdate();
            case MapPackage.FIELD__UPDATE_KEY:
                return isSetUpdateKey();
            case MapPackage.FIELD__VIEW_POLICY:
                return isSetViewPolicy();
        }
        return super.eIsSet(featureID);
    }

    @Override
    public String toString() {
        // A proxy gets only the inherited text, with no attribute list.
        if (eIsProxy()) {
            return super.toString();
        }

        // Lists and references (expression, hierarchy, parent, ref) are left out. Unsettable
        // attributes whose ESet flag is false print "<unset>" instead of the default they hold.
        // fullAlias and name are always printed, as "null" when absent. Example: a fresh object
        // after setExpand(true) prints "(enable: <unset>, expand: true, flag: <unset>, fullAlias:
        // null, ..." after the inherited text.
        StringBuilder result = new StringBuilder(super.toString());
        result.append(" (enable: ");
        if (enableESet) {
            result.append(enable);
        } else {
            result.append("<unset>");
        }
        result.append(", expand: ");
        if (expandESet) {
            result.append(expand);
        } else {
            result.append("<unset>");
        }
        result.append(", flag: ");
        if (flagESet) {
            result.append(flag);
        } else {
            result.append("<unset>");
        }
        result.append(", fullAlias: ");
        result.append(fullAlias);
        result.append(", insert: ");
        if (insertESet) {
            result.append(insert);
        } else {
            result.append("<unset>");
        }
        result.append(", inView: ");
        if (inViewESet) {
            result.append(inView);
        } else {
            result.append("<unset>");
        }
        result.append(", name: ");
        result.append(name);
        result.append(", rejectNullValue: ");
        // rejectNullValue appears as its enum constant only when rejectNullValueESet is true, even
        // though the field is never null.
        if (rejectNullValueESet) {
            result.append(rejectNullValue);
        } else {
            result.append("<unset>");
        }
        result.append(", update: ");
        if (updateESet) {
            result.append(update);
        } else {
            result.append("<unset>");
        }
        result.append(", updateKey: ");
        if (updateKeyESet) {
            result.append(updateKey);
        } else {
            result.append("<unset>");
        }
        result.append(", viewPolicy: ");
        if (viewPolicyESet) {
            result.append(viewPolicy);
        } else {
            result.append("<unset>");
        }
        // The closing parenthesis matches the " (" opened at the start of the attribute list.
        result.append(')');
        return result.toString();
    }

    @Override
    public boolean isToCache() {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public boolean elementHasNoId() {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public String getFullPath() {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public Expression getExpression(SetDescriptor desc) {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public String getLabel() {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public boolean isMapped() {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public boolean isStageable() {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public List<ILogicalField> getDescendants() {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public List<Field> getChildren() {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public boolean isParent() {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public int getDepth() {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public IExpression.MappingMode getMappingMode() {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public boolean hasMappedChild() {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public boolean hasParentCollapse() {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public List<Field> getAncestors() {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public boolean isExtraStatic() {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public void setExtraStatic() {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public boolean _isFullAliasSet() {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public RField getMapReference() {
        throw new UnsupportedOperationException();
    }
    
}
