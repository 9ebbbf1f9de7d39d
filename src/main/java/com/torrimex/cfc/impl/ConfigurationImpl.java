/*
 * Holds the five attributes of a Configuration model object (a qualified-name code, a description,
 * a password and two protection flags) and lets callers read and change them through typed
 * accessors or through the generic feature-ID switches eGet, eSet, eUnset and eIsSet, which route
 * to those accessors. Each setter stores the new value first and then, only when listeners are
 * attached, sends one notification carrying the old and new values. The two boolean flags also
 * keep an ESet marker, so an explicit false can be told apart from the default. The other three
 * attributes count as set only when they are non-null.
 */
package com.torrimex.cfc.impl;

import com.torrimex.cfc.CfcPackage;
import com.torrimex.cfc.Configuration;

import javax.xml.namespace.QName;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;

/**
 * An implementation of the model object '<em><b>Configuration</b></em>'.
 * <p>
 * The following features are implemented:
 * </p>
 * <ul>
 *   <li>{@link com.torrimex.cfc.impl.ConfigurationImpl#getCode <em>Code</em>}</li>
 *   <li>{@link com.torrimex.cfc.impl.ConfigurationImpl#getDescription <em>Description</em>}</li>
 *   <li>{@link com.torrimex.cfc.impl.ConfigurationImpl#isExecutionProtection <em>Execution Protection</em>}</li>
 *   <li>{@link com.torrimex.cfc.impl.ConfigurationImpl#getPassword <em>Password</em>}</li>
 *   <li>{@link com.torrimex.cfc.impl.ConfigurationImpl#isSelectionProtection <em>Selection Protection</em>}</li>
 * </ul>
 */
