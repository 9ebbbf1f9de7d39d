/*
 * Creates new objects for ten of the model types. eINSTANCE is built by TpcFactoryImpl.init() when
 * this interface is first initialized, and getTpcPackage leads back to the metadata that describes
 * those types.
 */
package com.torrimex.tpc;

import com.torrimex.tpc.impl.TpcFactoryImpl;

import org.eclipse.emf.ecore.EFactory;

public interface TpcFactory extends EFactory
{
	TpcFactory eINSTANCE = TpcFactoryImpl.init();

	And createAnd();

	Case createCase();

	CaseType createCaseType();

	Conf createConf();

	DocumentRoot createDocumentRoot();

	Not createNot();

	Or createOr();

	PropertyState createPropertyState();

	Template createTemplate();

	XpathEvaluation createXpathEvaluation();

	TpcPackage getTpcPackage();

} // TpcFactory
