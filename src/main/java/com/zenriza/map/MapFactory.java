/*
 * Declares the factory that creates the map model objects, with one create method per element
 * type, and gives access to the map package metadata.
 */
package com.zenriza.map;

import com.zenriza.map.impl.MapFactoryImpl;

import org.eclipse.emf.ecore.EFactory;

public interface MapFactory extends EFactory
{
	/**
	 * The shared instance is built once by MapFactoryImpl.init() when the interface is
	 * initialized, and callers use eINSTANCE instead of constructing the implementation
	 * themselves.
	 */
	MapFactory    eINSTANCE = MapFactoryImpl.init();
	AdditionalProperty createAdditionalProperty();
	ComputedField createComputedField();
	Constraint createConstraint();
	DataSet createDataSet();
	Datastore createDatastore();
	DocumentRoot createDocumentRoot();
	Expression createExpression();
	Field createField();
	Filter createFilter();
	Hint createHint();
	com.zenriza.map.Inliner createInliner();
	InputParameter createInputParameter();
	ItemProperty createItemProperty();
	Join createJoin();
	Map createMap();
	com.zenriza.map.Operator createOperator();
	com.zenriza.map.Outliner createOutliner();
	Parameter createParameter();
	Query createQuery();
	QueryField createQueryField();
	SerdeField createSerdeField();
	SetDescriptor createSetDescriptor();
	TargetFilter createTargetFilter();
	Template createTemplate();
	com.zenriza.map.UDFRef createUDFRef();
	Variable createVariable();
	/**
	 * Returns the package that describes the metamodel of the objects this factory creates.
	 */
	MapPackage getMapPackage();
}
