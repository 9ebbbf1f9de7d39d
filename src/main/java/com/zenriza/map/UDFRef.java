/*
 * Declares a UDF reference that can be referenced through RUDFRef and carries metadata.
 */
package com.zenriza.map;

import com.zenriza.map.ref.RUDFRef;

import org.eclipse.emf.ecore.EObject;

public interface UDFRef extends MapModelItem, IMetaData, IReferencable<RUDFRef>, IUDFRef {

	/**
	 * Redeclares the ref accessors inherited from the parent interfaces with EObject as the type.
	 */
	@Override
	EObject getRef();
	@Override
	void setRef(EObject value);
}
