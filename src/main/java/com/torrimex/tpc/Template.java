/*
 * Proofable entry that carries an id, a BigInteger order and a reference to any other model
 * object.
 */
package com.torrimex.tpc;

import java.math.BigInteger;

import org.eclipse.emf.ecore.EObject;

public interface Template extends EObject, IProofable
{
	String getId();

	void setId( String value );

	BigInteger getOrder();

	void setOrder( BigInteger value );

	EObject getRef();

	void setRef( EObject value );

} // Template
