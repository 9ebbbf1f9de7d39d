/*
 * Holds one EObject reference for a map model item. On read, the reference is resolved from a
 * proxy if needed, and EMF notifications are sent when it is set or resolved. The reflective eGet,
 * eSet, eUnset and eIsSet methods send the reference's feature ID to these accessors. Any other
 * feature ID is passed to the superclass.
 */
package com.zenriza.map.impl;

import com.zenriza.map.MapPackage;
import com.zenriza.map.UDFRef;
import com.zenriza.map.ref.RUDFRef;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;

/**
 * An implementation of the model object '<em><b>UDF Ref</b></em>'.
 * <p>
 * The following features are implemented:
 * <ul>
 *   <li>{@link com.zenriza.map.impl.UDFRefImpl#getRef <em>Ref</em>}</li>
 * </ul>
 * </p>
 */
public class UDFRefImpl extends MapModelItemImpl implements UDFRef {
	/**
	 * The cached value of the '{@link #getRef() <em>Ref</em>}' reference.
	 * @see #getRef()
	 */
	protected EObject ref;

	protected UDFRefImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return MapPackage.Literals.UDF_REF;
	}

	@Override
	public EObject getRef() {
		// Only a proxy is resolved. The result replaces the cached field, so later calls return it
		// directly. If resolution fails, eResolveProxy returns the proxy itself, ref stays equal
		// to oldRef, and no RESOLVE notice is sent.
		if (ref != null && ref.eIsProxy()) {
			InternalEObject oldRef = (InternalEObject)ref;
			ref = eResolveProxy(oldRef);
			if (ref != oldRef) {
				if (eNotificationRequired())
					eNotify(new ENotificationImpl(this, Notification.RESOLVE, MapPackage.UDF_REF__REF, oldRef, ref));
			}
		}
		return ref;
	}

	@Override
	public EObject basicGetRef() {
		// Returns the cached value without resolving, so the result may still be a proxy; eGet
		// uses this when resolve is false.
		return ref;
	}

	@Override
	public void setRef(EObject newRef) {
		// The old value is kept so that the SET notice carries both old and new values. The notice
		// is sent even when both are the same object.
		EObject oldRef = ref;
		ref = newRef;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, MapPackage.UDF_REF__REF, oldRef, ref));
	}

	@Override
	public RUDFRef getMapReference() {
		// No implementation
		throw new UnsupportedOperationException();
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case MapPackage.UDF_REF__REF:
				// For example, a proxy target read with resolve true is resolved and cached, while
				// resolve false returns the proxy unchanged.
				if (resolve) return getRef();
				return basicGetRef();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case MapPackage.UDF_REF__REF:
				setRef((EObject)newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
			case MapPackage.UDF_REF__REF:
				// Unsetting stores null, which is exactly what eIsSet tests, so the feature then
				// reports as unset.
				setRef((EObject)null);
				return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case MapPackage.UDF_REF__REF:
				// Tests the raw field rather than getRef(), so checking whether the feature is set
				// never triggers proxy resolution.
				return ref != null;
		}
		return super.eIsSet(featureID);
	}

	@Override
	public boolean isToCache() {
		throw new UnsupportedOperationException("Not supported yet."); //$NON-NLS-1$
	}

	@Override
	public boolean elementHasNoId() {
		throw new UnsupportedOperationException("Not supported yet."); //$NON-NLS-1$
	}

	@Override
	public URI getRefURI() {
		throw new UnsupportedOperationException("Not supported yet."); //$NON-NLS-1$
	}

} //UDFRefImpl
