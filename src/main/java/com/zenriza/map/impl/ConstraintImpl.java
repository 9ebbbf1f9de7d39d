package com.zenriza.map.impl;

import com.zenriza.map.Constraint;
import com.zenriza.map.MapPackage;
import com.zenriza.map.ref.RConstraint;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;

/**
 * <!-- begin-user-doc -->
 * An implementation of the model object '<em><b>Constraint</b></em>'.
 * <!-- end-user-doc -->
 * <p>
 * The following features are implemented:
 * <ul>
 *   <li>{@link com.zenriza.map.impl.ConstraintImpl#getName <em>Name</em>}</li>
 *   <li>{@link com.zenriza.map.impl.ConstraintImpl#getRef <em>Ref</em>}</li>
 *   <li>{@link com.zenriza.map.impl.ConstraintImpl#isReject <em>Reject</em>}</li>
 * </ul>
 * </p>
 *
 * @generated
 */
public class ConstraintImpl extends MapModelItemImpl implements Constraint {
	/**
	 * The default value of the '{@link #getName() <em>Name</em>}' attribute.
	 * @see #getName()
	 * @generated
	 * @ordered
	 */
	protected static final String NAME_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getName() <em>Name</em>}' attribute.
	 * @see #getName()
	 * @generated
	 * @ordered
	 */
	protected String name = NAME_EDEFAULT;

	/**
	 * The cached value of the '{@link #getRef() <em>Ref</em>}' reference.
	 * @see #getRef()
	 * @generated
	 * @ordered
	 */
	protected EObject ref;

	/**
	 * The default value of the '{@link #isReject() <em>Reject</em>}' attribute.
	 * @see #isReject()
	 * @generated
	 * @ordered
	 */
	protected static final boolean REJECT_EDEFAULT = false;

	/**
	 * The cached value of the '{@link #isReject() <em>Reject</em>}' attribute.
	 * @see #isReject()
	 * @generated
	 * @ordered
	 */
	protected boolean reject = REJECT_EDEFAULT;

	/**
	 * This is true if the Reject attribute has been set.
	 * @generated
	 * @ordered
	 */
	protected boolean rejectESet;

	/**
	 * @generated
	 */
	protected ConstraintImpl() {
		super();
	}

	/**
	 * @generated
	 */
	@Override
	protected EClass eStaticClass() {
		return MapPackage.Literals.CONSTRAINT;
	}

	/**
	 * @generated
	 */
	public String getName() {
		return name;
	}

	/**
	 * @generated
	 */
	public void setName(String newName) {
		String oldName = name;
		name = newName;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, MapPackage.CONSTRAINT__NAME, oldName, name));
	}

	/**
	 * @generated
	 */
	public EObject getRef() {
		if (ref != null && ref.eIsProxy()) {
			InternalEObject oldRef = (InternalEObject)ref;
			ref = eResolveProxy(oldRef);
			if (ref != oldRef) {
				if (eNotificationRequired())
					eNotify(new ENotificationImpl(this, Notification.RESOLVE, MapPackage.CONSTRAINT__REF, oldRef, ref));
			}
		}
		return ref;
	}

	/**
	 * @generated
	 */
	public EObject basicGetRef() {
		return ref;
	}

	/**
	 * @generated
	 */
	public void setRef(EObject newRef) {
		EObject oldRef = ref;
		ref = newRef;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, MapPackage.CONSTRAINT__REF, oldRef, ref));
	}

	/**
	 * @generated
	 */
	public boolean isReject() {
		return reject;
	}

	/**
	 * @generated
	 */
	public void setReject(boolean newReject) {
		boolean oldReject = reject;
		reject = newReject;
		boolean oldRejectESet = rejectESet;
		rejectESet = true;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, MapPackage.CONSTRAINT__REJECT, oldReject, reject, !oldRejectESet));
	}

	/**
	 * @generated
	 */
	public void unsetReject() {
		boolean oldReject = reject;
		boolean oldRejectESet = rejectESet;
		reject = REJECT_EDEFAULT;
		rejectESet = false;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.UNSET, MapPackage.CONSTRAINT__REJECT, oldReject, REJECT_EDEFAULT, oldRejectESet));
	}

	/**
	 * @generated
	 */
	public boolean isSetReject() {
		return rejectESet;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public RConstraint getMapReference() {
		// No implementation: the subclass in impl.custom provides it
		throw new UnsupportedOperationException();
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public boolean isToCache() {
		// No implementation: the subclass in impl.custom provides it
		throw new UnsupportedOperationException();
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public boolean elementHasNoId() {
		// No implementation: the subclass in impl.custom provides it
		throw new UnsupportedOperationException();
	}

	/**
	 * @generated
	 */
	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case MapPackage.CONSTRAINT__NAME:
				return getName();
			case MapPackage.CONSTRAINT__REF:
				if (resolve) return getRef();
				return basicGetRef();
			case MapPackage.CONSTRAINT__REJECT:
				return isReject();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	/**
	 * @generated
	 */
	@SuppressWarnings("unchecked")
	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case MapPackage.CONSTRAINT__NAME:
				setName((String)newValue);
				return;
			case MapPackage.CONSTRAINT__REF:
				setRef((EObject)newValue);
				return;
			case MapPackage.CONSTRAINT__REJECT:
				setReject((Boolean)newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	/**
	 * @generated
	 */
	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
			case MapPackage.CONSTRAINT__NAME:
				setName(NAME_EDEFAULT);
				return;
			case MapPackage.CONSTRAINT__REF:
				setRef((EObject)null);
				return;
			case MapPackage.CONSTRAINT__REJECT:
				unsetReject();
				return;
		}
		super.eUnset(featureID);
	}

	/**
	 * @generated
	 */
	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case MapPackage.CONSTRAINT__NAME:
				return NAME_EDEFAULT == null ? name != null : !NAME_EDEFAULT.equals(name);
			case MapPackage.CONSTRAINT__REF:
				return ref != null;
			case MapPackage.CONSTRAINT__REJECT:
				return isSetReject();
		}
		return super.eIsSet(featureID);
	}

	/**
	 * @generated
	 */
	@Override
	public String toString() {
		if (eIsProxy()) return super.toString();

		StringBuilder result = new StringBuilder(super.toString());
		result.append(" (name: ");
		result.append(name);
		result.append(", reject: ");
		if (rejectESet) result.append(reject); else result.append("<unset>");
		result.append(')');
		return result.toString();
	}

} //ConstraintImpl
