package com.zenriza.map.ref;

import java.math.BigInteger;

import org.eclipse.emf.common.util.EList;

/**
 * <!-- begin-user-doc --> A representation of the model object '<em><b>Logical Field</b></em>'. <!--
 * end-user-doc -->
 * <p>
 * The following features are supported:
 * <ul>
 * <li>{@link com.zenriza.map.ref.RLogicalField#getPrecision <em>Precision</em>}</li>
 * <li>{@link com.zenriza.map.ref.RLogicalField#getStatus <em>Status</em>}</li>
 * <li>{@link com.zenriza.map.ref.RLogicalField#getSize <em>Size</em>}</li>
 * <li>{@link com.zenriza.map.ref.RLogicalField#getType <em>Type</em>}</li>
 * <li>{@link com.zenriza.map.ref.RLogicalField#getPosition <em>Position</em>}</li>
 * <li>{@link com.zenriza.map.ref.RLogicalField#getExpressionRef <em>Expression Ref</em>}</li>
 * </ul>
 * </p>
 * 
 * @see com.zenriza.map.ref.RefPackage#getRLogicalField()
 * @model
 * @generated
 */
public interface RLogicalField extends RSourceItem
{

	/**
	 * Returns the value of the '<em><b>Precision</b></em>' attribute. <!-- begin-user-doc -->
	 * <p>
	 * If the meaning of the '<em>Precision</em>' attribute isn't clear, there really should be more
	 * of a description here...
	 * </p>
	 * <!-- end-user-doc -->
	 * 
	 * @return the value of the '<em>Precision</em>' attribute.
	 * @see #setPrecision(String)
	 * @see com.zenriza.map.ref.RefPackage#getRLogicalField_Precision()
	 * @model
	 * @generated
	 */
	String getPrecision();

	/**
	 * Sets the value of the '{@link com.zenriza.map.ref.RLogicalField#getPrecision <em>Precision</em>}
	 * ' attribute. <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * 
	 * @param value
	 *            the new value of the '<em>Precision</em>' attribute.
	 * @see #getPrecision()
	 * @generated
	 */
	void setPrecision(String value);

	/**
	 * Returns the value of the '<em><b>Status</b></em>' attribute. The default value is
	 * <code>"ENABLED"</code>. The literals are from the enumeration
	 * {@link com.zenriza.map.ref.RExpressionStatus}. <!-- begin-user-doc -->
	 * <p>
	 * If the meaning of the '<em>Status</em>' attribute isn't clear, there really should be more of
	 * a description here...
	 * </p>
	 * <!-- end-user-doc -->
	 * 
	 * @return the value of the '<em>Status</em>' attribute.
	 * @see com.zenriza.map.ref.RExpressionStatus
	 * @see #isSetStatus()
	 * @see #unsetStatus()
	 * @see #setStatus(RExpressionStatus)
	 * @see com.zenriza.map.ref.RefPackage#getRLogicalField_Status()
	 * @model default="ENABLED" unsettable="true"
	 * @generated
	 */
	RExpressionStatus getStatus();

	/**
	 * Sets the value of the '{@link com.zenriza.map.ref.RLogicalField#getStatus <em>Status</em>}'
	 * attribute. <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * 
	 * @param value
	 *            the new value of the '<em>Status</em>' attribute.
	 * @see com.zenriza.map.ref.RExpressionStatus
	 * @see #isSetStatus()
	 * @see #unsetStatus()
	 * @see #getStatus()
	 * @generated
	 */
	void setStatus(RExpressionStatus value);

	/**
	 * Unsets the value of the '{@link com.zenriza.map.ref.RLogicalField#getStatus <em>Status</em>}'
	 * attribute. <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * 
	 * @see #isSetStatus()
	 * @see #getStatus()
	 * @see #setStatus(RExpressionStatus)
	 * @generated
	 */
	void unsetStatus();

	/**
	 * Returns whether the value of the '{@link com.zenriza.map.ref.RLogicalField#getStatus
	 * <em>Status</em>}' attribute is set. <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * 
	 * @return whether the value of the '<em>Status</em>' attribute is set.
	 * @see #unsetStatus()
	 * @see #getStatus()
	 * @see #setStatus(RExpressionStatus)
	 * @generated
	 */
	boolean isSetStatus();

	/**
	 * Returns the value of the '<em><b>Size</b></em>' attribute. <!-- begin-user-doc -->
	 * <p>
	 * If the meaning of the '<em>Size</em>' attribute isn't clear, there really should be more of a
	 * description here...
	 * </p>
	 * <!-- end-user-doc -->
	 * 
	 * @return the value of the '<em>Size</em>' attribute.
	 * @see #setSize(String)
	 * @see com.zenriza.map.ref.RefPackage#getRLogicalField_Size()
	 * @model
	 * @generated
	 */
	String getSize();

	/**
	 * Sets the value of the '{@link com.zenriza.map.ref.RLogicalField#getSize <em>Size</em>}'
	 * attribute. <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * 
	 * @param value
	 *            the new value of the '<em>Size</em>' attribute.
	 * @see #getSize()
	 * @generated
	 */
	void setSize(String value);

	/**
	 * Returns the value of the '<em><b>Type</b></em>' attribute. <!-- begin-user-doc -->
	 * <p>
	 * If the meaning of the '<em>Type</em>' attribute isn't clear, there really should be more of a
	 * description here...
	 * </p>
	 * <!-- end-user-doc -->
	 * 
	 * @return the value of the '<em>Type</em>' attribute.
	 * @see #setType(String)
	 * @see com.zenriza.map.ref.RefPackage#getRLogicalField_Type()
	 * @model
	 * @generated
	 */
	String getType();

	/**
	 * Sets the value of the '{@link com.zenriza.map.ref.RLogicalField#getType <em>Type</em>}'
	 * attribute. <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * 
	 * @param value
	 *            the new value of the '<em>Type</em>' attribute.
	 * @see #getType()
	 * @generated
	 */
	void setType(String value);

	/**
	 * Returns the value of the '<em><b>Position</b></em>' attribute. <!-- begin-user-doc -->
	 * <p>
	 * If the meaning of the '<em>Position</em>' attribute isn't clear, there really should be more
	 * of a description here...
	 * </p>
	 * <!-- end-user-doc -->
	 * 
	 * @return the value of the '<em>Position</em>' attribute.
	 * @see com.zenriza.map.ref.RefPackage#getRLogicalField_Position()
	 * @model
	 * @generated
	 */
	BigInteger getPosition();

	/**
	 * Returns the value of the '<em><b>Expression Ref</b></em>' reference list. The list contents
	 * are of type {@link com.zenriza.map.ref.RExpression}. <!-- begin-user-doc -->
	 * <p>
	 * If the meaning of the '<em>Expression Ref</em>' reference list isn't clear, there really
	 * should be more of a description here...
	 * </p>
	 * <!-- end-user-doc -->
	 * 
	 * @return the value of the '<em>Expression Ref</em>' reference list.
	 * @see com.zenriza.map.ref.RefPackage#getRLogicalField_ExpressionRef()
	 * @model
	 * @generated
	 */
	EList<RExpression> getExpressionRef();

} // RLogicalField
