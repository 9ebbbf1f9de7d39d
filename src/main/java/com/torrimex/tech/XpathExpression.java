/*
 * Declares an XPath expression string with a description, a list of QName codes, parameter and
 * variable lists, and an unsettable provider flag read through isIsProvider.
 */
package com.torrimex.tech;

import javax.xml.namespace.QName;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;

public interface XpathExpression extends EObject {
	EList<QName> getCode();

	EList<XpathParameter> getXPathParameter();

	EList<XpathVariable> getXPathVariable();

	String getDescription();

	void setDescription(String value);

	String getExpression();

	void setExpression(String value);

	boolean isIsProvider();

	void setIsProvider(boolean value);

	void unsetIsProvider();

	boolean isSetIsProvider();

}
