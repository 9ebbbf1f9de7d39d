// Stand-in for the GMF runtime interface org.eclipse.gmf.runtime.common.ui.services.action.global.IGlobalActionHandler.
package org.eclipse.gmf.runtime.common.ui.services.action.global;

import org.eclipse.gmf.runtime.common.core.command.ICommand;

/** Answers a global action (delete, copy, paste...) with a command. */
public interface IGlobalActionHandler {

	boolean canHandle(IGlobalActionContext context);

	ICommand getCommand(IGlobalActionContext context);
}
