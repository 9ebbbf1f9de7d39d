/*
 * Leaf test that names a property and an expected value, with a mode that can be unset and whose
 * set state is tracked apart from its value.
 */
package com.torrimex.tpc;

import org.eclipse.emf.ecore.EObject;

public interface PropertyState extends EObject, ILevel
{
	TestMode getMode();

	void setMode( TestMode value );

	void unsetMode();

	boolean isSetMode();

	String getName();

	void setName( String value );

	String getValue();

	void setValue( String value );

} // PropertyState
