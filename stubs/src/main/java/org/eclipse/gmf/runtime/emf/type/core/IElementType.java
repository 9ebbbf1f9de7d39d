// Stand-in for the GMF runtime interface org.eclipse.gmf.runtime.emf.type.core.IElementType (called members only).
package org.eclipse.gmf.runtime.emf.type.core;

import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.gmf.runtime.common.core.command.ICommand;
import org.eclipse.gmf.runtime.emf.type.core.edithelper.IEditHelper;
import org.eclipse.gmf.runtime.emf.type.core.requests.IEditCommandRequest;

/** A kind of model element: its EClass and the edit helper that answers edit requests for it. */
public interface IElementType extends IAdaptable {

	String getId();

	String getDisplayName();

	EClass getEClass();

	IEditHelper getEditHelper();

	/** The edit helper's command for the request, or null. */
	ICommand getEditCommand(IEditCommandRequest request);
}
