package com.torrimex.app.authorization;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;

/**
 * <!-- begin-user-doc -->
 * A representation of the model object '<em><b>Group</b></em>'.
 * A named group of users that receives the actions of its roles.
 * <!-- end-user-doc -->
 *
 * @see com.torrimex.app.authorization.AuthorizationPackage#getGroup()
 * @model extendedMetaData="name='Group' kind='elementOnly'"
 * @generated
 */
public interface Group extends EObject {
	/**
	 * Returns the value of the '<em><b>Name</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the value of the '<em>Name</em>' value.
	 * @see com.torrimex.app.authorization.AuthorizationPackage#getGroup_Name()
	 * @generated
	 */
	String getName();

	/**
	 * Sets the value of the '{@link com.torrimex.app.authorization.Group#getName <em>Name</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @param value the new value of the '<em>Name</em>' attribute.
	 * @see #getName()
	 * @generated
	 */
	void setName(String value);

	/**
	 * Returns the value of the '<em><b>Role</b></em>' reference list.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the value of the '<em>Role</em>' list.
	 * @see com.torrimex.app.authorization.AuthorizationPackage#getGroup_Role()
	 * @generated
	 */
	EList<Role> getRole();

} // Group
