/*
 * Describes an executable action as an EMF model object: it inherits the settable and executable
 * level lists from Executable and adds parameters, bundle and class names, code, display texts, an
 * unsettable modifying flag and an XPath context and expression.
 */
package com.torrimex.tech;

import org.eclipse.emf.common.util.EList;

public interface Action extends Executable {
	EList<Parameter> getParameter();
	String getBundleName();
	void setBundleName(String bundleName);
	String getClassName();
	void setClassName(String className);
	String getCode();
	void setCode(String code);
	String getDescription();
	void setDescription(String description);
	String getDisplayName();
	void setDisplayName(String displayName);
	boolean isModificatingAction();
	void setModificatingAction(boolean modificatingAction);
	void unsetModificatingAction();
	boolean isSetModificatingAction();
	String getXpathContext();
	void setXpathContext(String xpathContext);
	String getXpathExpression();
	void setXpathExpression(String xpathExpression);
}
