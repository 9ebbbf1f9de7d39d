/*
 * Serves as the root object of a reference-model document. Its content lives in a feature map
 * (mixed), and two string-to-string maps hold the prefix map and the schema locations; each of the
 * three is created on the first call to its getter. The map reference has no field of its own:
 * getMapRef, setMapRef and basicSetMapRef read and write it as an entry of the mixed map. The
 * reflective methods eGet, eSet, eUnset, eIsSet and eInverseRemove dispatch on RefPackage feature
 * IDs to these accessors and pass any other ID to the superclass.
 */
package com.zenriza.map.ref.impl;

import com.zenriza.map.ref.DocumentRoot;
import com.zenriza.map.ref.RMap;
import com.zenriza.map.ref.RefPackage;

import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.common.util.EMap;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.EcorePackage;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.EObjectImpl;
import org.eclipse.emf.ecore.impl.EStringToStringMapEntryImpl;
import org.eclipse.emf.ecore.util.BasicFeatureMap;
import org.eclipse.emf.ecore.util.EcoreEMap;
import org.eclipse.emf.ecore.util.FeatureMap;
import org.eclipse.emf.ecore.util.InternalEList;

/**
 * An implementation of the model object '<em><b>Document Root</b></em>'.
 *
 * <p>The following features are implemented:
 *
 * <ul>
 *   <li>{@link com.zenriza.map.ref.impl.DocumentRootImpl#getMixed <em>Mixed</em>}
 *   <li>{@link com.zenriza.map.ref.impl.DocumentRootImpl#getXMLNSPrefixMap <em>XMLNS Prefix Map</em>}
 *   <li>{@link com.zenriza.map.ref.impl.DocumentRootImpl#getXSISchemaLocation <em>XSI Schema
 *       Location</em>}
 *   <li>{@link com.zenriza.map.ref.impl.DocumentRootImpl#getMapRef <em>Map Ref</em>}
 * </ul>
 */
public class DocumentRootImpl extends EObjectImpl implements DocumentRoot {
    /**
     * The cached value of the '{@link #getMixed() <em>Mixed</em>}' attribute list.
     *
     * @see #getMixed()
     */
    protected FeatureMap mixed;

    /**
     * The cached value of the '{@link #getXMLNSPrefixMap() <em>XMLNS Prefix Map</em>}' map.
     *
     * @see #getXMLNSPrefixMap()
     */
    protected EMap<String, String> xMLNSPrefixMap;

    /**
     * The cached value of the '{@link #getXSISchemaLocation() <em>XSI Schema Location</em>}' map.
     *
     * @see #getXSISchemaLocation()
     */
    protected EMap<String, String> xSISchemaLocation;

    protected DocumentRootImpl() {
        super();
    }

    @Override
    protected EClass eStaticClass() {
        // The returned EClass is what the reflective methods below take their feature IDs from.
        return RefPackage.Literals.DOCUMENT_ROOT;
    }

    @Override
    public FeatureMap getMixed() {
        if (mixed == null) {
            // The mixed feature map (feature 0) holds the document content. The MapRef feature (3) is
            // stored as an entry inside it, not in a field of its own.
            mixed = new BasicFeatureMap(this, RefPackage.DOCUMENT_ROOT__MIXED);
        }
        return mixed;
    }

    @Override
    public EMap<String, String> getXMLNSPrefixMap() {
        if (xMLNSPrefixMap == null) {
            // Each entry is an EStringToStringMapEntryImpl object held under this feature ID,
            // which is why eInverseRemove can remove entries as list elements.
            xMLNSPrefixMap = new EcoreEMap(EcorePackage.Literals.ESTRING_TO_STRING_MAP_ENTRY, EStringToStringMapEntryImpl.class, this, RefPackage.DOCUMENT_ROOT__XMLNS_PREFIX_MAP);
        }
        return xMLNSPrefixMap;
    }

    @Override
    public EMap<String, String> getXSISchemaLocation() {
        if (xSISchemaLocation == null) {
            xSISchemaLocation = new EcoreEMap(EcorePackage.Literals.ESTRING_TO_STRING_MAP_ENTRY, EStringToStringMapEntryImpl.class, this, RefPackage.DOCUMENT_ROOT__XSI_SCHEMA_LOCATION);
        }
        return xSISchemaLocation;
    }

    @Override
    public RMap getMapRef() {
        // Reads the RRMap entry from the mixed feature map with proxy resolution. This returns null
        // when there is no entry.
        return (RMap) getMixed().get(RefPackage.Literals.DOCUMENT_ROOT__MAP_REF, true);
    }

    /**
     * Adds a MapRef entry to the mixed map and collects the resulting notifications into msgs
     * instead of sending them, so the caller must dispatch the returned chain.
     */
    public NotificationChain basicSetMapRef(RMap newMapRef, NotificationChain msgs) {
        return ((FeatureMap.Internal) getMixed()).basicAdd(RefPackage.Literals.DOCUMENT_ROOT__MAP_REF, newMapRef, msgs);
    }

    /**
     * Unlike basicSetMapRef, set replaces any existing MapRef entry and sends its notification
     * itself.
     */
    @Override
    public void setMapRef(RMap newMapRef) {
        ((FeatureMap.Internal) getMixed()).set(RefPackage.Literals.DOCUMENT_ROOT__MAP_REF, newMapRef);
    }

