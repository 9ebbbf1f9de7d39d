/*
 * Base contract for model objects: an EObject with description, id and meta-inf strings, plus
 * ICommon's path and parent-parameter lookups.
 */
package com.zenriza.gmf.proc;

import org.eclipse.emf.ecore.EObject;

public interface Common extends EObject, ICommon {

	String getDescription();

	void setDescription(String value);

	String getId();

	void setId(String value);

	String getMetaInf();

	void setMetaInf(String value);

}
