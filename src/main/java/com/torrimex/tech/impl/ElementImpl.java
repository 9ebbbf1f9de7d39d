package com.torrimex.tech.impl;

import com.torrimex.tech.Element;
import com.torrimex.tech.Icon;
import com.torrimex.tech.TechPackage;

import java.net.URL;
import java.util.Collection;
import java.util.List;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;
import org.eclipse.emf.ecore.util.EObjectContainmentEList;
import org.eclipse.emf.ecore.util.InternalEList;
import org.w3c.dom.Node;

/**
 * <!-- begin-user-doc -->
 * An implementation of the model object '<em><b>Element</b></em>'.
 * <!-- end-user-doc -->
 * <p>
 * The following features are implemented:
 * </p>
 * <ul>
 *   <li>{@link com.torrimex.tech.impl.ElementImpl#getIcons <em>Icons</em>}</li>
 *   <li>{@link com.torrimex.tech.impl.ElementImpl#getIcon <em>Icon</em>}</li>
 *   <li>{@link com.torrimex.tech.impl.ElementImpl#getIconBundleName <em>Icon Bundle Name</em>}</li>
 *   <li>{@link com.torrimex.tech.impl.ElementImpl#getMetaInf <em>Meta Inf</em>}</li>
 *   <li>{@link com.torrimex.tech.impl.ElementImpl#getXmlName <em>Xml Name</em>}</li>
 *   <li>{@link com.torrimex.tech.impl.ElementImpl#getXpathCondition <em>Xpath Condition</em>}</li>
 *   <li>{@link com.torrimex.tech.impl.ElementImpl#getXpathDisplayName <em>Xpath Display Name</em>}</li>
 *   <li>{@link com.torrimex.tech.impl.ElementImpl#getXpathIcon <em>Xpath Icon</em>}</li>
 * </ul>
 *
 * @generated
 */
public class ElementImpl extends EObjectImpl implements Element {
	/**
	 * The cached value of the '{@link #getIcons() <em>Icons</em>}' containment reference list.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getIcons()
	 * @generated
	 * @ordered
	 */
	protected EList<Icon> icons;

	/**
	 * The default value of the '{@link #getIcon() <em>Icon</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getIcon()
	 * @generated
	 * @ordered
	 */
	protected static final String ICON_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getIcon() <em>Icon</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getIcon()
	 * @generated
	 * @ordered
	 */
	protected String icon = ICON_EDEFAULT;

	/**
	 * The default value of the '{@link #getIconBundleName() <em>Icon Bundle Name</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getIconBundleName()
	 * @generated
	 * @ordered
	 */
	protected static final String ICON_BUNDLE_NAME_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getIconBundleName() <em>Icon Bundle Name</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getIconBundleName()
	 * @generated
	 * @ordered
	 */
	protected String iconBundleName = ICON_BUNDLE_NAME_EDEFAULT;

	/**
	 * The default value of the '{@link #getMetaInf() <em>Meta Inf</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getMetaInf()
	 * @generated
	 * @ordered
	 */
	protected static final String META_INF_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getMetaInf() <em>Meta Inf</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getMetaInf()
	 * @generated
	 * @ordered
	 */
	protected String metaInf = META_INF_EDEFAULT;

	/**
	 * The default value of the '{@link #getXmlName() <em>Xml Name</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getXmlName()
	 * @generated
	 * @ordered
	 */
	protected static final String XML_NAME_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getXmlName() <em>Xml Name</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getXmlName()
	 * @generated
	 * @ordered
	 */
	protected String xmlName = XML_NAME_EDEFAULT;

	/**
	 * The default value of the '{@link #getXpathCondition() <em>Xpath Condition</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getXpathCondition()
	 * @generated
	 * @ordered
	 */
	protected static final String XPATH_CONDITION_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getXpathCondition() <em>Xpath Condition</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getXpathCondition()
	 * @generated
	 * @ordered
	 */
	protected String xpathCondition = XPATH_CONDITION_EDEFAULT;

	/**
	 * The default value of the '{@link #getXpathDisplayName() <em>Xpath Display Name</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getXpathDisplayName()
	 * @generated
	 * @ordered
	 */
	protected static final String XPATH_DISPLAY_NAME_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getXpathDisplayName() <em>Xpath Display Name</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getXpathDisplayName()
	 * @generated
	 * @ordered
	 */
	protected String xpathDisplayName = XPATH_DISPLAY_NAME_EDEFAULT;

