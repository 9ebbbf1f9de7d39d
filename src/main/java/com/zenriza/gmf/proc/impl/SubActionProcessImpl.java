package com.zenriza.gmf.proc.impl;

import com.zenriza.gmf.proc.ProcPackage;
import com.zenriza.gmf.proc.SubActionProcess;

import org.eclipse.emf.ecore.EClass;

/**
 * <!-- begin-user-doc --> An implementation of the model object ' <em><b>Sub Action Process</b></em>'.
 * <!-- end-user-doc -->
 */
public class SubActionProcessImpl extends ActionProcessImpl implements SubActionProcess {
	/**
	 * Protected, so outside this package instances come from ProcFactory.createSubActionProcess.
	 */
	protected SubActionProcessImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		// Reports SUB_ACTION_PROCESS so reflective access and serialization see this subclass, not
		// the parent's class.
		return ProcPackage.Literals.SUB_ACTION_PROCESS;
	}

} // SubActionProcessImpl
