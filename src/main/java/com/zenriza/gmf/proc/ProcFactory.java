/*
 * The EMF factory for this package's model objects. It has one create method per concrete type and
 * is reached through eINSTANCE.
 */
package com.zenriza.gmf.proc;

import com.zenriza.gmf.proc.impl.ProcFactoryImpl;

import org.eclipse.emf.ecore.EFactory;

public interface ProcFactory extends EFactory {

	/**
	 * eINSTANCE is set by ProcFactoryImpl.init() when the interface is initialized.
	 */
	ProcFactory eINSTANCE = ProcFactoryImpl.init();

	ActionCode createActionCode();

	ActionProcess createActionProcess();

	ActionProcessRef createActionProcessRef();

	AltId createAltId();

	BindLink createBindLink();

	DocumentRoot createDocumentRoot();

	Link createLink();

	MetaData createMetaData();

	MetaDataLink createMetaDataLink();

	Parameter createParameter();

	SubActionProcess createSubActionProcess();

	XslVariable createXslVariable();

	ProcPackage getProcPackage();

}
