package com.torrimex.app.authorization;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;

/**
 * <!-- begin-user-doc -->
 * A representation of the model object '<em><b>Auth</b></em>'.
 * The root of an authorization model: its groups, roles and users.
 * <!-- end-user-doc -->
 *
 * @see com.torrimex.app.authorization.AuthorizationPackage#getAuth()
 * @model extendedMetaData="name='Auth' kind='elementOnly'"
 * @generated
 */
public interface Auth extends EObject {
	/**
	 * Returns the value of the '<em><b>Group</b></em>' containment reference list.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the value of the '<em>Group</em>' list.
	 * @see com.torrimex.app.authorization.AuthorizationPackage#getAuth_Group()
	 * @generated
	 */
	EList<Group> getGroup();

	/**
	 * Returns the value of the '<em><b>Role</b></em>' containment reference list.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the value of the '<em>Role</em>' list.
	 * @see com.torrimex.app.authorization.AuthorizationPackage#getAuth_Role()
	 * @generated
	 */
	EList<Role> getRole();

	/**
	 * Returns the value of the '<em><b>User</b></em>' containment reference list.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the value of the '<em>User</em>' list.
	 * @see com.torrimex.app.authorization.AuthorizationPackage#getAuth_User()
	 * @generated
	 */
	EList<User> getUser();

} // Auth
