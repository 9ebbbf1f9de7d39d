package com.zenriza.map.ref.impl;

import com.zenriza.map.ref.RAlim;
import com.zenriza.map.ref.RSourceSet;
import com.zenriza.map.ref.RTargetSet;
import com.zenriza.map.ref.RefPackage;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.ENotificationImpl;

/**
 * <!-- begin-user-doc -->
 * An implementation of the model object '<em><b>RAlim</b></em>'.
 * <!-- end-user-doc -->
 * <p>
 * The following features are implemented:
 * </p>
 * <ul>
 *   <li>{@link com.zenriza.map.ref.impl.RAlimImpl#getSourceSet <em>Source Set</em>}</li>
 *   <li>{@link com.zenriza.map.ref.impl.RAlimImpl#getTargetSet <em>Target Set</em>}</li>
 * </ul>
 *
 * @generated
 */
public class RAlimImpl extends RItemImpl implements RAlim {
	/**
	 * The cached value of the '{@link #getSourceSet() <em>Source Set</em>}' reference.
	 * @see #getSourceSet()
	 * @generated
	 * @ordered
	 */
	protected RSourceSet sourceSet;

	/**
	 * The cached value of the '{@link #getTargetSet() <em>Target Set</em>}' reference.
	 * @see #getTargetSet()
	 * @generated
	 * @ordered
	 */
	protected RTargetSet targetSet;

	/**
	 * @generated
	 */
	protected RAlimImpl() {
		super();
	}

	/**
	 * @generated
	 */
	@Override
	protected EClass eStaticClass() {
		return RefPackage.Literals.RALIM;
	}

	/**
	 * @generated
	 */
	@Override
	public RSourceSet getSourceSet() {
		return sourceSet;
	}

	/**
	 * @generated
	 */
	@Override
	public void setSourceSet(RSourceSet newSourceSet) {
		RSourceSet oldSourceSet = sourceSet;
		sourceSet = newSourceSet;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, RefPackage.RALIM__SOURCE_SET, oldSourceSet, sourceSet));
	}

	/**
	 * @generated
	 */
	@Override
	public RTargetSet getTargetSet() {
		return targetSet;
	}

	/**
	 * @generated
	 */
	@Override
	public void setTargetSet(RTargetSet newTargetSet) {
		RTargetSet oldTargetSet = targetSet;
		targetSet = newTargetSet;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, RefPackage.RALIM__TARGET_SET, oldTargetSet, targetSet));
	}

	/**
	 * @generated
	 */
	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case RefPackage.RALIM__SOURCE_SET:
				return getSourceSet();
			case RefPackage.RALIM__TARGET_SET:
				return getTargetSet();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	/**
	 * @generated
	 */
	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case RefPackage.RALIM__SOURCE_SET:
				setSourceSet((RSourceSet)newValue);
				return;
			case RefPackage.RALIM__TARGET_SET:
				setTargetSet((RTargetSet)newValue);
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
			case RefPackage.RALIM__SOURCE_SET:
				setSourceSet((RSourceSet)null);
				return;
			case RefPackage.RALIM__TARGET_SET:
				setTargetSet((RTargetSet)null);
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
			case RefPackage.RALIM__SOURCE_SET:
				return sourceSet != null;
			case RefPackage.RALIM__TARGET_SET:
				return targetSet != null;
		}
		return super.eIsSet(featureID);
	}

} //RAlimImpl
