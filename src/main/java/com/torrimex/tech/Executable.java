/*
 * Model object listing the levels on which something can be set and those on which it can be
 * executed.
 */
package com.torrimex.tech;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;

public interface Executable extends EObject {
	EList<Level> getSettableLevel();
	EList<Level> getExecutableLevel();
}
