/*
 * Represents the document-level wrapper of an XML-based model. A mixed feature map holds the
 * document's content, and two string-to-string maps hold namespace prefixes and schema locations.
 * The conf element has no field of its own: it is read and written as an entry of the mixed map.
 * Each of the three collections is created by its getter on first access, which is why eIsSet
 * reads the fields directly. The generic switches route feature IDs to these getters, and
 * eInverseRemove detaches a contained object from the matching collection.
 */
package com.torrimex.cfc.impl;

import com.torrimex.cfc.Cfc;
import com.torrimex.cfc.CfcPackage;
import com.torrimex.cfc.DocumentRoot;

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
 * <p>
 * The following features are implemented:
 * </p>
 * <ul>
 *   <li>{@link com.torrimex.cfc.impl.DocumentRootImpl#getMixed <em>Mixed</em>}</li>
 *   <li>{@link com.torrimex.cfc.impl.DocumentRootImpl#getXMLNSPrefixMap <em>XMLNS Prefix Map</em>}</li>
 *   <li>{@link com.torrimex.cfc.impl.DocumentRootImpl#getXSISchemaLocation <em>XSI Schema Location</em>}</li>
 *   <li>{@link com.torrimex.cfc.impl.DocumentRootImpl#getConf <em>Conf</em>}</li>
 * </ul>
 */
public class DocumentRootImpl extends EObjectImpl implements DocumentRoot {
	/**
	 * The cached value of the '{@link #getMixed() <em>Mixed</em>}' attribute list.
	 * @see #getMixed()
	 */
	protected FeatureMap mixed;

	/**
	 * The cached value of the '{@link #getXMLNSPrefixMap() <em>XMLNS Prefix Map</em>}' map.
	 * @see #getXMLNSPrefixMap()
	 */
	protected EMap<String, String> xMLNSPrefixMap;

	/**
	 * The cached value of the '{@link #getXSISchemaLocation() <em>XSI Schema Location</em>}' map.
	 * @see #getXSISchemaLocation()
	 */
	protected EMap<String, String> xSISchemaLocation;

	/**
	 * Protected, so it can be called only from this package or from subclasses; the three
	 * collections stay null until their getters run.
	 */
	protected DocumentRootImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return CfcPackage.Literals.DOCUMENT_ROOT;
	}

	@Override
	public FeatureMap getMixed() {
		if (mixed == null) {
			// The feature map is bound to this object and the mixed feature ID, so its changes are
			// reported as changes to that feature.
			mixed = new BasicFeatureMap(this, CfcPackage.DOCUMENT_ROOT__MIXED);
		}
		return mixed;
	}

	@Override
	public EMap<String, String> getXMLNSPrefixMap() {
		if (xMLNSPrefixMap == null) {
			// Entries are EStringToStringMapEntryImpl instances of Ecore's string-to-string entry
			// class, owned by this object under the prefix-map feature ID.
			xMLNSPrefixMap = new EcoreEMap<String,String>(EcorePackage.Literals.ESTRING_TO_STRING_MAP_ENTRY, EStringToStringMapEntryImpl.class, this, CfcPackage.DOCUMENT_ROOT__XMLNS_PREFIX_MAP);
		}
		return xMLNSPrefixMap;
	}

	@Override
	public EMap<String, String> getXSISchemaLocation() {
		if (xSISchemaLocation == null) {
			// Built the same way as the prefix map, but registered under the schema-location
			// feature ID.
			xSISchemaLocation = new EcoreEMap<String,String>(EcorePackage.Literals.ESTRING_TO_STRING_MAP_ENTRY, EStringToStringMapEntryImpl.class, this, CfcPackage.DOCUMENT_ROOT__XSI_SCHEMA_LOCATION);
		}
		return xSISchemaLocation;
	}

	@Override
	public Cfc getConf() {
		// Looks up the conf feature inside the mixed map with resolve set to true, so a proxy
		// value is resolved before the cast.
		return (Cfc)getMixed().get(CfcPackage.Literals.DOCUMENT_ROOT__CONF, true);
	}

	public NotificationChain basicSetConf(Cfc newConf, NotificationChain msgs) {
		// Uses the feature map's basicAdd, which gathers notifications into msgs instead of
		// sending them. eInverseRemove passes null here when the conf object is detached.
		return ((FeatureMap.Internal)getMixed()).basicAdd(CfcPackage.Literals.DOCUMENT_ROOT__CONF, newConf, msgs);
	}

	/**
	 * Unlike basicSetConf, this goes through the feature map's set, which sends its own
	 * notifications.
	 */
	@Override
	public void setConf(Cfc newConf) {
		((FeatureMap.Internal)getMixed()).set(CfcPackage.Literals.DOCUMENT_ROOT__CONF, newConf);
	}

	@Override
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, NotificationChain msgs) {
		// Each collection feature removes the departing object with basicRemove, and conf is
		// cleared through basicSetConf, so in every case notifications go into msgs for the caller
		// to dispatch.
		switch (featureID) {
			case CfcPackage.DOCUMENT_ROOT__MIXED:
				return ((InternalEList<?>)getMixed()).basicRemove(otherEnd, msgs);
			case CfcPackage.DOCUMENT_ROOT__XMLNS_PREFIX_MAP:
				return ((InternalEList<?>)getXMLNSPrefixMap()).basicRemove(otherEnd, msgs);
			case CfcPackage.DOCUMENT_ROOT__XSI_SCHEMA_LOCATION:
				return ((InternalEList<?>)getXSISchemaLocation()).basicRemove(otherEnd, msgs);
			case CfcPackage.DOCUMENT_ROOT__CONF:
				return basicSetConf(null, msgs);
		}
		return super.eInverseRemove(otherEnd, featureID, msgs);
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case CfcPackage.DOCUMENT_ROOT__MIXED:
				// A coreType caller gets the raw FeatureMap; other callers get its wrapper.
				if (coreType) return getMixed();
				return ((FeatureMap.Internal)getMixed()).getWrapper();
			case CfcPackage.DOCUMENT_ROOT__XMLNS_PREFIX_MAP:
				// A non-core caller gets a java.util.Map view from map() instead of the EMap
				// itself.
				if (coreType) return getXMLNSPrefixMap();
				else return getXMLNSPrefixMap().map();
			case CfcPackage.DOCUMENT_ROOT__XSI_SCHEMA_LOCATION:
				if (coreType) return getXSISchemaLocation();
				else return getXSISchemaLocation().map();
			case CfcPackage.DOCUMENT_ROOT__CONF:
				return getConf();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case CfcPackage.DOCUMENT_ROOT__MIXED:
				((FeatureMap.Internal)getMixed()).set(newValue);
				return;
			case CfcPackage.DOCUMENT_ROOT__XMLNS_PREFIX_MAP:
				((EStructuralFeature.Setting)getXMLNSPrefixMap()).set(newValue);
				return;
			case CfcPackage.DOCUMENT_ROOT__XSI_SCHEMA_LOCATION:
				((EStructuralFeature.Setting)getXSISchemaLocation()).set(newValue);
				return;
			case CfcPackage.DOCUMENT_ROOT__CONF:
				setConf((Cfc)newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
			case CfcPackage.DOCUMENT_ROOT__MIXED:
				// Clearing the mixed map also removes any conf entry, because conf is stored
				// there.
				getMixed().clear();
				return;
			case CfcPackage.DOCUMENT_ROOT__XMLNS_PREFIX_MAP:
				getXMLNSPrefixMap().clear();
				return;
			case CfcPackage.DOCUMENT_ROOT__XSI_SCHEMA_LOCATION:
				getXSISchemaLocation().clear();
				return;
			case CfcPackage.DOCUMENT_ROOT__CONF:
				setConf((Cfc)null);
				return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case CfcPackage.DOCUMENT_ROOT__MIXED:
				// Reads the field rather than the getter so that answering does not create the
				// collection; a null or empty collection counts as unset.
				return mixed != null && !mixed.isEmpty();
			case CfcPackage.DOCUMENT_ROOT__XMLNS_PREFIX_MAP:
				return xMLNSPrefixMap != null && !xMLNSPrefixMap.isEmpty();
			case CfcPackage.DOCUMENT_ROOT__XSI_SCHEMA_LOCATION:
				return xSISchemaLocation != null && !xSISchemaLocation.isEmpty();
			case CfcPackage.DOCUMENT_ROOT__CONF:
				// Goes through getConf, which creates the mixed map if it does not exist yet.
				return getConf() != null;
		}
		return super.eIsSet(featureID);
	}

	@Override
	public String toString() {
		if (eIsProxy()) return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (mixed: ");
		// Only the mixed map is printed, and it prints as null if it was never accessed.
		result.append(mixed);
		result.append(')');
		return result.toString();
	}

} //DocumentRootImpl
