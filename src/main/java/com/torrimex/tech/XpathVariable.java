/*
 * Declares a variable as a name bound to an expression string.
 */
package com.torrimex.tech;

import org.eclipse.emf.ecore.EObject;

public interface XpathVariable extends EObject {
	String getExpression();

	void setExpression(String value);

	String getName();

	void setName(String value);

}
