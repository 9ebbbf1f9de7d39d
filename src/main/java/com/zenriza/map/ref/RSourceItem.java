package com.zenriza.map.ref;

import org.eclipse.emf.common.util.EList;

/**
 * <!-- begin-user-doc --> A representation of the model object '<em><b>Source Item</b></em>'. <!--
 * end-user-doc -->
 * <p>
 * The following features are supported:
 * <ul>
 * <li>{@link com.zenriza.map.ref.RSourceItem#getUsage <em>Usage</em>}</li>
 * <li>{@link com.zenriza.map.ref.RSourceItem#getFullName <em>Full Name</em>}</li>
 * </ul>
 * </p>
 * 
 * @see com.zenriza.map.ref.RefPackage#getRSourceItem()
 * @model abstract="true"
 * @generated
 */
public interface RSourceItem extends RItem
{

	/**
	 * Returns the value of the '<em><b>Usage</b></em>' reference list. The list contents are of
	 * type {@link com.zenriza.map.ref.RUsage}. <!-- begin-user-doc -->
	 * <p>
	 * If the meaning of the '<em>Usage</em>' reference list isn't clear, there really should be
	 * more of a description here...
	 * </p>
	 * <!-- end-user-doc -->
	 * 
	 * @return the value of the '<em>Usage</em>' reference list.
	 * @see com.zenriza.map.ref.RefPackage#getRSourceItem_Usage()
	 * @model
	 * @generated
	 */
	EList<RUsage> getUsage();

	/**
	 * Returns the value of the '<em><b>Full Name</b></em>' attribute. <!-- begin-user-doc -->
	 * <p>
	 * If the meaning of the '<em>Full Name</em>' attribute isn't clear, there really should be more
	 * of a description here...
	 * </p>
	 * <!-- end-user-doc -->
	 * 
	 * @return the value of the '<em>Full Name</em>' attribute.
	 * @see com.zenriza.map.ref.RefPackage#getRSourceItem_FullName()
	 * @model
	 * @generated
	 */
	String getFullName();

} // RSourceItem
