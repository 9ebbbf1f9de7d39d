/*
 * Serves as the root object of a map document, holding a mixed feature map, an XMLNS prefix map
 * and an XSI schema location map, each created lazily on first access. The map itself has no
 * field: getMap, setMap and basicSetMap read and write the DOCUMENT_ROOT__MAP entry inside the
 * mixed feature map, so it is stored there alongside any other mixed content. Reflective eGet,
 * eSet, eUnset and eIsSet dispatch by MapPackage feature ID, with eGet returning the EMF
 * structures when coreType is true and wrappers or java.util.Map views otherwise. eInverseRemove
 * routes removals from each feature to the matching structure.
 */
package com.zenriza.map.impl;

import com.zenriza.map.DocumentRoot;
import com.zenriza.map.Map;
import com.zenriza.map.MapPackage;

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
 *   <li>{@link com.zenriza.map.impl.DocumentRootImpl#getMixed <em>Mixed</em>}
 *   <li>{@link com.zenriza.map.impl.DocumentRootImpl#getXMLNSPrefixMap <em>XMLNS Prefix Map</em>}
 *   <li>{@link com.zenriza.map.impl.DocumentRootImpl#getXSISchemaLocation <em>XSI Schema
 *       Location</em>}
 *   <li>{@link com.zenriza.map.impl.DocumentRootImpl#getMap <em>Map</em>}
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

    /**
     * All three structure fields start null and are built by their getters on first access.
     */
    protected DocumentRootImpl() {
        super();
    }

    @Override
    protected EClass eStaticClass() {
        return MapPackage.Literals.DOCUMENT_ROOT;
    }

    @Override
    public FeatureMap getMixed() {
        if (mixed == null) {
            // The feature map is bound to this object and the MIXED feature ID, so changes to it
            // are reported as changes to that feature.
            mixed = new BasicFeatureMap(this, MapPackage.DOCUMENT_ROOT__MIXED);
        }
        return mixed;
    }

    @Override
    public EMap<String, String> getXMLNSPrefixMap() {
        if (xMLNSPrefixMap == null) {
            // Each prefix and namespace pair is stored as an EStringToStringMapEntry object held
            // in this map; the schema location map below is built the same way under its own
            // feature ID.
            xMLNSPrefixMap = new EcoreEMap(EcorePackage.Literals.ESTRING_TO_STRING_MAP_ENTRY, EStringToStringMapEntryImpl.class, this, MapPackage.DOCUMENT_ROOT__XMLNS_PREFIX_MAP);
        }
        return xMLNSPrefixMap;
    }

    @Override
    public EMap<String, String> getXSISchemaLocation() {
        if (xSISchemaLocation == null) {
            xSISchemaLocation = new EcoreEMap(EcorePackage.Literals.ESTRING_TO_STRING_MAP_ENTRY, EStringToStringMapEntryImpl.class, this, MapPackage.DOCUMENT_ROOT__XSI_SCHEMA_LOCATION);
        }
        return xSISchemaLocation;
    }

    @Override
    public Map getMap() {
        // Reads the MAP feature out of the mixed feature map with proxy resolution on, returning
        // null when no map entry is present.
        return (Map) getMixed().get(MapPackage.Literals.DOCUMENT_ROOT__MAP, true);
    }

    public NotificationChain basicSetMap(Map newMap, NotificationChain msgs) {
        // basicAdd puts the value into the feature map under the MAP feature and returns the
        // notification chain for the caller to dispatch; eInverseRemove calls it with null to
        // clear the entry.
        return ((FeatureMap.Internal) getMixed()).basicAdd(MapPackage.Literals.DOCUMENT_ROOT__MAP, newMap, msgs);
    }

    /**
     * Replaces whatever map entry the mixed feature map holds with the new value, creating the
     * feature map first if needed.
     */
    @Override
    public void setMap(Map newMap) {
        ((FeatureMap.Internal) getMixed()).set(MapPackage.Literals.DOCUMENT_ROOT__MAP, newMap);
    }

    @Override
    public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, NotificationChain msgs) {
        switch (featureID) {
            case MapPackage.DOCUMENT_ROOT__MIXED:
                return ((InternalEList) getMixed()).basicRemove(otherEnd, msgs);
            case MapPackage.DOCUMENT_ROOT__XMLNS_PREFIX_MAP:
                return ((InternalEList) getXMLNSPrefixMap()).basicRemove(otherEnd, msgs);
            case MapPackage.DOCUMENT_ROOT__XSI_SCHEMA_LOCATION:
                return ((InternalEList) getXSISchemaLocation()).basicRemove(otherEnd, msgs);
            case MapPackage.DOCUMENT_ROOT__MAP:
                // When the contained map is detached, the entry in the mixed feature map is
                // cleared rather than a field.
                return basicSetMap(null, msgs);
        }
        return super.eInverseRemove(otherEnd, featureID, msgs);
    }

    @Override
    public Object eGet(int featureID, boolean resolve, boolean coreType) {
        switch (featureID) {
            case MapPackage.DOCUMENT_ROOT__MIXED:
                // With coreType the raw FeatureMap is returned; otherwise its wrapper view is
                // returned.
                if (coreType)
                    return getMixed();
                return ((FeatureMap.Internal) getMixed()).getWrapper();
            case MapPackage.DOCUMENT_ROOT__XMLNS_PREFIX_MAP:
                // Without coreType the caller gets the java.util.Map view of the entry list
                // instead of the EMap.
                if (coreType)
                    return getXMLNSPrefixMap();
                else
                    return getXMLNSPrefixMap().map();
            case MapPackage.DOCUMENT_ROOT__XSI_SCHEMA_LOCATION:
                if (coreType)
                    return getXSISchemaLocation();
                else
                    return getXSISchemaLocation().map();
            case MapPackage.DOCUMENT_ROOT__MAP:
                return getMap();
        }
        return super.eGet(featureID, resolve, coreType);
    }

    @Override
    public void eSet(int featureID, Object newValue) {
        switch (featureID) {
            // Replaces the feature map's contents with the given value.
            case MapPackage.DOCUMENT_ROOT__MIXED:
                ((FeatureMap.Internal) getMixed()).set(newValue);
                return;
            // Casting the EMap to a Setting lets its set call replace all existing entries with
            // the given value.
            case MapPackage.DOCUMENT_ROOT__XMLNS_PREFIX_MAP:
                ((EStructuralFeature.Setting) getXMLNSPrefixMap()).set(newValue);
                return;
            case MapPackage.DOCUMENT_ROOT__XSI_SCHEMA_LOCATION:
                ((EStructuralFeature.Setting) getXSISchemaLocation()).set(newValue);
                return;
            case MapPackage.DOCUMENT_ROOT__MAP:
                setMap((Map) newValue);
                return;
        }
        super.eSet(featureID, newValue);
    }

    @Override
    public void eUnset(int featureID) {
        switch (featureID) {
            case MapPackage.DOCUMENT_ROOT__MIXED:
                getMixed().clear();
                return;
            case MapPackage.DOCUMENT_ROOT__XMLNS_PREFIX_MAP:
                getXMLNSPrefixMap().clear();
                return;
            case MapPackage.DOCUMENT_ROOT__XSI_SCHEMA_LOCATION:
                getXSISchemaLocation().clear();
                return;
            case MapPackage.DOCUMENT_ROOT__MAP:
                // Unsetting the map stores null through setMap, which updates its entry in the
                // mixed feature map.
                setMap((Map) null);
                return;
        }
        super.eUnset(featureID);
    }

    @Override
    public boolean eIsSet(int featureID) {
        switch (featureID) {
            case MapPackage.DOCUMENT_ROOT__MIXED:
                return mixed != null && !mixed.isEmpty();
            case MapPackage.DOCUMENT_ROOT__XMLNS_PREFIX_MAP:
                return xMLNSPrefixMap != null && !xMLNSPrefixMap.isEmpty();
            case MapPackage.DOCUMENT_ROOT__XSI_SCHEMA_LOCATION:
                return xSISchemaLocation != null && !xSISchemaLocation.isEmpty();
            case MapPackage.DOCUMENT_ROOT__MAP:
                // Unlike the other cases this goes through getMap, which creates the mixed feature
                // map if it did not exist yet.
                return getMap() != null;
        }
        return super.eIsSet(featureID);
    }

    @Override
    public String toString() {
        if (eIsProxy())
            return super.toString();

        // Only the mixed feature map is printed; the prefix and schema location maps and the map
        // entry itself are not listed separately.
        StringBuilder result = new StringBuilder(super.toString());
        result.append(" (mixed: ");
        result.append(mixed);
        result.append(')');
        return result.toString();
    }

} // DocumentRootImpl
