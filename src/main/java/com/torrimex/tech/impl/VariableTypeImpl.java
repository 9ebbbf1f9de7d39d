package com.torrimex.tech.impl;

import com.torrimex.tech.TechPackage;
import com.torrimex.tech.VariableType;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;

/**
 * <!-- begin-user-doc -->
 * An implementation of the model object '<em><b>Variable Type</b></em>'.
 * <!-- end-user-doc -->
 * <p>
 * The following features are implemented:
 * </p>
 * <ul>
 *   <li>{@link com.torrimex.tech.impl.VariableTypeImpl#isGlobalCache <em>Global Cache</em>}</li>
 *   <li>{@link com.torrimex.tech.impl.VariableTypeImpl#getName <em>Name</em>}</li>
 *   <li>{@link com.torrimex.tech.impl.VariableTypeImpl#getXpath <em>Xpath</em>}</li>
 * </ul>
 *
 * @generated
 */
public class VariableTypeImpl extends EObjectImpl implements VariableType {
	/**
	 * The default value of the '{@link #isGlobalCache() <em>GlobalCache</em>}' attribute.
	 * @see #isGlobalCache()
	 * @generated
	 * @ordered
	 */
	protected static final boolean GLOBAL_CACHE_EDEFAULT = false;

	/**
	 * The cached value of the '{@link #isGlobalCache() <em>GlobalCache</em>}' attribute.
	 * @see #isGlobalCache()
	 * @generated
	 * @ordered
	 */
	protected boolean globalCache = GLOBAL_CACHE_EDEFAULT;

	/**
	 * This is true if the GlobalCache attribute has been set.
	 * @generated
	 * @ordered
	 */
	protected boolean globalCacheESet;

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
	 * The default value of the '{@link #getXpath() <em>Xpath</em>}' attribute.
	 * @see #getXpath()
	 * @generated
	 * @ordered
	 */
	protected static final String XPATH_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getXpath() <em>Xpath</em>}' attribute.
	 * @see #getXpath()
	 * @generated
	 * @ordered
	 */
	protected String xpath = XPATH_EDEFAULT;

	/**
	 * @generated
	 */
	protected VariableTypeImpl() {
		super();
	}

	/**
	 * @generated
	 */
	@Override
	protected EClass eStaticClass() {
		return TechPackage.Literals.VARIABLE_TYPE;
	}

	/**
	 * @generated
	 */
	@Override
	public boolean isGlobalCache() {
		return globalCache;
	}

	/**
	 * @generated
	 */
	@Override
	public void setGlobalCache(boolean newGlobalCache) {
		boolean oldGlobalCache = globalCache;
		globalCache = newGlobalCache;
		boolean oldGlobalCacheESet = globalCacheESet;
		globalCacheESet = true;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, TechPackage.VARIABLE_TYPE__GLOBAL_CACHE, oldGlobalCache, globalCache, !oldGlobalCacheESet));
	}

	/**
	 * @generated
	 */
	@Override
	public void unsetGlobalCache() {
		boolean oldGlobalCache = globalCache;
		boolean oldGlobalCacheESet = globalCacheESet;
		globalCache = GLOBAL_CACHE_EDEFAULT;
		globalCacheESet = false;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.UNSET, TechPackage.VARIABLE_TYPE__GLOBAL_CACHE, oldGlobalCache, GLOBAL_CACHE_EDEFAULT, oldGlobalCacheESet));
	}

	/**
	 * @generated
	 */
	@Override
	public boolean isSetGlobalCache() {
		return globalCacheESet;
	}

	/**
	 * @generated
	 */
	@Override
	public String getName() {
		return name;
	}

	/**
	 * @generated
	 */
	@Override
	public void setName(String newName) {
		String oldName = name;
		name = newName;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, TechPackage.VARIABLE_TYPE__NAME, oldName, name));
	}

	/**
	 * @generated
	 */
	@Override
	public String getXpath() {
		return xpath;
	}

	/**
	 * @generated
	 */
	@Override
	public void setXpath(String newXpath) {
		String oldXpath = xpath;
		xpath = newXpath;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, TechPackage.VARIABLE_TYPE__XPATH, oldXpath, xpath));
	}

	/**
	 * @generated
	 */
	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case TechPackage.VARIABLE_TYPE__GLOBAL_CACHE:
				return isGlobalCache();
			case TechPackage.VARIABLE_TYPE__NAME:
				return getName();
			case TechPackage.VARIABLE_TYPE__XPATH:
				return getXpath();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	/**
	 * @generated
	 */
	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case TechPackage.VARIABLE_TYPE__GLOBAL_CACHE:
				setGlobalCache((Boolean)newValue);
				return;
			case TechPackage.VARIABLE_TYPE__NAME:
				setName((String)newValue);
				return;
			case TechPackage.VARIABLE_TYPE__XPATH:
				setXpath((String)newValue);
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
			case TechPackage.VARIABLE_TYPE__GLOBAL_CACHE:
				unsetGlobalCache();
				return;
			case TechPackage.VARIABLE_TYPE__NAME:
				setName(NAME_EDEFAULT);
				return;
			case TechPackage.VARIABLE_TYPE__XPATH:
				setXpath(XPATH_EDEFAULT);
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
			case TechPackage.VARIABLE_TYPE__GLOBAL_CACHE:
				return isSetGlobalCache();
			case TechPackage.VARIABLE_TYPE__NAME:
				return NAME_EDEFAULT == null ? name != null : !NAME_EDEFAULT.equals(name);
			case TechPackage.VARIABLE_TYPE__XPATH:
				return XPATH_EDEFAULT == null ? xpath != null : !XPATH_EDEFAULT.equals(xpath);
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
		result.append(" (globalCache: ");
		if (globalCacheESet) result.append(globalCache); else result.append("<unset>");
		result.append(", name: ");
		result.append(name);
		result.append(", xpath: ");
		result.append(xpath);
		result.append(')');
		return result.toString();
	}

} //VariableTypeImpl
