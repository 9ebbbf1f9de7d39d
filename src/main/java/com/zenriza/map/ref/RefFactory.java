/*
 * Declares the EMF factory for the reference model, with one create method for each model type and
 * access to the model's package.
 */
package com.zenriza.map.ref;

import com.zenriza.map.ref.impl.RefFactoryImpl;

import org.eclipse.emf.ecore.EFactory;

public interface RefFactory extends EFactory {
	/**
	 * Interface fields are implicitly static and final, so this instance is built once by
	 * RefFactoryImpl.init when the interface is initialized.
	 */
	RefFactory eINSTANCE = RefFactoryImpl.init();

	DocumentRoot createDocumentRoot();

	RAlim createRAlim();

	RClause createRClause();

	RComputedField createRComputedField();

	RConstraint createRConstraint();

	RContainer createRContainer();

	RDatastore createRDatastore();

	RExpression createRExpression();

	RField createRField();

	RInstance createRInstance();

	RLoadSet createRLoadSet();

	RLogicalField createRLogicalField();

	RMap createRMap();

	RParameter createRParameter();

	RProblem createRProblem();

	RSourceSet createRSourceSet();

	RTargetSet createRTargetSet();

	RTemplate createRTemplate();

	RUDFRef createRUDFRef();

	RUsage createRUsage();

	RVariable createRVariable();

	RefPackage getRefPackage();
}
