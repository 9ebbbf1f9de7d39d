package com.zenriza.map.ref;

/**
 * <!-- begin-user-doc --> A representation of the model object '<em><b>Clause</b></em>'. <!--
 * end-user-doc -->
 * <p>
 * The following features are supported:
 * <ul>
 * <li>{@link com.zenriza.map.ref.RClause#getStatus <em>Status</em>}</li>
 * </ul>
 * </p>
 * 
 * @see com.zenriza.map.ref.RefPackage#getRClause()
 * @model
 * @generated
 */
public interface RClause extends RUsage
{

	/**
	 * Returns the value of the '<em><b>Status</b></em>' attribute. The default value is
	 * <code>"INVALID"</code>. The literals are from the enumeration
	 * {@link com.zenriza.map.ref.RExpressionStatus}. <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * 
	 * @return the value of the '<em>Status</em>' attribute.
	 * @see com.zenriza.map.ref.RExpressionStatus
	 * @see #isSetStatus()
	 * @see #unsetStatus()
	 * @see #setStatus(RExpressionStatus)
	 * @see com.zenriza.map.ref.RefPackage#getRClause_Status()
	 * @model default="INVALID" unsettable="true"
	 * @generated
	 */
	RExpressionStatus getStatus();

	/**
	 * Sets the value of the '{@link com.zenriza.map.ref.RClause#getStatus <em>Status</em>}' attribute.
	 * <!-- begin-user-doc -->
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
	 * Unsets the value of the '{@link com.zenriza.map.ref.RClause#getStatus <em>Status</em>}'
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
	 * Returns whether the value of the '{@link com.zenriza.map.ref.RClause#getStatus <em>Status</em>}'
	 * attribute is set. <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * 
	 * @return whether the value of the '<em>Status</em>' attribute is set.
	 * @see #unsetStatus()
	 * @see #getStatus()
	 * @see #setStatus(RExpressionStatus)
	 * @generated
	 */
	boolean isSetStatus();

} // RClause
