/*
 * Accessors a property section provides: the selected Configuration, a read-only flag, the editing
 * domain and the selected input objects.
 */
package com.torrimex.md.diagram.custom.properties;

import com.torrimex.md.Configuration;

import java.util.Collection;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.edit.domain.EditingDomain;

/**
 * Accessors used by Model Diagram property sections.
 */
interface IMdSectionHelper {
	
	Configuration getEObject();
	
	boolean isReadOnly();
	
	EditingDomain getEditingDomain();
	
	Collection<EObject> getInput();
	
}
