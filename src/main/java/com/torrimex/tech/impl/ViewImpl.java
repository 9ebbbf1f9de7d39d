package com.torrimex.tech.impl;

import com.torrimex.tech.TechPackage;
import com.torrimex.tech.View;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;

/**
 * <!-- begin-user-doc -->
 * An implementation of the model object '<em><b>View</b></em>'.
 * <!-- end-user-doc -->
 * <p>
 * The following features are implemented:
 * </p>
 * <ul>
 *   <li>{@link com.torrimex.tech.impl.ViewImpl#getCode <em>Code</em>}</li>
 *   <li>{@link com.torrimex.tech.impl.ViewImpl#getEnablementXpath <em>Enablement Xpath</em>}</li>
 *   <li>{@link com.torrimex.tech.impl.ViewImpl#getLevelCode <em>Level Code</em>}</li>
 *   <li>{@link com.torrimex.tech.impl.ViewImpl#isRoot <em>Root</em>}</li>
 *   <li>{@link com.torrimex.tech.impl.ViewImpl#getXpath <em>Xpath</em>}</li>
 * </ul>
 *
 * @generated
 */
public class ViewImpl extends EObjectImpl implements View {
	/**
	 * The default value of the '{@link #getCode() <em>Code</em>}' attribute.
	 * @see #getCode()
	 * @generated
	 * @ordered
	 */
	protected static final String CODE_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getCode() <em>Code</em>}' attribute.
	 * @see #getCode()
	 * @generated
	 * @ordered
	 */
	protected String code = CODE_EDEFAULT;

	/**
	 * The default value of the '{@link #getEnablementXpath() <em>EnablementXpath</em>}' attribute.
	 * @see #getEnablementXpath()
	 * @generated
	 * @ordered
	 */
	protected static final String ENABLEMENT_XPATH_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getEnablementXpath() <em>EnablementXpath</em>}' attribute.
	 * @see #getEnablementXpath()
	 * @generated
	 * @ordered
	 */
	protected String enablementXpath = ENABLEMENT_XPATH_EDEFAULT;

	/**
	 * The default value of the '{@link #getLevelCode() <em>LevelCode</em>}' attribute.
	 * @see #getLevelCode()
	 * @generated
	 * @ordered
	 */
	protected static final String LEVEL_CODE_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getLevelCode() <em>LevelCode</em>}' attribute.
	 * @see #getLevelCode()
	 * @generated
	 * @ordered
	 */
	protected String levelCode = LEVEL_CODE_EDEFAULT;

	/**
	 * The default value of the '{@link #isRoot() <em>Root</em>}' attribute.
	 * @see #isRoot()
	 * @generated
	 * @ordered
	 */
	protected static final boolean ROOT_EDEFAULT = false;

	/**
	 * The cached value of the '{@link #isRoot() <em>Root</em>}' attribute.
	 * @see #isRoot()
	 * @generated
	 * @ordered
	 */
	protected boolean root = ROOT_EDEFAULT;

	/**
	 * This is true if the Root attribute has been set.
	 * @generated
	 * @ordered
	 */
	protected boolean rootESet;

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
	protected ViewImpl() {
		super();
	}

	/**
	 * @generated
	 */
	@Override
	protected EClass eStaticClass() {
		return TechPackage.Literals.VIEW;
	}

	/**
	 * @generated
	 */
	@Override
	public String getCode() {
		return code;
	}

	/**
	 * @generated
	 */
	@Override
	public void setCode(String newCode) {
		String oldCode = code;
		code = newCode;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, TechPackage.VIEW__CODE, oldCode, code));
	}

	/**
	 * @generated
	 */
	@Override
	public String getEnablementXpath() {
		return enablementXpath;
	}

	/**
	 * @generated
	 */
	@Override
	public void setEnablementXpath(String newEnablementXpath) {
		String oldEnablementXpath = enablementXpath;
		enablementXpath = newEnablementXpath;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, TechPackage.VIEW__ENABLEMENT_XPATH, oldEnablementXpath, enablementXpath));
	}

	/**
	 * @generated
	 */
	@Override
	public String getLevelCode() {
		return levelCode;
	}

	/**
	 * @generated
	 */
	@Override
	public void setLevelCode(String newLevelCode) {
		String oldLevelCode = levelCode;
		levelCode = newLevelCode;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, TechPackage.VIEW__LEVEL_CODE, oldLevelCode, levelCode));
	}

	/**
	 * @generated
	 */
	@Override
	public boolean isRoot() {
		return root;
	}

	/**
	 * @generated
	 */
	@Override
	public void setRoot(boolean newRoot) {
		boolean oldRoot = root;
		root = newRoot;
		boolean oldRootESet = rootESet;
		rootESet = true;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, TechPackage.VIEW__ROOT, oldRoot, root, !oldRootESet));
	}

	/**
	 * @generated
	 */
	@Override
	public void unsetRoot() {
		boolean oldRoot = root;
		boolean oldRootESet = rootESet;
		root = ROOT_EDEFAULT;
		rootESet = false;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.UNSET, TechPackage.VIEW__ROOT, oldRoot, ROOT_EDEFAULT, oldRootESet));
	}

	/**
	 * @generated
	 */
	@Override
	public boolean isSetRoot() {
		return rootESet;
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
			eNotify(new ENotificationImpl(this, Notification.SET, TechPackage.VIEW__XPATH, oldXpath, xpath));
	}

	/**
	 * @generated
	 */
	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case TechPackage.VIEW__CODE:
				return getCode();
			case TechPackage.VIEW__ENABLEMENT_XPATH:
				return getEnablementXpath();
			case TechPackage.VIEW__LEVEL_CODE:
				return getLevelCode();
			case TechPackage.VIEW__ROOT:
				return isRoot();
			case TechPackage.VIEW__XPATH:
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
			case TechPackage.VIEW__CODE:
				setCode((String)newValue);
				return;
			case TechPackage.VIEW__ENABLEMENT_XPATH:
				setEnablementXpath((String)newValue);
				return;
			case TechPackage.VIEW__LEVEL_CODE:
				setLevelCode((String)newValue);
				return;
			case TechPackage.VIEW__ROOT:
				setRoot((Boolean)newValue);
				return;
			case TechPackage.VIEW__XPATH:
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
			case TechPackage.VIEW__CODE:
				setCode(CODE_EDEFAULT);
				return;
			case TechPackage.VIEW__ENABLEMENT_XPATH:
				setEnablementXpath(ENABLEMENT_XPATH_EDEFAULT);
				return;
			case TechPackage.VIEW__LEVEL_CODE:
				setLevelCode(LEVEL_CODE_EDEFAULT);
				return;
			case TechPackage.VIEW__ROOT:
				unsetRoot();
				return;
			case TechPackage.VIEW__XPATH:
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
			case TechPackage.VIEW__CODE:
				return CODE_EDEFAULT == null ? code != null : !CODE_EDEFAULT.equals(code);
			case TechPackage.VIEW__ENABLEMENT_XPATH:
				return ENABLEMENT_XPATH_EDEFAULT == null ? enablementXpath != null : !ENABLEMENT_XPATH_EDEFAULT.equals(enablementXpath);
			case TechPackage.VIEW__LEVEL_CODE:
				return LEVEL_CODE_EDEFAULT == null ? levelCode != null : !LEVEL_CODE_EDEFAULT.equals(levelCode);
			case TechPackage.VIEW__ROOT:
				return isSetRoot();
			case TechPackage.VIEW__XPATH:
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
		result.append(" (code: ");
		result.append(code);
		result.append(", enablementXpath: ");
		result.append(enablementXpath);
		result.append(", levelCode: ");
		result.append(levelCode);
		result.append(", root: ");
		if (rootESet) result.append(root); else result.append("<unset>");
		result.append(", xpath: ");
		result.append(xpath);
		result.append(')');
		return result.toString();
	}

} //ViewImpl
