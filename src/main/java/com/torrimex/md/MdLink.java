/*
 * EMF link object pairing a name with a target EObject.
 */
package com.torrimex.md;

import org.eclipse.emf.ecore.EObject;

public interface MdLink extends EObject {

	String getName();

	void setName(String value);

	EObject getTarget();

	void setTarget(EObject value);

}
