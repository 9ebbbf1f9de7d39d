/*
 * Base for logical nodes: each one holds child lists of nested and, or and not operators, plus
 * property-state and XPath leaf tests.
 */
package com.torrimex.tpc;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;

public interface Operator extends EObject, ILevel
{
	EList<And> getAnd();

	EList<Or> getOr();

	EList<Not> getNot();

	EList<PropertyState> getPropertyState();

	EList<XpathEvaluation> getXpathEvaluation();

} // Operator
