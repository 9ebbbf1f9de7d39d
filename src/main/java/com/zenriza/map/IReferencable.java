package com.zenriza.map;

import org.eclipse.emf.ecore.EObject;

/**
 * USE: To encapsulate access to a referenced model item pointed by the current model item.
 *
 */
public interface IReferencable<T> extends EObject {
	/**
	 * T is the referenced type, such as RClause for Clause or RField for Field.
	 */
	T getMapReference();
}
