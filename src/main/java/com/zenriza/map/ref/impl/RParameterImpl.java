package com.zenriza.map.ref.impl;

import com.zenriza.map.ref.RParameter;
import com.zenriza.map.ref.RefPackage;

import org.eclipse.emf.ecore.EClass;

/**
 * <!-- begin-user-doc -->
 * An implementation of the model object '<em><b>RParameter</b></em>'.
 * <!-- end-user-doc -->
 *
 * @generated
 */
public class RParameterImpl extends RSourceItemImpl implements RParameter {
	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	protected RParameterImpl() {
		super();
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	protected EClass eStaticClass() {
		return RefPackage.Literals.RPARAMETER;
	}

	@Override
	public String getFullName() {
		return null;
	}

} //RParameterImpl
