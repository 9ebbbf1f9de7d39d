/*
 * EMF model object for an attribute that holds a list of referenced MdNodes kept in step with an
 * inverse feature, a list of string values, a string-to-string map, one generic reference and one
 * string value. Typed getters create the lists and map on first access, and the reflective eGet,
 * eSet, eUnset and eIsSet switch on MdPackage feature IDs to reach those getters, falling back to
 * ElementImpl for all other features. Setters of single-valued features send EMF notifications
 * when an adapter needs them. The interface's XPath, transaction and comparison methods throw
 * UnsupportedOperationException.
 */
package com.torrimex.md.impl;

import com.torrimex.md.Attribute;
import com.torrimex.md.MdNode;
import com.torrimex.md.MdPackage;
import com.torrimex.tech.Property;

import java.math.BigInteger;
import java.util.Collection;

import net.sf.saxon.jdom.NodeWrapper;

import org.eclipse.emf.common.command.Command;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.common.util.EMap;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.util.EDataTypeEList;
import org.eclipse.emf.ecore.util.EObjectWithInverseResolvingEList;
import org.eclipse.emf.ecore.util.EcoreEMap;
import org.eclipse.emf.ecore.util.InternalEList;
import org.eclipse.emf.edit.domain.EditingDomain;

/**
 * An implementation of the model object '<em><b>Attribute</b></em>'.
 * <p>
 * The following features are implemented:
 * <ul>
 *   <li>{@link com.torrimex.md.impl.AttributeImpl#getRefs <em>Refs</em>}</li>
 *   <li>{@link com.torrimex.md.impl.AttributeImpl#getValues <em>Values</em>}</li>
 *   <li>{@link com.torrimex.md.impl.AttributeImpl#getValueEntry <em>Value Entry</em>}</li>
 *   <li>{@link com.torrimex.md.impl.AttributeImpl#getRef <em>Ref</em>}</li>
 *   <li>{@link com.torrimex.md.impl.AttributeImpl#getValue <em>Value</em>}</li>
 * </ul>
 * </p>
 */
public class AttributeImpl extends ElementImpl implements Attribute{
    /**
     * The cached value of the '{@link #getRefs() <em>Refs</em>}' reference
     * list.
     *
     * @see #getRefs()
     */
    protected EList<MdNode> refs;

    /**
     * The cached value of the '{@link #getValues() <em>Values</em>}' attribute
     * list.
     *
     * @see #getValues()
     */
    protected EList<String> values;

    /**
     * The cached value of the '{@link #getValueEntry() <em>Value Entry</em>}'
     * map.
     *
     * @see #getValueEntry()
     */
    protected EMap<String, String> valueEntry;

    /**
     * The cached value of the '{@link #getRef() <em>Ref</em>}' reference.
     *
     * @see #getRef()
     */
    protected EObject ref;

    /**
     * The default value of the '<em>Value</em>' attribute.
     */
    protected static final String VALUE_EDEFAULT = null;

    /**
     * The cached value of the '<em>Value</em>' attribute.
     */
    protected String value = VALUE_EDEFAULT;

    protected AttributeImpl() {
        super();
    }

    @Override
    protected EClass eStaticClass() {
        // Ties reflective access to the ATTRIBUTE class literal of MdPackage, whose feature ID
        // constants drive the switch statements below.
        return MdPackage.Literals.ATTRIBUTE;
    }

    @Override
    public EList<MdNode> getRefs() {
        if (refs == null) {
            // The literals 4 and 10 are this feature's ID and the opposite feature's ID on MdNode,
            // in the order the ManyInverse constructor takes them; adding a node here also updates
            // that node's side, and proxies are resolved on get.
            refs = (EList<MdNode>) new EObjectWithInverseResolvingEList.ManyInverse<MdNode>(MdNode.class, this, 4,
                    10);
        }
        return refs;
    }

