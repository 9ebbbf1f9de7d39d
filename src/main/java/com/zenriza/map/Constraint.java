/*
 * Model contract for a named constraint that points at another model object through getRef and
 * carries an unsettable reject flag.
 */
package com.zenriza.map;

import com.zenriza.map.ref.RConstraint;

import org.eclipse.emf.ecore.EObject;

public interface Constraint extends MapModelItem, IMetaData, IReferencable<RConstraint> {
	String getName();
	void setName(String value);

	EObject getRef();
	void setRef(EObject value);

	boolean isReject();
	void setReject(boolean value);
	void unsetReject();
	boolean isSetReject();
}
