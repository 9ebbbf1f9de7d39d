/*
 * Declares a variable that can be referenced through RVariable, with a qualified-name alias and a
 * reference to any EObject.
 */
package com.zenriza.map;

import com.zenriza.map.ref.RVariable;

import javax.xml.namespace.QName;

import org.eclipse.emf.ecore.EObject;

public interface Variable extends MapModelItem, IMetaData, IReferencable<RVariable> {
	QName getAlias();
	void setAlias(QName value);
	EObject getRef();
	void setRef(EObject value);
}