    @Override
    public EList<String> getValues() {
        if (values == null) {
            // A plain data-type list of strings under feature ID 5; it has no inverse, so
            // eInverseRemove has no case for it.
            values = (EList<String>) new EDataTypeEList<String>(String.class, this, 5);
        }
        return values;
    }

    @Override
    public EMap<String, String> getValueEntry() {
        if (valueEntry == null) {
            // Entries are StringToStringMapEntryImpl objects held under feature ID 6 in an EMF
            // containment list, which is why eInverseRemove handles VALUE_ENTRY.
            valueEntry = (EMap<String, String>) new EcoreEMap<String, String>(
                    MdPackage.Literals.STRING_TO_STRING_MAP_ENTRY, StringToStringMapEntryImpl.class, this, 6);
        }
        return valueEntry;
    }

    @Override
    public EObject getRef() {
        // A proxy is resolved on read and the result replaces it in the field; listeners get a
        // RESOLVE notification only when resolution produced a different object.
        if (ref != null && ref.eIsProxy()) {
            InternalEObject oldRef = (InternalEObject) ref;
            ref = eResolveProxy(oldRef);
            if (ref != oldRef) {
                if (eNotificationRequired())
                    eNotify(new ENotificationImpl(this, Notification.RESOLVE, MdPackage.ATTRIBUTE__REF, oldRef, ref));
            }
        }
        return ref;
    }

    /**
     * Returns the stored reference without resolving it, which eGet uses when resolve is false.
     */
    public EObject basicGetRef() {
        return ref;
    }

