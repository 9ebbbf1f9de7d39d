/*
 * Declares a parameter with a default value, a description, a NameType1 name and a substitution
 * flag; the name and the flag each support unset and isSet.
 */
package com.torrimex.tech;

import org.eclipse.emf.ecore.EObject;

public interface XpathParameter extends EObject {
	String getDefaultValue();

	void setDefaultValue(String value);

	NameType1 getName();

	void setName(NameType1 value);

	void unsetName();

	boolean isSetName();

	String getDescription();

	void setDescription(String value);

	boolean isSubstitution();

	void setSubstitution(boolean value);

	void unsetSubstitution();

	boolean isSetSubstitution();

}
