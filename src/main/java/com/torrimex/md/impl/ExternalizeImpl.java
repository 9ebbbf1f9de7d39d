package com.torrimex.md.impl;

import com.torrimex.md.Externalize;
import com.torrimex.md.MdPackage;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;

/**
 * <!-- begin-user-doc -->
 * An implementation of the model object '<em><b>Externalize</b></em>'.
 * <!-- end-user-doc -->
 * <p>
 * The following features are implemented:
 * <ul>
 *   <li>{@link com.torrimex.md.impl.ExternalizeImpl#getDefType <em>Def Type</em>}</li>
 *   <li>{@link com.torrimex.md.impl.ExternalizeImpl#isEnable <em>Enable</em>}</li>
 * </ul>
 *
 * @generated
 */
public class ExternalizeImpl extends EObjectImpl implements Externalize {
	/**
	 * The default value of the '{@link #getDefType() <em>Def Type</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getDefType()
	 * @generated
	 * @ordered
	 */
	protected static final String DEF_TYPE_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getDefType() <em>Def Type</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getDefType()
	 * @generated
	 * @ordered
	 */
	protected String defType = DEF_TYPE_EDEFAULT;

	/**
	 * The default value of the '{@link #isEnable() <em>Enable</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #isEnable()
	 * @generated
	 * @ordered
	 */
	protected static final boolean ENABLE_EDEFAULT = false;

	/**
	 * The cached value of the '{@link #isEnable() <em>Enable</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #isEnable()
	 * @generated
	 * @ordered
	 */
	protected boolean enable = ENABLE_EDEFAULT;

	/**
	 * This is true if the Enable attribute has been set.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	protected boolean enableESet;

	protected ExternalizeImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return MdPackage.Literals.EXTERNALIZE;
	}

	public String getDefType() {
		return defType;
	}

	public void setDefType(String newDefType) {
		String oldDefType = defType;
		defType = newDefType;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, MdPackage.EXTERNALIZE__DEF_TYPE, oldDefType, defType));
	}

	public boolean isEnable() {
		return enable;
	}

	public void setEnable(boolean newEnable) {
		boolean oldEnable = enable;
		enable = newEnable;
		boolean oldEnableESet = enableESet;
		enableESet = true;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, MdPackage.EXTERNALIZE__ENABLE, oldEnable, enable, !oldEnableESet));
	}

	public void unsetEnable() {
		boolean oldEnable = enable;
		boolean oldEnableESet = enableESet;
		enable = ENABLE_EDEFAULT;
		enableESet = false;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.UNSET, MdPackage.EXTERNALIZE__ENABLE, oldEnable, ENABLE_EDEFAULT, oldEnableESet));
	}

	public boolean isSetEnable() {
		return enableESet;
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case MdPackage.EXTERNALIZE__DEF_TYPE:
				return getDefType();
			case MdPackage.EXTERNALIZE__ENABLE:
				return isEnable();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case MdPackage.EXTERNALIZE__DEF_TYPE:
				setDefType((String)newValue);
				return;
			case MdPackage.EXTERNALIZE__ENABLE:
				setEnable((Boolean)newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
			case MdPackage.EXTERNALIZE__DEF_TYPE:
				setDefType(DEF_TYPE_EDEFAULT);
				return;
			case MdPackage.EXTERNALIZE__ENABLE:
				unsetEnable();
				return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case MdPackage.EXTERNALIZE__DEF_TYPE:
				return DEF_TYPE_EDEFAULT == null ? defType != null : !DEF_TYPE_EDEFAULT.equals(defType);
			case MdPackage.EXTERNALIZE__ENABLE:
				return isSetEnable();
		}
		return super.eIsSet(featureID);
	}

	@Override
	public String toString() {
		if (eIsProxy()) return super.toString();

		StringBuilder result = new StringBuilder(super.toString());
		result.append(" (defType: ");
		result.append(defType);
		result.append(", enable: ");
		if (enableESet) result.append(enable); else result.append("<unset>");
		result.append(')');
		return result.toString();
	}

} //ExternalizeImpl
