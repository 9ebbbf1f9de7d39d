/*
 * Declares a view with a code, level code, XPath and enablement XPath strings, and a root flag
 * whose unset state is tracked separately.
 */
package com.torrimex.tech;

import org.eclipse.emf.ecore.EObject;

public interface View extends EObject {
	String getCode();

	void setCode(String value);

	String getEnablementXpath();

	void setEnablementXpath(String value);

	String getLevelCode();

	void setLevelCode(String value);

	boolean isRoot();

	void setRoot(boolean value);

	void unsetRoot();

	boolean isSetRoot();

	String getXpath();

	void setXpath(String value);

}
