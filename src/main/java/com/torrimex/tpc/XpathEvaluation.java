/*
 * Leaf test that pairs a name with an XPath expression string.
 */
package com.torrimex.tpc;

import org.eclipse.emf.ecore.EObject;

public interface XpathEvaluation extends EObject, ILevel
{
	String getName();

	void setName( String value );

	String getXpathExpression();

	void setXpathExpression( String value );

} // XpathEvaluation
