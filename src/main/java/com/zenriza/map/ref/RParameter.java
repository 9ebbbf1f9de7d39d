package com.zenriza.map.ref;

/**
 * <!-- begin-user-doc --> A representation of the model object '<em><b>Parameter</b></em>'. <!--
 * end-user-doc -->
 * <p>
 * The following features are supported:
 * <ul>
 * </ul>
 * </p>
 * 
 * @see com.zenriza.map.ref.RefPackage#getRParameter()
 * @model
 * @generated
 */
public interface RParameter extends RSourceItem
{

} // RParameter
