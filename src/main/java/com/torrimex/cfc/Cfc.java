package com.torrimex.cfc;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;

/**
 * <!-- begin-user-doc -->
 * A representation of the model object '<em><b>Cfc</b></em>'.
 * The root of a configuration model: the list of configurations.
 * <!-- end-user-doc -->
 *
 * @see com.torrimex.cfc.CfcPackage#getCfc()
 * @model extendedMetaData="name='Cfc' kind='elementOnly'"
 * @generated
 */
public interface Cfc extends EObject {
	/**
	 * Returns the value of the '<em><b>Configuration</b></em>' containment reference list.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the value of the '<em>Configuration</em>' containment reference list.
	 * @see com.torrimex.cfc.CfcPackage#getCfc_Configuration()
	 * @generated
	 */
	EList<Configuration> getConfiguration();

} // Cfc
