package com.torrimex.tech.impl;

import com.torrimex.tech.NameType1;
import com.torrimex.tech.TechPackage;
import com.torrimex.tech.XpathParameter;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;

/**
 * <!-- begin-user-doc -->
 * An implementation of the model object '<em><b>Xpath Parameter</b></em>'.
 * <!-- end-user-doc -->
 * <p>
 * The following features are implemented:
 * </p>
 * <ul>
 *   <li>{@link com.torrimex.tech.impl.XpathParameterImpl#getDefaultValue <em>Default Value</em>}</li>
 *   <li>{@link com.torrimex.tech.impl.XpathParameterImpl#getDescription <em>Description</em>}</li>
 *   <li>{@link com.torrimex.tech.impl.XpathParameterImpl#getName <em>Name</em>}</li>
 *   <li>{@link com.torrimex.tech.impl.XpathParameterImpl#isSubstitution <em>Substitution</em>}</li>
 * </ul>
 *
 * @generated
 */
public class XpathParameterImpl extends EObjectImpl implements XpathParameter {
	/**
	 * The default value of the '{@link #getDefaultValue() <em>DefaultValue</em>}' attribute.
	 * @see #getDefaultValue()
	 * @generated
	 * @ordered
	 */
	protected static final String DEFAULT_VALUE_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getDefaultValue() <em>DefaultValue</em>}' attribute.
	 * @see #getDefaultValue()
	 * @generated
	 * @ordered
	 */
	protected String defaultValue = DEFAULT_VALUE_EDEFAULT;

	/**
	 * The default value of the '{@link #getDescription() <em>Description</em>}' attribute.
	 * @see #getDescription()
	 * @generated
	 * @ordered
	 */
	protected static final String DESCRIPTION_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getDescription() <em>Description</em>}' attribute.
	 * @see #getDescription()
	 * @generated
	 * @ordered
	 */
	protected String description = DESCRIPTION_EDEFAULT;

	/**
	 * The default value of the '{@link #getName() <em>Name</em>}' attribute.
	 * @see #getName()
	 * @generated
	 * @ordered
	 */
	protected static final NameType1 NAME_EDEFAULT = NameType1.P1;

	/**
	 * The cached value of the '{@link #getName() <em>Name</em>}' attribute.
	 * @see #getName()
	 * @generated
	 * @ordered
	 */
	protected NameType1 name = NAME_EDEFAULT;

	/**
	 * This is true if the Name attribute has been set.
	 * @generated
	 * @ordered
	 */
	protected boolean nameESet;

	/**
	 * The default value of the '{@link #isSubstitution() <em>Substitution</em>}' attribute.
	 * @see #isSubstitution()
	 * @generated
	 * @ordered
	 */
	protected static final boolean SUBSTITUTION_EDEFAULT = false;

	/**
	 * The cached value of the '{@link #isSubstitution() <em>Substitution</em>}' attribute.
	 * @see #isSubstitution()
	 * @generated
	 * @ordered
	 */
	protected boolean substitution = SUBSTITUTION_EDEFAULT;

	/**
	 * This is true if the Substitution attribute has been set.
	 * @generated
	 * @ordered
	 */
	protected boolean substitutionESet;

	/**
	 * @generated
	 */
	protected XpathParameterImpl() {
		super();
	}

	/**
	 * @generated
	 */
	@Override
	protected EClass eStaticClass() {
		return TechPackage.Literals.XPATH_PARAMETER;
	}

	/**
	 * @generated
	 */
	@Override
	public String getDefaultValue() {
		return defaultValue;
	}

	/**
	 * @generated
	 */
	@Override
	public void setDefaultValue(String newDefaultValue) {
		String oldDefaultValue = defaultValue;
		defaultValue = newDefaultValue;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, TechPackage.XPATH_PARAMETER__DEFAULT_VALUE, oldDefaultValue, defaultValue));
	}

	/**
	 * @generated
	 */
	@Override
	public String getDescription() {
		return description;
	}

	/**
	 * @generated
	 */
	@Override
	public void setDescription(String newDescription) {
		String oldDescription = description;
		description = newDescription;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, TechPackage.XPATH_PARAMETER__DESCRIPTION, oldDescription, description));
	}

	/**
	 * @generated
	 */
	@Override
	public NameType1 getName() {
		return name;
	}

	/**
	 * @generated
	 */
	@Override
	public void setName(NameType1 newName) {
		NameType1 oldName = name;
		name = newName == null ? NAME_EDEFAULT : newName;
		boolean oldNameESet = nameESet;
		nameESet = true;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, TechPackage.XPATH_PARAMETER__NAME, oldName, name, !oldNameESet));
	}

	/**
	 * @generated
	 */
	@Override
	public void unsetName() {
		NameType1 oldName = name;
		boolean oldNameESet = nameESet;
		name = NAME_EDEFAULT;
		nameESet = false;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.UNSET, TechPackage.XPATH_PARAMETER__NAME, oldName, NAME_EDEFAULT, oldNameESet));
	}

	/**
	 * @generated
	 */
	@Override
	public boolean isSetName() {
		return nameESet;
	}

	/**
	 * @generated
	 */
	@Override
	public boolean isSubstitution() {
		return substitution;
	}

	/**
	 * @generated
	 */
	@Override
	public void setSubstitution(boolean newSubstitution) {
		boolean oldSubstitution = substitution;
		substitution = newSubstitution;
		boolean oldSubstitutionESet = substitutionESet;
		substitutionESet = true;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, TechPackage.XPATH_PARAMETER__SUBSTITUTION, oldSubstitution, substitution, !oldSubstitutionESet));
	}

	/**
	 * @generated
	 */
	@Override
	public void unsetSubstitution() {
		boolean oldSubstitution = substitution;
		boolean oldSubstitutionESet = substitutionESet;
		substitution = SUBSTITUTION_EDEFAULT;
		substitutionESet = false;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.UNSET, TechPackage.XPATH_PARAMETER__SUBSTITUTION, oldSubstitution, SUBSTITUTION_EDEFAULT, oldSubstitutionESet));
	}

	/**
	 * @generated
	 */
	@Override
	public boolean isSetSubstitution() {
		return substitutionESet;
	}

	/**
	 * @generated
	 */
	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case TechPackage.XPATH_PARAMETER__DEFAULT_VALUE:
				return getDefaultValue();
			case TechPackage.XPATH_PARAMETER__DESCRIPTION:
				return getDescription();
			case TechPackage.XPATH_PARAMETER__NAME:
				return getName();
			case TechPackage.XPATH_PARAMETER__SUBSTITUTION:
				return isSubstitution();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	/**
	 * @generated
	 */
	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case TechPackage.XPATH_PARAMETER__DEFAULT_VALUE:
				setDefaultValue((String)newValue);
				return;
			case TechPackage.XPATH_PARAMETER__DESCRIPTION:
				setDescription((String)newValue);
				return;
			case TechPackage.XPATH_PARAMETER__NAME:
				setName((NameType1)newValue);
				return;
			case TechPackage.XPATH_PARAMETER__SUBSTITUTION:
				setSubstitution((Boolean)newValue);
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
			case TechPackage.XPATH_PARAMETER__DEFAULT_VALUE:
				setDefaultValue(DEFAULT_VALUE_EDEFAULT);
				return;
			case TechPackage.XPATH_PARAMETER__DESCRIPTION:
				setDescription(DESCRIPTION_EDEFAULT);
				return;
			case TechPackage.XPATH_PARAMETER__NAME:
				unsetName();
				return;
			case TechPackage.XPATH_PARAMETER__SUBSTITUTION:
				unsetSubstitution();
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
			case TechPackage.XPATH_PARAMETER__DEFAULT_VALUE:
				return DEFAULT_VALUE_EDEFAULT == null ? defaultValue != null : !DEFAULT_VALUE_EDEFAULT.equals(defaultValue);
			case TechPackage.XPATH_PARAMETER__DESCRIPTION:
				return DESCRIPTION_EDEFAULT == null ? description != null : !DESCRIPTION_EDEFAULT.equals(description);
			case TechPackage.XPATH_PARAMETER__NAME:
				return isSetName();
			case TechPackage.XPATH_PARAMETER__SUBSTITUTION:
				return isSetSubstitution();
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
		result.append(" (defaultValue: ");
		result.append(defaultValue);
		result.append(", description: ");
		result.append(description);
		result.append(", name: ");
		if (nameESet) result.append(name); else result.append("<unset>");
		result.append(", substitution: ");
		if (substitutionESet) result.append(substitution); else result.append("<unset>");
		result.append(')');
		return result.toString();
	}

} //XpathParameterImpl
