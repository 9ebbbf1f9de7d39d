package com.torrimex.cfc;

import javax.xml.namespace.QName;
import org.eclipse.emf.ecore.EObject;

/**
 * <!-- begin-user-doc -->
 * A representation of the model object '<em><b>Configuration</b></em>'.
 * A named evaluation configuration; the code is its name.
 * <!-- end-user-doc -->
 *
 * @see com.torrimex.cfc.CfcPackage#getConfiguration()
 * @model extendedMetaData="name='Configuration' kind='empty'"
 * @generated
 */
public interface Configuration extends EObject {
	/**
	 * Returns the value of the '<em><b>Code</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the value of the '<em>Code</em>' attribute.
	 * @see com.torrimex.cfc.CfcPackage#getConfiguration_Code()
	 * @generated
	 */
	QName getCode();

	/**
	 * Sets the value of the '{@link com.torrimex.cfc.Configuration#getCode <em>Code</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @param value the new value of the '<em>Code</em>' attribute.
	 * @see #getCode()
	 * @generated
	 */
	void setCode(QName value);

	/**
	 * Returns the value of the '<em><b>Description</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the value of the '<em>Description</em>' attribute.
	 * @see com.torrimex.cfc.CfcPackage#getConfiguration_Description()
	 * @generated
	 */
	String getDescription();

	/**
	 * Sets the value of the '{@link com.torrimex.cfc.Configuration#getDescription <em>Description</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @param value the new value of the '<em>Description</em>' attribute.
	 * @see #getDescription()
	 * @generated
	 */
	void setDescription(String value);

	/**
	 * Returns the value of the '<em><b>ExecutionProtection</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the value of the '<em>ExecutionProtection</em>' attribute.
	 * @see com.torrimex.cfc.CfcPackage#getConfiguration_ExecutionProtection()
	 * @generated
	 */
	boolean isExecutionProtection();

	/**
	 * Sets the value of the '{@link com.torrimex.cfc.Configuration#isExecutionProtection <em>ExecutionProtection</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @param value the new value of the '<em>ExecutionProtection</em>' attribute.
	 * @see #isExecutionProtection()
	 * @generated
	 */
	void setExecutionProtection(boolean value);

	/**
	 * Unsets the value of the '{@link com.torrimex.cfc.Configuration#isExecutionProtection <em>ExecutionProtection</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #isSetExecutionProtection()
	 * @see #isExecutionProtection()
	 * @generated
	 */
	void unsetExecutionProtection();

	/**
	 * Returns whether the value of the '{@link com.torrimex.cfc.Configuration#isExecutionProtection <em>ExecutionProtection</em>}' attribute is set.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return whether the value of the '<em>ExecutionProtection</em>' attribute is set.
	 * @see #isExecutionProtection()
	 * @generated
	 */
	boolean isSetExecutionProtection();

	/**
	 * Returns the value of the '<em><b>Password</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the value of the '<em>Password</em>' attribute.
	 * @see com.torrimex.cfc.CfcPackage#getConfiguration_Password()
	 * @generated
	 */
	String getPassword();

	/**
	 * Sets the value of the '{@link com.torrimex.cfc.Configuration#getPassword <em>Password</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @param value the new value of the '<em>Password</em>' attribute.
	 * @see #getPassword()
	 * @generated
	 */
	void setPassword(String value);

	/**
	 * Returns the value of the '<em><b>SelectionProtection</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the value of the '<em>SelectionProtection</em>' attribute.
	 * @see com.torrimex.cfc.CfcPackage#getConfiguration_SelectionProtection()
	 * @generated
	 */
	boolean isSelectionProtection();

	/**
	 * Sets the value of the '{@link com.torrimex.cfc.Configuration#isSelectionProtection <em>SelectionProtection</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @param value the new value of the '<em>SelectionProtection</em>' attribute.
	 * @see #isSelectionProtection()
	 * @generated
	 */
	void setSelectionProtection(boolean value);

	/**
	 * Unsets the value of the '{@link com.torrimex.cfc.Configuration#isSelectionProtection <em>SelectionProtection</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #isSetSelectionProtection()
	 * @see #isSelectionProtection()
	 * @generated
	 */
	void unsetSelectionProtection();

	/**
	 * Returns whether the value of the '{@link com.torrimex.cfc.Configuration#isSelectionProtection <em>SelectionProtection</em>}' attribute is set.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return whether the value of the '<em>SelectionProtection</em>' attribute is set.
	 * @see #isSelectionProtection()
	 * @generated
	 */
	boolean isSetSelectionProtection();

} // Configuration
