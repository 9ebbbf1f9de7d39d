package com.zenriza.cross.impl;

import com.zenriza.cross.CrossModel;
import com.zenriza.cross.CrossPackage;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.ENotificationImpl;

/**
 * <!-- begin-user-doc -->
 * An implementation of the model object '<em><b>Cross Model</b></em>'.
 * <!-- end-user-doc -->
 * <p>
 * The following features are implemented:
 * </p>
 * <ul>
 *   <li>{@link com.zenriza.cross.impl.CrossModelImpl#getModelVersion <em>Model Version</em>}</li>
 * </ul>
 *
 * @generated
 */
public class CrossModelImpl extends CrossItemImpl implements CrossModel {
  /**
   * The default value of the '{@link #getModelVersion() <em>Model Version</em>}' attribute.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @see #getModelVersion()
   * @generated
   * @ordered
   */
  protected static final String MODEL_VERSION_EDEFAULT = "1.0";

  /**
   * The cached value of the '{@link #getModelVersion() <em>Model Version</em>}' attribute.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @see #getModelVersion()
   * @generated
   * @ordered
   */
  protected String modelVersion = MODEL_VERSION_EDEFAULT;

  /**
   * This is true if the Model Version attribute has been set.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   * @ordered
   */
  protected boolean modelVersionESet;

  protected CrossModelImpl() {
    super();
  }

  @Override
  protected EClass eStaticClass() {
    return CrossPackage.Literals.CROSS_MODEL;
  }

  public String getModelVersion() {
    return modelVersion;
  }

  public void setModelVersion(String newModelVersion) {
    String oldModelVersion = modelVersion;
    modelVersion = newModelVersion;
    boolean oldModelVersionESet = modelVersionESet;
    modelVersionESet = true;
    if (eNotificationRequired())
      eNotify(new ENotificationImpl(this, Notification.SET, CrossPackage.CROSS_MODEL__MODEL_VERSION, oldModelVersion, modelVersion, !oldModelVersionESet));
  }

  public void unsetModelVersion() {
    String oldModelVersion = modelVersion;
    boolean oldModelVersionESet = modelVersionESet;
    modelVersion = MODEL_VERSION_EDEFAULT;
    modelVersionESet = false;
    if (eNotificationRequired())
      eNotify(new ENotificationImpl(this, Notification.UNSET, CrossPackage.CROSS_MODEL__MODEL_VERSION, oldModelVersion, MODEL_VERSION_EDEFAULT, oldModelVersionESet));
  }

  public boolean isSetModelVersion() {
    return modelVersionESet;
  }

  @Override
  public Object eGet(int featureID, boolean resolve, boolean coreType) {
    switch (featureID)
    {
      case CrossPackage.CROSS_MODEL__MODEL_VERSION:
        return getModelVersion();
    }
    return super.eGet(featureID, resolve, coreType);
  }

  @Override
  public void eSet(int featureID, Object newValue) {
    switch (featureID)
    {
      case CrossPackage.CROSS_MODEL__MODEL_VERSION:
        setModelVersion((String)newValue);
        return;
    }
    super.eSet(featureID, newValue);
  }

  @Override
  public void eUnset(int featureID) {
    switch (featureID)
    {
      case CrossPackage.CROSS_MODEL__MODEL_VERSION:
        unsetModelVersion();
        return;
    }
    super.eUnset(featureID);
  }

  @Override
  public boolean eIsSet(int featureID) {
    switch (featureID)
    {
      case CrossPackage.CROSS_MODEL__MODEL_VERSION:
        return isSetModelVersion();
    }
    return super.eIsSet(featureID);
  }

  @Override
  public String toString() {
    if (eIsProxy()) return super.toString();

    StringBuffer result = new StringBuffer(super.toString());
    result.append(" (modelVersion: ");
    if (modelVersionESet) result.append(modelVersion); else result.append("<unset>");
    result.append(')');
    return result.toString();
  }

} //CrossModelImpl
