// Stand-in for the GMF runtime class org.eclipse.gmf.runtime.emf.type.core.commands.ConfigureElementCommand (called members only).
package org.eclipse.gmf.runtime.emf.type.core.commands;

import org.eclipse.gmf.runtime.emf.type.core.requests.ConfigureRequest;

/** Configures a new element; subclasses make the changes in doExecuteWithResult. */
public abstract class ConfigureElementCommand extends EditElementCommand {

	public ConfigureElementCommand(ConfigureRequest request) {
		super(request.getLabel(), request.getElementToConfigure(), request);
	}
}
