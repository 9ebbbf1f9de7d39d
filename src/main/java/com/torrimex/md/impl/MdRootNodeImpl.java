package com.torrimex.md.impl;

import com.torrimex.md.MdPackage;
import com.torrimex.md.MdRootNode;
import com.torrimex.md.Version;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.ENotificationImpl;

/**
 * <!-- begin-user-doc -->
 * An implementation of the model object '<em><b>Root Node</b></em>'.
 * <!-- end-user-doc -->
 * <p>
 * The following features are implemented:
 * <ul>
 *   <li>{@link com.torrimex.md.impl.MdRootNodeImpl#getInternalVersion <em>Internal Version</em>}</li>
 *   <li>{@link com.torrimex.md.impl.MdRootNodeImpl#isSubMd <em>Sub Md</em>}</li>
 * </ul>
 * </p>
 *
 * @generated
 */
public class MdRootNodeImpl extends MdNodeImpl implements MdRootNode {
  /**
   * The default value of the '{@link #getInternalVersion() <em>Internal Version</em>}' attribute.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @see #getInternalVersion()
   * @generated
   * @ordered
   */
  protected static final Version INTERNAL_VERSION_EDEFAULT = Version.UNSPECIFIED;

  /**
   * The cached value of the '{@link #getInternalVersion() <em>Internal Version</em>}' attribute.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @see #getInternalVersion()
   * @generated
   * @ordered
   */
  protected Version internalVersion = INTERNAL_VERSION_EDEFAULT;

  /**
   * This is true if the Internal Version attribute has been set.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   * @ordered
   */
  protected boolean internalVersionESet;

  /**
   * The default value of the '{@link #isSubMd() <em>Sub Md</em>}' attribute.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @see #isSubMd()
   * @generated
   * @ordered
   */
  protected static final boolean SUB_MD_EDEFAULT = false;

  /**
   * The cached value of the '{@link #isSubMd() <em>Sub Md</em>}' attribute.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @see #isSubMd()
   * @generated
   * @ordered
   */
  protected boolean subMd = SUB_MD_EDEFAULT;

  /**
   * This is true if the Sub Md attribute has been set.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   * @ordered
   */
  protected boolean subMdESet;

  /**
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   */
  protected MdRootNodeImpl() {
    super();
  }

  /**
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   */
  @Override
  protected EClass eStaticClass() {
    return MdPackage.Literals.MD_ROOT_NODE;
  }

  /**
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   */
  public Version getInternalVersion() {
    return internalVersion;
  }

  /**
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   */
  public void setInternalVersion(Version newInternalVersion) {
    Version oldInternalVersion = internalVersion;
    internalVersion = newInternalVersion == null ? INTERNAL_VERSION_EDEFAULT : newInternalVersion;
    boolean oldInternalVersionESet = internalVersionESet;
    internalVersionESet = true;
    if (eNotificationRequired())
      eNotify(new ENotificationImpl(this, Notification.SET, MdPackage.MD_ROOT_NODE__INTERNAL_VERSION, oldInternalVersion, internalVersion, !oldInternalVersionESet));
  }

  /**
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   */
  public void unsetInternalVersion() {
    Version oldInternalVersion = internalVersion;
    boolean oldInternalVersionESet = internalVersionESet;
    internalVersion = INTERNAL_VERSION_EDEFAULT;
    internalVersionESet = false;
    if (eNotificationRequired())
      eNotify(new ENotificationImpl(this, Notification.UNSET, MdPackage.MD_ROOT_NODE__INTERNAL_VERSION, oldInternalVersion, INTERNAL_VERSION_EDEFAULT, oldInternalVersionESet));
  }

  /**
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   */
  public boolean isSetInternalVersion() {
    return internalVersionESet;
  }

  /**
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   */
  public boolean isSubMd() {
    return subMd;
  }

  /**
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   */
  public void setSubMd(boolean newSubMd) {
    boolean oldSubMd = subMd;
    subMd = newSubMd;
    boolean oldSubMdESet = subMdESet;
    subMdESet = true;
    if (eNotificationRequired())
      eNotify(new ENotificationImpl(this, Notification.SET, MdPackage.MD_ROOT_NODE__SUB_MD, oldSubMd, subMd, !oldSubMdESet));
  }

  /**
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   */
  public void unsetSubMd() {
    boolean oldSubMd = subMd;
    boolean oldSubMdESet = subMdESet;
    subMd = SUB_MD_EDEFAULT;
    subMdESet = false;
    if (eNotificationRequired())
      eNotify(new ENotificationImpl(this, Notification.UNSET, MdPackage.MD_ROOT_NODE__SUB_MD, oldSubMd, SUB_MD_EDEFAULT, oldSubMdESet));
  }

  /**
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   */
  public boolean isSetSubMd() {
    return subMdESet;
  }

  /**
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   */
  @Override
  public Object eGet(int featureID, boolean resolve, boolean coreType) {
    switch (featureID) {
      case MdPackage.MD_ROOT_NODE__INTERNAL_VERSION:
        return getInternalVersion();
      case MdPackage.MD_ROOT_NODE__SUB_MD:
        return isSubMd();
    }
    return super.eGet(featureID, resolve, coreType);
  }

  /**
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   */
  @Override
  public void eSet(int featureID, Object newValue) {
    switch (featureID) {
      case MdPackage.MD_ROOT_NODE__INTERNAL_VERSION:
        setInternalVersion((Version)newValue);
        return;
      case MdPackage.MD_ROOT_NODE__SUB_MD:
        setSubMd((Boolean)newValue);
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
      case MdPackage.MD_ROOT_NODE__INTERNAL_VERSION:
        unsetInternalVersion();
        return;
      case MdPackage.MD_ROOT_NODE__SUB_MD:
        unsetSubMd();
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
      case MdPackage.MD_ROOT_NODE__INTERNAL_VERSION:
        return isSetInternalVersion();
      case MdPackage.MD_ROOT_NODE__SUB_MD:
        return isSetSubMd();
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
    result.append(" (internalVersion: ");
    if (internalVersionESet) result.append(internalVersion); else result.append("<unset>");
    result.append(", subMd: ");
    if (subMdESet) result.append(subMd); else result.append("<unset>");
    result.append(')');
    return result.toString();
  }

} //MdRootNodeImpl
