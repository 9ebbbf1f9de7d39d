/*
 * Holds a QName alias attribute and an EObject reference for a map variable. Each setter sends a
 * SET notification, and the reference is resolved from a proxy when read. The reflective eGet,
 * eSet, eUnset and eIsSet methods send the two feature IDs to these accessors and pass any other
 * ID to the superclass. toString adds the alias to the superclass text.
 */
package com.zenriza.map.impl;

import com.zenriza.map.MapPackage;
import com.zenriza.map.Variable;
import com.zenriza.map.ref.RVariable;

import javax.xml.namespace.QName;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;

/**
 * An implementation of the model object '<em><b>Variable</b></em>'.
 * <p>
 * The following features are implemented:
 * <ul>
 *   <li>{@link com.zenriza.map.impl.VariableImpl#getAlias <em>Alias</em>}</li>
 *   <li>{@link com.zenriza.map.impl.VariableImpl#getRef <em>Ref</em>}</li>
 * </ul>
 * </p>
 */
public class VariableImpl extends MapModelItemImpl implements Variable {
	/**
	 * The default value of the '{@link #getAlias() <em>Alias</em>}' attribute.
	 * @see #getAlias()
	 */
	protected static final QName ALIAS_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getAlias() <em>Alias</em>}' attribute.
	 * @see #getAlias()
	 */
	protected QName alias = ALIAS_EDEFAULT;

	/**
	 * The cached value of the '{@link #getRef() <em>Ref</em>}' reference.
	 * @see #getRef()
	 */
	protected EObject ref;

	protected VariableImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return MapPackage.Literals.VARIABLE;
	}

	@Override
	public QName getAlias() {
		return alias;
	}

	@Override
	public void setAlias(QName newAlias) {
		QName oldAlias = alias;
		alias = newAlias;
		// The notice carries the old and new alias and is sent whenever notification is required,
		// even if the value did not change.
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, MapPackage.VARIABLE__ALIAS, oldAlias, alias));
	}

	@Override
	public EObject getRef() {
		// A proxy target is replaced in the field by its resolved object. A RESOLVE notice is sent
		// only when resolution produced a different object.
		if (ref != null && ref.eIsProxy()) {
			InternalEObject oldRef = (InternalEObject)ref;
			ref = eResolveProxy(oldRef);
			if (ref != oldRef) {
				if (eNotificationRequired())
					eNotify(new ENotificationImpl(this, Notification.RESOLVE, MapPackage.VARIABLE__REF, oldRef, ref));
			}
		}
		return ref;
	}

	@Override
	public EObject basicGetRef() {
		// Returns the stored value without resolving, so callers may receive a proxy.
		return ref;
	}

	@Override
	public void setRef(EObject newRef) {
		EObject oldRef = ref;
		ref = newRef;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, MapPackage.VARIABLE__REF, oldRef, ref));
	}

	@Override
	public RVariable getMapReference() {
		// No implementation
		throw new UnsupportedOperationException();
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case MapPackage.VARIABLE__ALIAS:
				return getAlias();
			case MapPackage.VARIABLE__REF:
				// When resolve is false, this returns the stored value, which may still be a
				// proxy.
				if (resolve) return getRef();
				return basicGetRef();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case MapPackage.VARIABLE__ALIAS:
				setAlias((QName)newValue);
				return;
			case MapPackage.VARIABLE__REF:
				setRef((EObject)newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
			case MapPackage.VARIABLE__ALIAS:
				// Unset restores the default, which is null, so eIsSet then reports false for the
				// alias.
				setAlias(ALIAS_EDEFAULT);
				return;
			case MapPackage.VARIABLE__REF:
				setRef((EObject)null);
				return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case MapPackage.VARIABLE__ALIAS:
				// Because the default is null, this reduces to alias != null. The equals branch
				// would only matter with a non-null default.
				return ALIAS_EDEFAULT == null ? alias != null : !ALIAS_EDEFAULT.equals(alias);
			case MapPackage.VARIABLE__REF:
				// Reads the field directly, so the check does not resolve a proxy.
				return ref != null;
		}
		return super.eIsSet(featureID);
	}

	@Override
	public String toString() {
		// A proxy object prints only the superclass form, without the alias.
		if (eIsProxy()) return super.toString();

		StringBuilder result = new StringBuilder(super.toString());
		result.append(" (alias: "); //$NON-NLS-1$
		// A null alias is written as the text null, which gives for example "... (alias: null)".
		result.append(alias);
		result.append(')');
		return result.toString();
	}

	@Override
	public boolean isToCache() {
		throw new UnsupportedOperationException("Not supported yet."); //$NON-NLS-1$
	}

	@Override
	public boolean elementHasNoId() {
		throw new UnsupportedOperationException("Not supported yet."); //$NON-NLS-1$
	}

} //VariableImpl
