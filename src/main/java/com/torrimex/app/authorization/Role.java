package com.torrimex.app.authorization;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;

/**
 * <!-- begin-user-doc -->
 * A representation of the model object '<em><b>Role</b></em>'.
 * A named set of granted actions.
 * <!-- end-user-doc -->
 *
 * @see com.torrimex.app.authorization.AuthorizationPackage#getRole()
 * @model extendedMetaData="name='Role' kind='elementOnly'"
 * @generated
 */
public interface Role extends EObject {
	/**
	 * Returns the value of the '<em><b>Name</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the value of the '<em>Name</em>' value.
	 * @see com.torrimex.app.authorization.AuthorizationPackage#getRole_Name()
	 * @generated
	 */
	String getName();

	/**
	 * Sets the value of the '{@link com.torrimex.app.authorization.Role#getName <em>Name</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @param value the new value of the '<em>Name</em>' attribute.
	 * @see #getName()
	 * @generated
	 */
	void setName(String value);

	/**
	 * Returns the value of the '<em><b>Action</b></em>' attribute list.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the value of the '<em>Action</em>' list.
	 * @see com.torrimex.app.authorization.AuthorizationPackage#getRole_Action()
	 * @generated
	 */
	EList<Action> getAction();

} // Role