public class ConfigurationImpl extends EObjectImpl implements Configuration {
	/**
	 * The default value of the '{@link #getCode() <em>Code</em>}' attribute.
	 * @see #getCode()
	 */
	protected static final QName CODE_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getCode() <em>Code</em>}' attribute.
	 * @see #getCode()
	 */
	protected QName code = CODE_EDEFAULT;

	/**
	 * The default value of the '{@link #getDescription() <em>Description</em>}' attribute.
	 * @see #getDescription()
	 */
	protected static final String DESCRIPTION_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getDescription() <em>Description</em>}' attribute.
	 * @see #getDescription()
	 */
	protected String description = DESCRIPTION_EDEFAULT;

	/**
	 * The default value of the '{@link #isExecutionProtection() <em>Execution Protection</em>}' attribute.
	 * @see #isExecutionProtection()
	 */
	protected static final boolean EXECUTION_PROTECTION_EDEFAULT = false;

	/**
	 * The cached value of the '{@link #isExecutionProtection() <em>Execution Protection</em>}' attribute.
	 * @see #isExecutionProtection()
	 */
	protected boolean executionProtection = EXECUTION_PROTECTION_EDEFAULT;

	/**
	 * This is true if the Execution Protection attribute has been set.
	 */
	protected boolean executionProtectionESet;

	/**
	 * The default value of the '{@link #getPassword() <em>Password</em>}' attribute.
	 * @see #getPassword()
	 */
	protected static final String PASSWORD_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getPassword() <em>Password</em>}' attribute.
	 * @see #getPassword()
	 */
	protected String password = PASSWORD_EDEFAULT;

	/**
	 * The default value of the '{@link #isSelectionProtection() <em>Selection Protection</em>}' attribute.
	 * @see #isSelectionProtection()
	 */
	protected static final boolean SELECTION_PROTECTION_EDEFAULT = false;

	/**
	 * The cached value of the '{@link #isSelectionProtection() <em>Selection Protection</em>}' attribute.
	 * @see #isSelectionProtection()
	 */
	protected boolean selectionProtection = SELECTION_PROTECTION_EDEFAULT;

	/**
	 * This is true if the Selection Protection attribute has been set.
	 */
	protected boolean selectionProtectionESet;

	/**
	 * Protected, so it can be called only from this package or from subclasses; every field starts
	 * at its default and both ESet markers start false.
	 */
	protected ConfigurationImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		// Binds this object to its metaclass, in which the CONFIGURATION__* feature IDs used by
		// the switches below are numbered.
		return CfcPackage.Literals.CONFIGURATION;
	}

	@Override
	public QName getCode() {
		return code;
	}

	@Override
	public void setCode(QName newCode) {
		// The old value is captured before it is overwritten so the notification can report both
		// values; the notification object is built only when eNotificationRequired() is true, so
		// objects with no adapters allocate nothing.
		QName oldCode = code;
		code = newCode;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, CfcPackage.CONFIGURATION__CODE, oldCode, code));
	}

	@Override
	public String getDescription() {
		return description;
	}

	@Override
	public void setDescription(String newDescription) {
		String oldDescription = description;
		description = newDescription;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, CfcPackage.CONFIGURATION__DESCRIPTION, oldDescription, description));
	}

	@Override
	public boolean isExecutionProtection() {
		return executionProtection;
	}

	@Override
	public void setExecutionProtection(boolean newExecutionProtection) {
		boolean oldExecutionProtection = executionProtection;
		executionProtection = newExecutionProtection;
		// The previous marker is saved before it is forced true, and the last notification
		// argument is true only on the first set: setting a fresh object to false reports old
		// false, new false, set-state change true, so listeners still see an event although the
		// value did not move.
		boolean oldExecutionProtectionESet = executionProtectionESet;
		executionProtectionESet = true;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, CfcPackage.CONFIGURATION__EXECUTION_PROTECTION, oldExecutionProtection, executionProtection, !oldExecutionProtectionESet));
	}

	@Override
	public void unsetExecutionProtection() {
		boolean oldExecutionProtection = executionProtection;
		boolean oldExecutionProtectionESet = executionProtectionESet;
		// Restores the default false and clears the marker; the UNSET notification reports a
		// set-state change only if the flag had been set, so unsetting an already unset flag
		// reports none.
		executionProtection = EXECUTION_PROTECTION_EDEFAULT;
		executionProtectionESet = false;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.UNSET, CfcPackage.CONFIGURATION__EXECUTION_PROTECTION, oldExecutionProtection, EXECUTION_PROTECTION_EDEFAULT, oldExecutionProtectionESet));
	}

	@Override
	public boolean isSetExecutionProtection() {
		// Reports the marker, not the value: after setExecutionProtection(false) this returns true
		// even though the value equals the default.
		return executionProtectionESet;
	}

	@Override
	public String getPassword() {
		return password;
	}

	@Override
	public void setPassword(String newPassword) {
		String oldPassword = password;
		password = newPassword;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, CfcPackage.CONFIGURATION__PASSWORD, oldPassword, password));
	}

	@Override
	public boolean isSelectionProtection() {
		return selectionProtection;
	}

	@Override
	public void setSelectionProtection(boolean newSelectionProtection) {
		// Follows the same order as setExecutionProtection: the value and marker are saved, the
		// marker is forced true, and the notification reports whether this is the first set.
		boolean oldSelectionProtection = selectionProtection;
		selectionProtection = newSelectionProtection;
		boolean oldSelectionProtectionESet = selectionProtectionESet;
		selectionProtectionESet = true;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, CfcPackage.CONFIGURATION__SELECTION_PROTECTION, oldSelectionProtection, selectionProtection, !oldSelectionProtectionESet));
	}

	@Override
	public void unsetSelectionProtection() {
		// Follows the same steps as unsetExecutionProtection, resetting the value to false and
		// clearing the marker before notifying.
		boolean oldSelectionProtection = selectionProtection;
		boolean oldSelectionProtectionESet = selectionProtectionESet;
		selectionProtection = SELECTION_PROTECTION_EDEFAULT;
		selectionProtectionESet = false;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.UNSET, CfcPackage.CONFIGURATION__SELECTION_PROTECTION, oldSelectionProtection, SELECTION_PROTECTION_EDEFAULT, oldSelectionProtectionESet));
	}

	@Override
	public boolean isSetSelectionProtection() {
		return selectionProtectionESet;
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		// Maps a feature ID to its typed getter, and the boolean flags are autoboxed to Boolean;
		// any other ID goes to the superclass. No case here reads resolve or coreType.
		switch (featureID) {
			case CfcPackage.CONFIGURATION__CODE:
				return getCode();
			case CfcPackage.CONFIGURATION__DESCRIPTION:
				return getDescription();
			case CfcPackage.CONFIGURATION__EXECUTION_PROTECTION:
				return isExecutionProtection();
			case CfcPackage.CONFIGURATION__PASSWORD:
				return getPassword();
			case CfcPackage.CONFIGURATION__SELECTION_PROTECTION:
				return isSelectionProtection();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case CfcPackage.CONFIGURATION__CODE:
				setCode((QName)newValue);
				return;
			case CfcPackage.CONFIGURATION__DESCRIPTION:
				setDescription((String)newValue);
				return;
			case CfcPackage.CONFIGURATION__EXECUTION_PROTECTION:
				// Unboxing a null Boolean throws NullPointerException, and a value of the wrong
				// type throws ClassCastException before any field changes.
				setExecutionProtection((Boolean)newValue);
				return;
			case CfcPackage.CONFIGURATION__PASSWORD:
				setPassword((String)newValue);
				return;
			case CfcPackage.CONFIGURATION__SELECTION_PROTECTION:
				setSelectionProtection((Boolean)newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
			case CfcPackage.CONFIGURATION__CODE:
				// For code, description and password, unsetting just assigns the null default
				// through the setter, so listeners get a SET notification rather than UNSET. The
				// two flags use their own unset methods, which also clear the marker.
				setCode(CODE_EDEFAULT);
				return;
			case CfcPackage.CONFIGURATION__DESCRIPTION:
				setDescription(DESCRIPTION_EDEFAULT);
				return;
			case CfcPackage.CONFIGURATION__EXECUTION_PROTECTION:
				unsetExecutionProtection();
				return;
			case CfcPackage.CONFIGURATION__PASSWORD:
				setPassword(PASSWORD_EDEFAULT);
				return;
			case CfcPackage.CONFIGURATION__SELECTION_PROTECTION:
				unsetSelectionProtection();
				return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case CfcPackage.CONFIGURATION__CODE:
				// Because the default is null, this reduces to code != null; the equals branch
				// would apply only with a non-null default.
				return CODE_EDEFAULT == null ? code != null : !CODE_EDEFAULT.equals(code);
			case CfcPackage.CONFIGURATION__DESCRIPTION:
				return DESCRIPTION_EDEFAULT == null ? description != null : !DESCRIPTION_EDEFAULT.equals(description);
			case CfcPackage.CONFIGURATION__EXECUTION_PROTECTION:
				// For the flags, set-ness comes from the marker, so an explicit false counts as
				// set.
				return isSetExecutionProtection();
			case CfcPackage.CONFIGURATION__PASSWORD:
				return PASSWORD_EDEFAULT == null ? password != null : !PASSWORD_EDEFAULT.equals(password);
			case CfcPackage.CONFIGURATION__SELECTION_PROTECTION:
				return isSetSelectionProtection();
		}
		return super.eIsSet(featureID);
	}

	@Override
	public String toString() {
		// For a proxy, only the superclass text is returned.
		if (eIsProxy()) return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (code: ");
		result.append(code);
		result.append(", description: ");
		result.append(description);
		result.append(", executionProtection: ");
		// A flag whose marker is false prints as <unset>, so a never-set flag reads differently
		// from an explicit false.
		if (executionProtectionESet) result.append(executionProtection); else result.append("<unset>");
		result.append(", password: ");
		result.append(password);
		result.append(", selectionProtection: ");
		if (selectionProtectionESet) result.append(selectionProtection); else result.append("<unset>");
		result.append(')');
		return result.toString();
	}

} //ConfigurationImpl
