/*
 * Runs a chosen build-menu operation on one selected file: the file is resolved, its dirty editor
 * is saved, then the operation named by a command parameter is dispatched with the file's EMF URI.
 * A missing file or a failed save ends the command without dispatch, with a warning logged only in
 * debug mode.
 */
package com.zenriza.gmf.proc.diagram.non_rcp.custom.commands;

import com.zenriza.ui.custom.out.Activator;
import com.zenriza.ui.custom.out.BuildMenuOperationDispatcher;
import com.zenriza.ui.custom.out.tools.ApplicationHelper;
import com.drarara.xdi.designer.core.utils.URIUtils;

import java.util.Collections;

import org.eclipse.core.commands.AbstractHandler;
import org.eclipse.core.commands.ExecutionEvent;
import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;

public class ExecutionActionProcHandler extends AbstractHandler {

	/**
	 * Same parameter id that BuildPackageAndDocumentationHandler reads for its operation.
	 */
	private static final String PARAMETER_ID = "com.zenriza.ui.custom.out.commandParameter6";

	@Override
	public Object execute(ExecutionEvent event) throws ExecutionException {
		IFile file = ApplicationHelper.getSelectedFile(event);

		if (file == null) {
			if (Activator.getDefault().isDebugging()) {
				Activator.getDefault().getLog()
						.log(new Status(IStatus.WARNING, "com.zenriza.ui.custom.out",
								com.zenriza.gmf.proc.diagram.non_rcp.messages.Messages.ExecutionActionProcHandler_1));
			}
			return null;
		}
		if (!ApplicationHelper.saveDirtyEditorFor(file)) {
			if (Activator.getDefault().isDebugging()) {
				Activator.getDefault().getLog()
						.log(new Status(IStatus.WARNING, "com.zenriza.ui.custom.out",
								com.zenriza.gmf.proc.diagram.non_rcp.messages.Messages.ExecutionActionProcHandler_2));
			}
			return null;
		}

		// Read only after the save succeeds. OperationKey.of maps the raw value, which is null if
		// the event carries no such parameter.
		String paramValue = event.getParameter(PARAMETER_ID);
		BuildMenuOperationDispatcher.OperationKey operation = BuildMenuOperationDispatcher.OperationKey.of(paramValue);

		BuildMenuOperationDispatcher.performOperation(operation,
				Collections.singletonList(URIUtils.convertIPathToEMFURI2(file.getFullPath())));

		return null;
	}

}
