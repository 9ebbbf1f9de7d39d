package com.torrimex.egc;

import com.torrimex.egc.impl.EgcFactoryImpl;

import org.eclipse.emf.ecore.EFactory;

/**
 * <!-- begin-user-doc -->
 * The <b>Factory</b> for the model.
 * It provides a create method for each non-abstract class of the model.
 * <!-- end-user-doc -->
 * @see com.torrimex.egc.EgcPackage
 * @generated
 */
public interface EgcFactory extends EFactory
{
  /**
   * The singleton instance of the factory.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   */
  EgcFactory eINSTANCE = EgcFactoryImpl.init();

  /**
   * Returns a new object of class '<em>Document Root</em>'.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @return a new object of class '<em>Document Root</em>'.
   * @generated
   */
DocumentRoot createDocumentRoot();

  /**
   * Returns a new object of class '<em>Egc</em>'.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @return a new object of class '<em>Egc</em>'.
   * @generated
   */
Egc createEgc();

  /**
   * Returns a new object of class '<em>Engine</em>'.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @return a new object of class '<em>Engine</em>'.
   * @generated
   */
Engine createEngine();

/**
 * Returns the package supported by this factory.
 * <!-- begin-user-doc -->
 * <!-- end-user-doc -->
 * @return the package supported by this factory.
 * @generated
 */
EgcPackage getEgcPackage();	

} // EgcFactory
