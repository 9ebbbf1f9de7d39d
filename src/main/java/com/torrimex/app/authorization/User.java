package com.torrimex.app.authorization;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;

/**
 * <!-- begin-user-doc -->
 * A representation of the model object '<em><b>User</b></em>'.
 * A user, member of groups.
 * <!-- end-user-doc -->
 *
 * @see com.torrimex.app.authorization.AuthorizationPackage#getUser()
 * @model extendedMetaData="name='User' kind='elementOnly'"
 * @generated
 */
public interface User extends EObject {
	/**
	 * Returns the value of the '<em><b>Name</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the value of the '<em>Name</em>' value.
	 * @see com.torrimex.app.authorization.AuthorizationPackage#getUser_Name()
	 * @generated
	 */
	String getName();

	/**
	 * Sets the value of the '{@link com.torrimex.app.authorization.User#getName <em>Name</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @param value the new value of the '<em>Name</em>' attribute.
	 * @see #getName()
	 * @generated
	 */
	void setName(String value);

	/**
	 * Returns the value of the '<em><b>Group</b></em>' reference list.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the value of the '<em>Group</em>' list.
	 * @see com.torrimex.app.authorization.AuthorizationPackage#getUser_Group()
	 * @generated
	 */
	EList<Group> getGroup();

} // User
