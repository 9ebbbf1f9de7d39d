package com.zenriza.map.ref;

/**
 * <!-- begin-user-doc --> A representation of the model object '<em><b>Computed Field</b></em>'.
 * <!-- end-user-doc -->
 * <p>
 * The following features are supported:
 * <ul>
 * </ul>
 * </p>
 * 
 * @see com.zenriza.map.ref.RefPackage#getRComputedField()
 * @model
 * @generated
 */
public interface RComputedField extends RLogicalField, RUsage
{
} // RComputedField
