// Stand-in for the GMF runtime interface org.eclipse.gmf.runtime.emf.type.core.edithelper.IEditHelper.
package org.eclipse.gmf.runtime.emf.type.core.edithelper;

import org.eclipse.gmf.runtime.common.core.command.ICommand;
import org.eclipse.gmf.runtime.emf.type.core.requests.IEditCommandRequest;

/** Answers the edit requests of an element type with commands. */
public interface IEditHelper {

	ICommand getEditCommand(IEditCommandRequest request);
}
