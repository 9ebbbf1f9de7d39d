// Stand-in for the GMF runtime interface org.eclipse.gmf.runtime.emf.type.core.IElementType (called members only).
package org.eclipse.gmf.runtime.emf.type.core;

import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.gmf.runtime.emf.type.core.edithelper.IEditHelper;

/** A kind of model element: its EClass and the edit helper that answers edit requests for it. */
public interface IElementType extends IAdaptable {

	String getId();

	String getDisplayName();

	EClass getEClass();

	IEditHelper getEditHelper();
}