    @Override
    public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, NotificationChain msgs) {
        switch (featureID) {
            case RefPackage.DOCUMENT_ROOT__MIXED:
                // The mixed map, the two string maps and the MapRef case each remove the other end
                // without sending notifications; the returned chain carries them.
                return ((InternalEList) getMixed()).basicRemove(otherEnd, msgs);
            case RefPackage.DOCUMENT_ROOT__XMLNS_PREFIX_MAP:
                return ((InternalEList) getXMLNSPrefixMap()).basicRemove(otherEnd, msgs);
            case RefPackage.DOCUMENT_ROOT__XSI_SCHEMA_LOCATION:
                return ((InternalEList) getXSISchemaLocation()).basicRemove(otherEnd, msgs);
            case RefPackage.DOCUMENT_ROOT__MAP_REF:
                // When the contained map reference is removed from this root, its entry is cleared through
                // basicSetMapRef(null).
                return basicSetMapRef(null, msgs);
        }
        return super.eInverseRemove(otherEnd, featureID, msgs);
    }

    @Override
    public Object eGet(int featureID, boolean resolve, boolean coreType) {
        switch (featureID) {
            case RefPackage.DOCUMENT_ROOT__MIXED:
                // With coreType the raw FeatureMap is returned; otherwise the wrapper view that
                // reflective callers expect.
                if (coreType)
                    return getMixed();
                return ((FeatureMap.Internal) getMixed()).getWrapper();
            case RefPackage.DOCUMENT_ROOT__XMLNS_PREFIX_MAP:
                if (coreType)
                    return getXMLNSPrefixMap();
                else
                    return getXMLNSPrefixMap().map();
            case RefPackage.DOCUMENT_ROOT__XSI_SCHEMA_LOCATION:
                if (coreType)
                    return getXSISchemaLocation();
                else
                    return getXSISchemaLocation().map();
            // The resolve flag is ignored here, because getMapRef always resolves proxies.
            case RefPackage.DOCUMENT_ROOT__MAP_REF:
                return getMapRef();
        }
        return super.eGet(featureID, resolve, coreType);
    }

    @Override
    public void eSet(int featureID, Object newValue) {
        switch (featureID) {
            case RefPackage.DOCUMENT_ROOT__MIXED:
                ((FeatureMap.Internal) getMixed()).set(newValue);
                return;
            case RefPackage.DOCUMENT_ROOT__XMLNS_PREFIX_MAP:
                ((EStructuralFeature.Setting) getXMLNSPrefixMap()).set(newValue);
                return;
            case RefPackage.DOCUMENT_ROOT__XSI_SCHEMA_LOCATION:
                ((EStructuralFeature.Setting) getXSISchemaLocation()).set(newValue);
                return;
            case RefPackage.DOCUMENT_ROOT__MAP_REF:
                // Goes through setMapRef, so this change is stored in the mixed map like any other
                // MapRef write.
                setMapRef((RMap) newValue);
                return;
        }
        super.eSet(featureID, newValue);
    }

    @Override
    public void eUnset(int featureID) {
        switch (featureID) {
            case RefPackage.DOCUMENT_ROOT__MIXED:
                // Clearing the mixed map also drops the MapRef entry stored in it.
                getMixed().clear();
                return;
            case RefPackage.DOCUMENT_ROOT__XMLNS_PREFIX_MAP:
                getXMLNSPrefixMap().clear();
                return;
            case RefPackage.DOCUMENT_ROOT__XSI_SCHEMA_LOCATION:
                getXSISchemaLocation().clear();
                return;
            case RefPackage.DOCUMENT_ROOT__MAP_REF:
                // The null value goes through set on the mixed map rather than through a field.
                setMapRef((RMap) null);
                return;
        }
        super.eUnset(featureID);
    }

    @Override
    public boolean eIsSet(int featureID) {
        switch (featureID) {
            case RefPackage.DOCUMENT_ROOT__MIXED:
                // The fields are read directly so that this query does not create the collections;
                // a null or empty collection counts as unset.
                return mixed != null && !mixed.isEmpty();
            case RefPackage.DOCUMENT_ROOT__XMLNS_PREFIX_MAP:
                return xMLNSPrefixMap != null && !xMLNSPrefixMap.isEmpty();
            case RefPackage.DOCUMENT_ROOT__XSI_SCHEMA_LOCATION:
                return xSISchemaLocation != null && !xSISchemaLocation.isEmpty();
            case RefPackage.DOCUMENT_ROOT__MAP_REF:
                // Unlike the cases above, this calls getMixed, so it creates the mixed map if it
                // did not exist yet.
                return getMapRef() != null;
        }
        return super.eIsSet(featureID);
    }

    @Override
    public String toString() {
        // A proxy is printed only in the superclass form, without its content.
        if (eIsProxy())
            return super.toString();

        StringBuilder result = new StringBuilder(super.toString());
        result.append(" (mixed: ");
        // Only the mixed map is printed; if it was never created this shows "(mixed: null)", and
        // the two string maps never appear.
        result.append(mixed);
        result.append(')');
        return result.toString();
    }

} // DocumentRootImpl
