/*
 * Configuration object that holds an id and a list of CaseType entries.
 */
package com.torrimex.tpc;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;

public interface Conf extends EObject
{
	EList<CaseType> getCase();

	String getId();

	void setId( String value );

} // Conf
