package com.zenriza.map.ref;

/**
 * <!-- begin-user-doc --> A representation of the model object '<em><b>Expression</b></em>'. <!--
 * end-user-doc -->
 * <p>
 * The following features are supported:
 * <ul>
 * </ul>
 * </p>
 * 
 * @see com.zenriza.map.ref.RefPackage#getRExpression()
 * @model
 * @generated
 */
public interface RExpression extends RUsage
{

} // RExpression
