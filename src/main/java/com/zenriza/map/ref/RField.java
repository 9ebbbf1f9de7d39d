package com.zenriza.map.ref;

import java.math.BigInteger;

/**
 * <!-- begin-user-doc --> A representation of the model object '<em><b>Field</b></em>'. <!--
 * end-user-doc -->
 * <p>
 * The following features are supported:
 * <ul>
 * <li>{@link com.zenriza.map.ref.RField#isMandatory <em>Mandatory</em>}</li>
 * <li>{@link com.zenriza.map.ref.RField#getPosition <em>Position</em>}</li>
 * </ul>
 * </p>
 * 
 * @see com.zenriza.map.ref.RefPackage#getRField()
 * @model
 * @generated
 */
public interface RField extends RLogicalField
{

	/**
	 * Returns the value of the '<em><b>Mandatory</b></em>' attribute. <!-- begin-user-doc -->
	 * <p>
	 * If the meaning of the '<em>Mandatory</em>' attribute isn't clear, there really should be more
	 * of a description here...
	 * </p>
	 * <!-- end-user-doc -->
	 * 
	 * @return the value of the '<em>Mandatory</em>' attribute.
	 * @see #isSetMandatory()
	 * @see #unsetMandatory()
	 * @see #setMandatory(boolean)
	 * @see com.zenriza.map.ref.RefPackage#getRField_Mandatory()
	 * @model default="false" unsettable="true"
	 * @generated
	 */
	boolean isMandatory();

	/**
	 * Sets the value of the '{@link com.zenriza.map.ref.RField#isMandatory <em>Mandatory</em>}'
	 * attribute. <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * 
	 * @param value
	 *            the new value of the '<em>Mandatory</em>' attribute.
	 * @see #isSetMandatory()
	 * @see #unsetMandatory()
	 * @see #isMandatory()
	 * @generated
	 */
	void setMandatory(boolean value);

	/**
	 * Unsets the value of the '{@link com.zenriza.map.ref.RField#isMandatory <em>Mandatory</em>}'
	 * attribute. <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * 
	 * @see #isSetMandatory()
	 * @see #isMandatory()
	 * @see #setMandatory(boolean)
	 * @generated
	 */
	void unsetMandatory();

	/**
	 * Returns whether the value of the '{@link com.zenriza.map.ref.RField#isMandatory
	 * <em>Mandatory</em>}' attribute is set. <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * 
	 * @return whether the value of the '<em>Mandatory</em>' attribute is set.
	 * @see #unsetMandatory()
	 * @see #isMandatory()
	 * @see #setMandatory(boolean)
	 * @generated
	 */
	boolean isSetMandatory();

	/**
	 * Returns the value of the '<em><b>Position</b></em>' attribute. <!-- begin-user-doc -->
	 * <p>
	 * If the meaning of the '<em>Position</em>' attribute isn't clear, there really should be more
	 * of a description here...
	 * </p>
	 * <!-- end-user-doc -->
	 * 
	 * @return the value of the '<em>Position</em>' attribute.
	 * @see #setPosition(BigInteger)
	 * @see com.zenriza.map.ref.RefPackage#getRField_Position()
	 * @model
	 * @generated
	 */
	@Override
	BigInteger getPosition();

	/**
	 * Sets the value of the '{@link com.zenriza.map.ref.RField#getPosition <em>Position</em>}'
	 * attribute. <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * 
	 * @param value
	 *            the new value of the '<em>Position</em>' attribute.
	 * @see #getPosition()
	 * @generated
	 */
	void setPosition(BigInteger value);

} // RField
