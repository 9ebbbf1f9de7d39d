/*
 * Creates instances of each model type in the package, with one create method per type. The shared
 * eINSTANCE is built once by TechFactoryImpl.init() when the interface is first initialized, and
 * getTechPackage returns the matching TechPackage.
 */
package com.torrimex.tech;

import com.torrimex.tech.impl.TechFactoryImpl;

import org.eclipse.emf.ecore.EFactory;

public interface TechFactory extends EFactory {
	TechFactory  eINSTANCE =  TechFactoryImpl.init();

	Tech createTech();

	Level createLevel();

	ValueSet createValueSet();

	Value createValue();

	Property createProperty();

	Icon createIcon();

	ChildProperty createChildProperty();

	PropertyPage createPropertyPage();

	Action createAction();

	Parameter createParameter();

	Tpl createTpl();

	MessageEntry createMessageEntry();

	XpathExpression createXpathExpression();

	XpathParameter createXpathParameter();

	XpathVariable createXpathVariable();

	MetaDataLinkType createMetaDataLinkType();

	Element createElement();

	Executable createExecutable();

	VariableType createVariableType();

	View createView();

	DocumentRoot createDocumentRoot();

	TechPackage getTechPackage();

}
