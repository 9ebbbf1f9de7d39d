package com.torrimex.tech.impl;

import com.torrimex.tech.PropertyPage;
import com.torrimex.tech.TechPackage;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;

/**
 * <!-- begin-user-doc -->
 * An implementation of the model object '<em><b>Property Page</b></em>'.
 * <!-- end-user-doc -->
 * <p>
 * The following features are implemented:
 * </p>
 * <ul>
 *   <li>{@link com.torrimex.tech.impl.PropertyPageImpl#getBundleName <em>Bundle Name</em>}</li>
 *   <li>{@link com.torrimex.tech.impl.PropertyPageImpl#getClassName <em>Class Name</em>}</li>
 *   <li>{@link com.torrimex.tech.impl.PropertyPageImpl#getPageName <em>Page Name</em>}</li>
 * </ul>
 *
 * @generated
 */
public class PropertyPageImpl extends EObjectImpl implements PropertyPage {
	/**
	 * The default value of the '{@link #getBundleName() <em>BundleName</em>}' attribute.
	 * @see #getBundleName()
	 * @generated
	 * @ordered
	 */
	protected static final String BUNDLE_NAME_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getBundleName() <em>BundleName</em>}' attribute.
	 * @see #getBundleName()
	 * @generated
	 * @ordered
	 */
	protected String bundleName = BUNDLE_NAME_EDEFAULT;

	/**
	 * The default value of the '{@link #getClassName() <em>ClassName</em>}' attribute.
	 * @see #getClassName()
	 * @generated
	 * @ordered
	 */
	protected static final String CLASS_NAME_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getClassName() <em>ClassName</em>}' attribute.
	 * @see #getClassName()
	 * @generated
	 * @ordered
	 */
	protected String className = CLASS_NAME_EDEFAULT;

	/**
	 * The default value of the '{@link #getPageName() <em>PageName</em>}' attribute.
	 * @see #getPageName()
	 * @generated
	 * @ordered
	 */
	protected static final String PAGE_NAME_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getPageName() <em>PageName</em>}' attribute.
	 * @see #getPageName()
	 * @generated
	 * @ordered
	 */
	protected String pageName = PAGE_NAME_EDEFAULT;

	/**
	 * @generated
	 */
	protected PropertyPageImpl() {
		super();
	}

	/**
	 * @generated
	 */
	@Override
	protected EClass eStaticClass() {
		return TechPackage.Literals.PROPERTY_PAGE;
	}

	/**
	 * @generated
	 */
	@Override
	public String getBundleName() {
		return bundleName;
	}

	/**
	 * @generated
	 */
	@Override
	public void setBundleName(String newBundleName) {
		String oldBundleName = bundleName;
		bundleName = newBundleName;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, TechPackage.PROPERTY_PAGE__BUNDLE_NAME, oldBundleName, bundleName));
	}

	/**
	 * @generated
	 */
	@Override
	public String getClassName() {
		return className;
	}

	/**
	 * @generated
	 */
	@Override
	public void setClassName(String newClassName) {
		String oldClassName = className;
		className = newClassName;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, TechPackage.PROPERTY_PAGE__CLASS_NAME, oldClassName, className));
	}

	/**
	 * @generated
	 */
	@Override
	public String getPageName() {
		return pageName;
	}

	/**
	 * @generated
	 */
	@Override
	public void setPageName(String newPageName) {
		String oldPageName = pageName;
		pageName = newPageName;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, TechPackage.PROPERTY_PAGE__PAGE_NAME, oldPageName, pageName));
	}

	/**
	 * @generated
	 */
	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case TechPackage.PROPERTY_PAGE__BUNDLE_NAME:
				return getBundleName();
			case TechPackage.PROPERTY_PAGE__CLASS_NAME:
				return getClassName();
			case TechPackage.PROPERTY_PAGE__PAGE_NAME:
				return getPageName();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	/**
	 * @generated
	 */
	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case TechPackage.PROPERTY_PAGE__BUNDLE_NAME:
				setBundleName((String)newValue);
				return;
			case TechPackage.PROPERTY_PAGE__CLASS_NAME:
				setClassName((String)newValue);
				return;
			case TechPackage.PROPERTY_PAGE__PAGE_NAME:
				setPageName((String)newValue);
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
			case TechPackage.PROPERTY_PAGE__BUNDLE_NAME:
				setBundleName(BUNDLE_NAME_EDEFAULT);
				return;
			case TechPackage.PROPERTY_PAGE__CLASS_NAME:
				setClassName(CLASS_NAME_EDEFAULT);
				return;
			case TechPackage.PROPERTY_PAGE__PAGE_NAME:
				setPageName(PAGE_NAME_EDEFAULT);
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
			case TechPackage.PROPERTY_PAGE__BUNDLE_NAME:
				return BUNDLE_NAME_EDEFAULT == null ? bundleName != null : !BUNDLE_NAME_EDEFAULT.equals(bundleName);
			case TechPackage.PROPERTY_PAGE__CLASS_NAME:
				return CLASS_NAME_EDEFAULT == null ? className != null : !CLASS_NAME_EDEFAULT.equals(className);
			case TechPackage.PROPERTY_PAGE__PAGE_NAME:
				return PAGE_NAME_EDEFAULT == null ? pageName != null : !PAGE_NAME_EDEFAULT.equals(pageName);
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
		result.append(" (bundleName: ");
		result.append(bundleName);
		result.append(", className: ");
		result.append(className);
		result.append(", pageName: ");
		result.append(pageName);
		result.append(')');
		return result.toString();
	}

} //PropertyPageImpl
