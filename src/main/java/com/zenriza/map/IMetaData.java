/*
 * Cache-capable EObject that points at its metadata through getRef, with basicGetRef alongside.
 */
package com.zenriza.map;

import com.drarara.xdi.designer.core.CacheCapability;

import org.eclipse.emf.ecore.EObject;

public interface IMetaData extends EObject, CacheCapability {
	EObject getRef();
	void setRef(EObject value);
	
	EObject basicGetRef();
}
