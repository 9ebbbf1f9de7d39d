/*
 * Operator node that also nests child cases and templates, and carries a name, an order and a
 * proof value.
 */
package com.torrimex.tpc;

import java.math.BigInteger;

import org.eclipse.emf.common.util.EList;

public interface Case extends Operator, IProofable
{
	EList<Case> getCase();

	EList<Template> getTemplate();

	Object getName();

	void setName( Object value );

	BigInteger getOrder();

	void setOrder( BigInteger value );

} // Case
