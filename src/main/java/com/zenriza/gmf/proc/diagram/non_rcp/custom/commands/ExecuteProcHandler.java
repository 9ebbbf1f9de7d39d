/*
 * Runs one process file: the selected file is resolved, its dirty editor is saved, then the RUN
 * operation is dispatched with the file's EMF URI.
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

/**
 * Runs the selected process file.
 */
public class ExecuteProcHandler extends AbstractHandler {

	@Override
	public Object execute(ExecutionEvent event) throws ExecutionException {
		IFile file = ApplicationHelper.getSelectedFile(event);

		// With no selected file the command ends quietly; the warning is logged only in debug
		// mode.
		if (file == null) {
			if (Activator.getDefault().isDebugging()) {
				Activator.getDefault().getLog()
						.log(new Status(IStatus.WARNING, "com.zenriza.ui.custom.out",
								com.zenriza.gmf.proc.diagram.non_rcp.messages.Messages.ExecuteProcHandler_0));
			}
			return null;
		}
		// A false result stops before dispatch, so RUN is never sent for a file whose editor was
		// not saved.
		if (!ApplicationHelper.saveDirtyEditorFor(file)) {
			if (Activator.getDefault().isDebugging()) {
				Activator.getDefault().getLog()
						.log(new Status(IStatus.WARNING, "com.zenriza.ui.custom.out",
								com.zenriza.gmf.proc.diagram.non_rcp.messages.Messages.ExecuteProcHandler_1));
			}
			return null;
		}
		// The dispatcher always receives a one-element list.
		BuildMenuOperationDispatcher.performOperation(BuildMenuOperationDispatcher.OperationKey.RUN, Collections
				.singletonList(URIUtils.convertIPathToEMFURI2(file.getFullPath())));

		return null;
	}

}
