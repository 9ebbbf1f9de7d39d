package com.zenriza.map.util.synchro;

import com.zenriza.map.IReferencable;
import com.zenriza.map.ref.RItem;

/**
 * Builder that creates a reference from an IReferencable model object
 */
public interface IReferenceBuilder<T extends RItem, E extends IReferencable<T>> {
	/**
	 * Creates the reference
	 * 
	 * @param element
	 * @return the created reference
	 */
	public T createReference(E element);
}
