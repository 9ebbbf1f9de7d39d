package org.example.map.custom;

import org.eclipse.emf.ecore.EObject;

/**
 * Adapter of an expression resolving the variables it names: "env:NAME" for an environment
 * variable, otherwise the alias of a mapping variable linked to metadata.
 */
public interface MdVariableResolver {

	enum Mode {
		ENVRIONEMENT, MD_LINK
	}

	boolean canResolve(String varName);

	Mode getMode(String varName);

	/**
	 * @return the metadata a mapping variable points to
	 */
	EObject getResolvedTarget(String varName);
}
