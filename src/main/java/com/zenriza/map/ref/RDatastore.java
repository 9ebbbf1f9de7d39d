package com.zenriza.map.ref;

import org.eclipse.emf.common.util.EList;

/**
 * <!-- begin-user-doc --> A representation of the model object '<em><b>Datastore</b></em>'. <!--
 * end-user-doc -->
 * <p>
 * The following features are supported:
 * <ul>
 * <li>{@link com.zenriza.map.ref.RDatastore#getConstraintRef <em>Constraint Ref</em>}</li>
 * <li>{@link com.zenriza.map.ref.RDatastore#getCountShownFields <em>Count Shown Fields</em>}</li>
 * <li>{@link com.zenriza.map.ref.RDatastore#isHierarchical <em>Hierarchical</em>}</li>
 * </ul>
 * </p>
 * 
 * @see com.zenriza.map.ref.RefPackage#getRDatastore()
 * @model
 * @generated
 */
public interface RDatastore extends RContainer
{

	/**
	 * Returns the value of the '<em><b>Constraint Ref</b></em>' reference list. The list contents
	 * are of type {@link com.zenriza.map.ref.RConstraint}. <!-- begin-user-doc -->
	 * <p>
	 * If the meaning of the '<em>Constraint Ref</em>' reference list isn't clear, there really
	 * should be more of a description here...
	 * </p>
	 * <!-- end-user-doc -->
	 * 
	 * @return the value of the '<em>Constraint Ref</em>' reference list.
	 * @see com.zenriza.map.ref.RefPackage#getRDatastore_ConstraintRef()
	 * @model
	 * @generated
	 */
	EList<RConstraint> getConstraintRef();

	/**
	 * Returns the value of the '<em><b>Count Shown Fields</b></em>' attribute. <!--
	 * begin-user-doc -->
	 * <p>
	 * If the meaning of the '<em>Count Shown Fields</em>' attribute isn't clear, there really
	 * should be more of a description here...
	 * </p>
	 * <!-- end-user-doc -->
	 * 
	 * @return the value of the '<em>Count Shown Fields</em>' attribute.
	 * @see #isSetCountShownFields()
	 * @see #unsetCountShownFields()
	 * @see #setCountShownFields(int)
	 * @see com.zenriza.map.ref.RefPackage#getRDatastore_CountShownFields()
	 * @model unsettable="true"
	 * @generated
	 */
	int getCountShownFields();

	/**
	 * Sets the value of the '{@link com.zenriza.map.ref.RDatastore#getCountShownFields <em>Count
	 * Shown Fields</em>}' attribute. <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * 
	 * @param value
	 *            the new value of the '<em>Count Shown Fields</em>' attribute.
	 * @see #isSetCountShownFields()
	 * @see #unsetCountShownFields()
	 * @see #getCountShownFields()
	 * @generated
	 */
	void setCountShownFields(int value);

	/**
	 * Unsets the value of the '{@link com.zenriza.map.ref.RDatastore#getCountShownFields <em>Count
	 * Shown Fields</em>}' attribute. <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * 
	 * @see #isSetCountShownFields()
	 * @see #getCountShownFields()
	 * @see #setCountShownFields(int)
	 * @generated
	 */
	void unsetCountShownFields();

	/**
	 * Returns whether the value of the '{@link com.zenriza.map.ref.RDatastore#getCountShownFields
	 * <em>Count Shown Fields</em>}' attribute is set. <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * 
	 * @return whether the value of the '<em>Count Shown Fields</em>' attribute is set.
	 * @see #unsetCountShownFields()
	 * @see #getCountShownFields()
	 * @see #setCountShownFields(int)
	 * @generated
	 */
	boolean isSetCountShownFields();

	/**
	 * Returns the value of the '<em><b>Hierarchical</b></em>' attribute. <!-- begin-user-doc -->
	 * <p>
	 * If the meaning of the '<em>Hierarchical</em>' attribute isn't clear, there really should be
	 * more of a description here...
	 * </p>
	 * <!-- end-user-doc -->
	 * 
	 * @return the value of the '<em>Hierarchical</em>' attribute.
	 * @see #isSetHierarchical()
	 * @see #unsetHierarchical()
	 * @see #setHierarchical(boolean)
	 * @see com.zenriza.map.ref.RefPackage#getRDatastore_Hierarchical()
	 * @model unsettable="true"
	 * @generated
	 */
	boolean isHierarchical();

	/**
	 * Sets the value of the '{@link com.zenriza.map.ref.RDatastore#isHierarchical <em>
	 * Hierarchical</em>}' attribute. <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * 
	 * @param value
	 *            the new value of the '<em>Hierarchical</em>' attribute.
	 * @see #isSetHierarchical()
	 * @see #unsetHierarchical()
	 * @see #isHierarchical()
	 * @generated
	 */
	void setHierarchical(boolean value);

	/**
	 * Unsets the value of the '{@link com.zenriza.map.ref.RDatastore#isHierarchical <em>Hierarchical
	 * </em>}' attribute. <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * 
	 * @see #isSetHierarchical()
	 * @see #isHierarchical()
	 * @see #setHierarchical(boolean)
	 * @generated
	 */
	void unsetHierarchical();

	/**
	 * Returns whether the value of the '{@link com.zenriza.map.ref.RDatastore#isHierarchical
	 * <em>Hierarchical</em>}' attribute is set. <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * 
	 * @return whether the value of the '<em>Hierarchical</em>' attribute is set.
	 * @see #unsetHierarchical()
	 * @see #isHierarchical()
	 * @see #setHierarchical(boolean)
	 * @generated
	 */
	boolean isSetHierarchical();

} // RDatastore
