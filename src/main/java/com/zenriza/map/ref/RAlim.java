package com.zenriza.map.ref;

/**
 * <!-- begin-user-doc --> A representation of the model object '<em><b>Alim</b></em>'. <!--
 * end-user-doc -->
 * <p>
 * The following features are supported:
 * <ul>
 * <li>{@link com.zenriza.map.ref.RAlim#getSourceSet <em>Source Set</em>}</li>
 * <li>{@link com.zenriza.map.ref.RAlim#getTargetSet <em>Target Set</em>}</li>
 * </ul>
 * </p>
 * 
 * @see com.zenriza.map.ref.RefPackage#getRAlim()
 * @model
 * @generated
 */
public interface RAlim extends RItem
{

	/**
	 * Returns the value of the '<em><b>Source Set</b></em>' reference. <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * 
	 * @return the value of the '<em>Source Set</em>' reference.
	 * @see #setSourceSet(RSourceSet)
	 * @see com.zenriza.map.ref.RefPackage#getRAlim_SourceSet()
	 * @model
	 * @generated
	 */
	RSourceSet getSourceSet();

	/**
	 * Sets the value of the '{@link com.zenriza.map.ref.RAlim#getSourceSet <em>Source Set</em>}'
	 * reference. <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * 
	 * @param value
	 *            the new value of the '<em>Source Set</em>' reference.
	 * @see #getSourceSet()
	 * @generated
	 */
	void setSourceSet(RSourceSet value);

	/**
	 * Returns the value of the '<em><b>Target Set</b></em>' reference. <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * 
	 * @return the value of the '<em>Target Set</em>' reference.
	 * @see #setTargetSet(RTargetSet)
	 * @see com.zenriza.map.ref.RefPackage#getRAlim_TargetSet()
	 * @model
	 * @generated
	 */
	RTargetSet getTargetSet();

	/**
	 * Sets the value of the '{@link com.zenriza.map.ref.RAlim#getTargetSet <em>Target Set</em>}'
	 * reference. <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * 
	 * @param value
	 *            the new value of the '<em>Target Set</em>' reference.
	 * @see #getTargetSet()
	 * @generated
	 */
	void setTargetSet(RTargetSet value);

} // RAlim