	/**
	 * The default value of the '{@link #getXpathIcon() <em>Xpath Icon</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getXpathIcon()
	 * @generated
	 * @ordered
	 */
	protected static final String XPATH_ICON_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getXpathIcon() <em>Xpath Icon</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getXpathIcon()
	 * @generated
	 * @ordered
	 */
	protected String xpathIcon = XPATH_ICON_EDEFAULT;

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	protected ElementImpl() {
    super();
  }

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
  protected EClass eStaticClass() {
    return TechPackage.Literals.ELEMENT;
  }

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public EList<Icon> getIcons() {
    if (icons == null) {
      icons = new EObjectContainmentEList<Icon>(Icon.class, this, TechPackage.ELEMENT__ICONS);
    }
    return icons;
  }

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public String getIcon() {
    return icon;
  }

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public void setIcon(String newIcon) {
    String oldIcon = icon;
    icon = newIcon;
    if (eNotificationRequired())
      eNotify(new ENotificationImpl(this, Notification.SET, TechPackage.ELEMENT__ICON, oldIcon, icon));
  }

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public String getIconBundleName() {
    return iconBundleName;
  }

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public void setIconBundleName(String newIconBundleName) {
    String oldIconBundleName = iconBundleName;
    iconBundleName = newIconBundleName;
    if (eNotificationRequired())
      eNotify(new ENotificationImpl(this, Notification.SET, TechPackage.ELEMENT__ICON_BUNDLE_NAME, oldIconBundleName, iconBundleName));
  }

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public String getMetaInf() {
    return metaInf;
  }

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public void setMetaInf(String newMetaInf) {
    String oldMetaInf = metaInf;
    metaInf = newMetaInf;
    if (eNotificationRequired())
      eNotify(new ENotificationImpl(this, Notification.SET, TechPackage.ELEMENT__META_INF, oldMetaInf, metaInf));
  }

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public String getXmlName() {
    return xmlName;
  }

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public void setXmlName(String newXmlName) {
    String oldXmlName = xmlName;
    xmlName = newXmlName;
    if (eNotificationRequired())
      eNotify(new ENotificationImpl(this, Notification.SET, TechPackage.ELEMENT__XML_NAME, oldXmlName, xmlName));
  }

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public String getXpathCondition() {
    return xpathCondition;
  }

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public void setXpathCondition(String newXpathCondition) {
    String oldXpathCondition = xpathCondition;
    xpathCondition = newXpathCondition;
    if (eNotificationRequired())
      eNotify(new ENotificationImpl(this, Notification.SET, TechPackage.ELEMENT__XPATH_CONDITION, oldXpathCondition, xpathCondition));
  }

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public String getXpathDisplayName() {
    return xpathDisplayName;
  }

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public void setXpathDisplayName(String newXpathDisplayName) {
    String oldXpathDisplayName = xpathDisplayName;
    xpathDisplayName = newXpathDisplayName;
    if (eNotificationRequired())
      eNotify(new ENotificationImpl(this, Notification.SET, TechPackage.ELEMENT__XPATH_DISPLAY_NAME, oldXpathDisplayName, xpathDisplayName));
  }

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public String getXpathIcon() {
    return xpathIcon;
  }

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public void setXpathIcon(String newXpathIcon) {
    String oldXpathIcon = xpathIcon;
    xpathIcon = newXpathIcon;
    if (eNotificationRequired())
      eNotify(new ENotificationImpl(this, Notification.SET, TechPackage.ELEMENT__XPATH_ICON, oldXpathIcon, xpathIcon));
  }

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
  public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, NotificationChain msgs) {
    switch (featureID) {
      case TechPackage.ELEMENT__ICONS:
        return ((InternalEList<?>)getIcons()).basicRemove(otherEnd, msgs);
    }
    return super.eInverseRemove(otherEnd, featureID, msgs);
  }

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
  public Object eGet(int featureID, boolean resolve, boolean coreType) {
    switch (featureID) {
      case TechPackage.ELEMENT__ICONS:
        return getIcons();
      case TechPackage.ELEMENT__ICON:
        return getIcon();
      case TechPackage.ELEMENT__ICON_BUNDLE_NAME:
        return getIconBundleName();
      case TechPackage.ELEMENT__META_INF:
        return getMetaInf();
      case TechPackage.ELEMENT__XML_NAME:
        return getXmlName();
      case TechPackage.ELEMENT__XPATH_CONDITION:
        return getXpathCondition();
      case TechPackage.ELEMENT__XPATH_DISPLAY_NAME:
        return getXpathDisplayName();
      case TechPackage.ELEMENT__XPATH_ICON:
        return getXpathIcon();
    }
    return super.eGet(featureID, resolve, coreType);
  }

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@SuppressWarnings("unchecked")
	@Override
  public void eSet(int featureID, Object newValue) {
    switch (featureID) {
      case TechPackage.ELEMENT__ICONS:
        getIcons().clear();
        getIcons().addAll((Collection<? extends Icon>)newValue);
        return;
      case TechPackage.ELEMENT__ICON:
        setIcon((String)newValue);
        return;
      case TechPackage.ELEMENT__ICON_BUNDLE_NAME:
        setIconBundleName((String)newValue);
        return;
      case TechPackage.ELEMENT__META_INF:
        setMetaInf((String)newValue);
        return;
      case TechPackage.ELEMENT__XML_NAME:
        setXmlName((String)newValue);
        return;
      case TechPackage.ELEMENT__XPATH_CONDITION:
        setXpathCondition((String)newValue);
        return;
      case TechPackage.ELEMENT__XPATH_DISPLAY_NAME:
        setXpathDisplayName((String)newValue);
        return;
      case TechPackage.ELEMENT__XPATH_ICON:
        setXpathIcon((String)newValue);
        return;
    }
    super.eSet(featureID, newValue);
  }

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
  public void eUnset(int featureID) {
    switch (featureID) {
      case TechPackage.ELEMENT__ICONS:
        getIcons().clear();
        return;
      case TechPackage.ELEMENT__ICON:
        setIcon(ICON_EDEFAULT);
        return;
      case TechPackage.ELEMENT__ICON_BUNDLE_NAME:
        setIconBundleName(ICON_BUNDLE_NAME_EDEFAULT);
        return;
      case TechPackage.ELEMENT__META_INF:
        setMetaInf(META_INF_EDEFAULT);
        return;
      case TechPackage.ELEMENT__XML_NAME:
        setXmlName(XML_NAME_EDEFAULT);
        return;
      case TechPackage.ELEMENT__XPATH_CONDITION:
        setXpathCondition(XPATH_CONDITION_EDEFAULT);
        return;
      case TechPackage.ELEMENT__XPATH_DISPLAY_NAME:
        setXpathDisplayName(XPATH_DISPLAY_NAME_EDEFAULT);
        return;
      case TechPackage.ELEMENT__XPATH_ICON:
        setXpathIcon(XPATH_ICON_EDEFAULT);
        return;
    }
    super.eUnset(featureID);
  }

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
  public boolean eIsSet(int featureID) {
    switch (featureID) {
      case TechPackage.ELEMENT__ICONS:
        return icons != null && !icons.isEmpty();
      case TechPackage.ELEMENT__ICON:
        return ICON_EDEFAULT == null ? icon != null : !ICON_EDEFAULT.equals(icon);
      case TechPackage.ELEMENT__ICON_BUNDLE_NAME:
        return ICON_BUNDLE_NAME_EDEFAULT == null ? iconBundleName != null : !ICON_BUNDLE_NAME_EDEFAULT.equals(iconBundleName);
      case TechPackage.ELEMENT__META_INF:
        return META_INF_EDEFAULT == null ? metaInf != null : !META_INF_EDEFAULT.equals(metaInf);
      case TechPackage.ELEMENT__XML_NAME:
        return XML_NAME_EDEFAULT == null ? xmlName != null : !XML_NAME_EDEFAULT.equals(xmlName);
      case TechPackage.ELEMENT__XPATH_CONDITION:
        return XPATH_CONDITION_EDEFAULT == null ? xpathCondition != null : !XPATH_CONDITION_EDEFAULT.equals(xpathCondition);
      case TechPackage.ELEMENT__XPATH_DISPLAY_NAME:
        return XPATH_DISPLAY_NAME_EDEFAULT == null ? xpathDisplayName != null : !XPATH_DISPLAY_NAME_EDEFAULT.equals(xpathDisplayName);
      case TechPackage.ELEMENT__XPATH_ICON:
        return XPATH_ICON_EDEFAULT == null ? xpathIcon != null : !XPATH_ICON_EDEFAULT.equals(xpathIcon);
    }
    return super.eIsSet(featureID);
  }

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
  public String toString() {
    if (eIsProxy()) return super.toString();

    StringBuilder result = new StringBuilder(super.toString());
    result.append(" (icon: ");
    result.append(icon);
    result.append(", iconBundleName: ");
    result.append(iconBundleName);
    result.append(", metaInf: ");
    result.append(metaInf);
    result.append(", xmlName: ");
    result.append(xmlName);
    result.append(", xpathCondition: ");
    result.append(xpathCondition);
    result.append(", xpathDisplayName: ");
    result.append(xpathDisplayName);
    result.append(", xpathIcon: ");
    result.append(xpathIcon);
    result.append(')');
    return result.toString();
  }

  /**
   * @generated NOT
   */
  @Override
  public URL getIconURL() {
    throw new UnsupportedOperationException("Not supported yet.");
  }

  /**
   * @generated NOT
   */
  @Override
  public URL getIconURL(String _size) {
    throw new UnsupportedOperationException("Not supported yet.");
  }

  /**
   * @generated NOT
   */
  @Override
  public List<Node> getMetaInf(String _metaName) {
    throw new UnsupportedOperationException("Not supported yet.");
  }

} //ElementImpl
