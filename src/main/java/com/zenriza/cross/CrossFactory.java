/*
 * Declares how cross model objects are created, with overloads that set the id plus a name or
 * version. eINSTANCE is built once by CrossFactoryImpl.init() when the interface is first loaded.
 */
package com.zenriza.cross;

import com.zenriza.cross.impl.CrossFactoryImpl;

import org.eclipse.emf.ecore.EFactory;

public interface CrossFactory extends EFactory {
	CrossFactory eINSTANCE = CrossFactoryImpl.init();

	CrossItem createCrossItem();

	CrossItem createCrossItem(String id, String name);

	CrossModel createCrossModel();

	CrossModel createCrossModel(String id, String version);

	DocumentRoot createDocumentRoot();

	CrossPackage getCrossPackage();

} // CrossFactory
