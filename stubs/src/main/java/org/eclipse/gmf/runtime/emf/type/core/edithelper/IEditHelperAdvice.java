// Stand-in for the GMF runtime interface org.eclipse.gmf.runtime.emf.type.core.edithelper.IEditHelperAdvice.
package org.eclipse.gmf.runtime.emf.type.core.edithelper;

import org.eclipse.gmf.runtime.common.core.command.ICommand;
import org.eclipse.gmf.runtime.emf.type.core.requests.IEditCommandRequest;

/** Adds commands before and after those of an edit helper, or vetoes the request. */
public interface IEditHelperAdvice {

	boolean approveRequest(IEditCommandRequest request);

	ICommand getBeforeEditCommand(IEditCommandRequest request);

	ICommand getAfterEditCommand(IEditCommandRequest request);
}
