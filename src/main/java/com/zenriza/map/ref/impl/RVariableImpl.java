package com.zenriza.map.ref.impl;

import com.zenriza.map.Variable;
import com.zenriza.map.ref.RVariable;
import com.zenriza.map.ref.RefPackage;

import org.eclipse.emf.ecore.EClass;

/**
 * <!-- begin-user-doc -->
 * An implementation of the model object '<em><b>RVariable</b></em>'.
 * <!-- end-user-doc -->
 * <p>
 * </p>
 *
 * @generated
 */
public class RVariableImpl extends RSourceItemImpl
 implements RVariable
{
	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	protected RVariableImpl()
	{
		super();
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	protected EClass eStaticClass()
	{
		return RefPackage.Literals.RVARIABLE;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 */
	@Override
	public String getFullName()
	{
		return ((Variable) this.getDataModel()).getAlias().toString();
	}
}
