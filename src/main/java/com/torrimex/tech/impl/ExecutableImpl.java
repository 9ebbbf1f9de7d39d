package com.torrimex.tech.impl;

import com.torrimex.tech.Executable;
import com.torrimex.tech.Level;
import com.torrimex.tech.TechPackage;

import java.util.Collection;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.EObjectImpl;
import org.eclipse.emf.ecore.util.EObjectResolvingEList;

/**
 * <!-- begin-user-doc -->
 * An implementation of the model object '<em><b>Executable</b></em>'.
 * <!-- end-user-doc -->
 * <p>
 * The following features are implemented:
 * </p>
 * <ul>
 *   <li>{@link com.torrimex.tech.impl.ExecutableImpl#getSettableLevel <em>Settable Level</em>}</li>
 *   <li>{@link com.torrimex.tech.impl.ExecutableImpl#getExecutableLevel <em>Executable Level</em>}</li>
 * </ul>
 *
 * @generated
 */
public class ExecutableImpl extends EObjectImpl implements Executable {
	/**
	 * The cached value of the '{@link #getSettableLevel() <em>Settable Level</em>}' reference list.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getSettableLevel()
	 * @generated
	 * @ordered
	 */
	protected EList<Level> settableLevel;

	/**
	 * The cached value of the '{@link #getExecutableLevel() <em>Executable Level</em>}' reference list.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getExecutableLevel()
	 * @generated
	 * @ordered
	 */
	protected EList<Level> executableLevel;

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	protected ExecutableImpl() {
    super();
  }

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
  protected EClass eStaticClass() {
    return TechPackage.Literals.EXECUTABLE;
  }

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public EList<Level> getSettableLevel() {
    if (settableLevel == null) {
      settableLevel = new EObjectResolvingEList<Level>(Level.class, this, TechPackage.EXECUTABLE__SETTABLE_LEVEL);
    }
    return settableLevel;
  }

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public EList<Level> getExecutableLevel() {
    if (executableLevel == null) {
      executableLevel = new EObjectResolvingEList<Level>(Level.class, this, TechPackage.EXECUTABLE__EXECUTABLE_LEVEL);
    }
    return executableLevel;
  }

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
  public Object eGet(int featureID, boolean resolve, boolean coreType) {
    switch (featureID) {
      case TechPackage.EXECUTABLE__SETTABLE_LEVEL:
        return getSettableLevel();
      case TechPackage.EXECUTABLE__EXECUTABLE_LEVEL:
        return getExecutableLevel();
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
      case TechPackage.EXECUTABLE__SETTABLE_LEVEL:
        getSettableLevel().clear();
        getSettableLevel().addAll((Collection<? extends Level>)newValue);
        return;
      case TechPackage.EXECUTABLE__EXECUTABLE_LEVEL:
        getExecutableLevel().clear();
        getExecutableLevel().addAll((Collection<? extends Level>)newValue);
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
      case TechPackage.EXECUTABLE__SETTABLE_LEVEL:
        getSettableLevel().clear();
        return;
      case TechPackage.EXECUTABLE__EXECUTABLE_LEVEL:
        getExecutableLevel().clear();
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
      case TechPackage.EXECUTABLE__SETTABLE_LEVEL:
        return settableLevel != null && !settableLevel.isEmpty();
      case TechPackage.EXECUTABLE__EXECUTABLE_LEVEL:
        return executableLevel != null && !executableLevel.isEmpty();
    }
    return super.eIsSet(featureID);
  }

} //ExecutableImpl
