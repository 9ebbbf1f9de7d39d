package com.drarara.xdi.designer.core.models;

import org.eclipse.emf.ecore.EObject;

/**
 * A model object that can be referenced by an action of a process (a process or a mapping, whose
 * built process is then used).
 */
public interface ActionProcessRefCapability {

	/**
	 * @return the process the reference points to
	 */
	EObject getProcessRef();

	/**
	 * @return the kind of the referenced model ("proc", "map")
	 */
	String getProcessRefType();

	/**
	 * @return the name given to the referencing action
	 */
	String getProcessRefName();
}