    @Override
    public void setRef(EObject newRef) {
        // The old reference is kept so the SET notification carries both old and new values; no
        // notification is built when no adapter needs one.
        EObject oldRef = ref;
        ref = newRef;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, MdPackage.ATTRIBUTE__REF, oldRef, ref));
    }

    @Override
    public String getValue() {
        return value;
    }

    @Override
    public void setValue(String newValue) {
        String oldValue = value;
        value = newValue;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, MdPackage.ATTRIBUTE__VALUE, oldValue, value));
    }

    @Override
    public NotificationChain eInverseAdd(InternalEObject otherEnd, int featureID, NotificationChain msgs) {
        switch (featureID) {
        case MdPackage.ATTRIBUTE__REFS:
            // Only REFS has an inverse add; basicAdd inserts without calling back into the other
            // end, which is already updating its own side.
            return ((InternalEList<InternalEObject>) (InternalEList<?>) getRefs()).basicAdd(otherEnd, msgs);
        default:
            return super.eInverseAdd(otherEnd, featureID, msgs);
        }
    }

    @Override
    public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, NotificationChain msgs) {
        switch (featureID) {
        case MdPackage.ATTRIBUTE__REFS:
            return ((InternalEList<?>) getRefs()).basicRemove(otherEnd, msgs);
        // A contained map entry is detached through the map's underlying entry list.
        case MdPackage.ATTRIBUTE__VALUE_ENTRY:
            return ((InternalEList<?>) getValueEntry()).basicRemove(otherEnd, msgs);
        default:
            return super.eInverseRemove(otherEnd, featureID, msgs);
        }
    }

    @SuppressWarnings("unchecked")
    @Override
    public Object eGet(int featureID, boolean resolve, boolean coreType) {
        switch (featureID) {
        case MdPackage.ATTRIBUTE__REFS:
            return getRefs();
        case MdPackage.ATTRIBUTE__VALUES:
            return getValues();
        case MdPackage.ATTRIBUTE__VALUE_ENTRY:
            // Core-type callers get the EMap itself; others get the java.util.Map view of the same
            // entries.
            if (coreType)
                return getValueEntry();
            else
                return getValueEntry().map();
        case MdPackage.ATTRIBUTE__REF:
            if (resolve)
                return getRef();
            return basicGetRef();
        case MdPackage.ATTRIBUTE__VALUE:
            return getValue();
        }
        return super.eGet(featureID, resolve, coreType);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void eSet(int featureID, Object newValue) {
        switch (featureID) {
        case MdPackage.ATTRIBUTE__REFS:
            // Collections are replaced wholesale, clearing first and then adding, so newValue must
            // be a Collection of the right element type; for REFS each removal and addition also
            // updates the inverse side on the MdNodes.
            getRefs().clear();
            getRefs().addAll((Collection<? extends MdNode>) newValue);
            return;
        case MdPackage.ATTRIBUTE__VALUES:
            getValues().clear();
            getValues().addAll((Collection<? extends String>) newValue);
            return;
        case MdPackage.ATTRIBUTE__VALUE_ENTRY:
            ((EStructuralFeature.Setting) getValueEntry()).set(newValue);
            return;
        case MdPackage.ATTRIBUTE__REF:
            setRef((EObject) newValue);
            return;
        case MdPackage.ATTRIBUTE__VALUE:
            setValue((String) newValue);
            return;
        }
        super.eSet(featureID, newValue);
    }

    @Override
    public void eUnset(int featureID) {
        switch (featureID) {
        case MdPackage.ATTRIBUTE__REFS:
            getRefs().clear();
            return;
        case MdPackage.ATTRIBUTE__VALUES:
            getValues().clear();
            return;
        case MdPackage.ATTRIBUTE__VALUE_ENTRY:
            getValueEntry().clear();
            return;
        case MdPackage.ATTRIBUTE__REF:
            // Unsetting goes through setRef so listeners receive a SET notification with null.
            setRef((EObject) null);
            return;
        case MdPackage.ATTRIBUTE__VALUE:
            // Likewise routed through setValue, so the reset to the null default is notified.
            setValue(VALUE_EDEFAULT);
            return;
        }
        super.eUnset(featureID);
    }

    @Override
    public boolean eIsSet(int featureID) {
        switch (featureID) {
        case MdPackage.ATTRIBUTE__REFS:
            // Collection features count as set only when created and non-empty, so a list that was
            // emptied reads as unset.
            return refs != null && !refs.isEmpty();
        case MdPackage.ATTRIBUTE__VALUES:
            return values != null && !values.isEmpty();
        case MdPackage.ATTRIBUTE__VALUE_ENTRY:
            return valueEntry != null && !valueEntry.isEmpty();
        case MdPackage.ATTRIBUTE__REF:
            return ref != null;
        case MdPackage.ATTRIBUTE__VALUE:
            // With a null default this reduces to value != null, so an empty string counts as set.
            return VALUE_EDEFAULT == null ? value != null : !VALUE_EDEFAULT.equals(value);
        }
        return super.eIsSet(featureID);
    }

    @Override
    public String toString() {
        // A proxy prints only the superclass form, without its values.
        if (eIsProxy())
            return super.toString();
        StringBuilder result = new StringBuilder(super.toString());
        result.append(" (values: ");
        // The field is appended directly, so a list that was never accessed prints as null.
        result.append(values);
        result.append(", value: ");
        result.append(value);
        result.append(')');
        return result.toString();
    }

    /**
     * This and each method below throw UnsupportedOperationException on every call, so a caller
     * reaching this class through the XPath, transaction or comparison parts of the interface gets
     * a runtime failure instead of a value.
     */
    @Override
    public void setNameWIthTransaction(String name) {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public void setPositionWithTransaction(BigInteger position) {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public void resetNodeWrapper() {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public NodeWrapper getNodeWrapper() {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public String getValueOrRefValue() {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public String getValue(String conf) {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public Property getTechProperty() {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public boolean _equals(Object value) {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public Command updateCommand(EditingDomain ed, Object value, Property prop) {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public String getStringValue() {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public boolean hasValue(Property property) {
        throw new UnsupportedOperationException("Not supported yet.");
    }

	public String getMetaTypeName() {
		throw new UnsupportedOperationException("Not supported yet.");
	}

}// AttributeImpl
