package com.torrimex.tpc.impl;

import com.torrimex.tpc.CaseType;
import com.torrimex.tpc.TpcPackage;

import org.eclipse.emf.ecore.EClass;

/**
 * <!-- begin-user-doc -->
 * An implementation of the model object '<em><b>Case Type</b></em>'.
 * <!-- end-user-doc -->
 *
 * @generated
 */
public class CaseTypeImpl extends CaseImpl implements CaseType {
	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	protected CaseTypeImpl() {
		super();
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	protected EClass eStaticClass() {
		return TpcPackage.Literals.CASE_TYPE;
	}

} //CaseTypeImpl
