/*
 * Named metadata link definition holding parameters, technology names, linked levels, action core
 * properties and an unsettable create-action flag.
 */
package com.torrimex.tech;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;

public interface MetaDataLinkType extends EObject {
	EList<Parameter> getParameter();
	EList<String> getTechnology();
	EList<Level> getLevel();
	EList<Parameter> getActionCoreProperty();
	boolean isCreateAction();
	void setCreateAction(boolean value);
	void unsetCreateAction();
	boolean isSetCreateAction();
	String getName();
	void setName(String value);
}
