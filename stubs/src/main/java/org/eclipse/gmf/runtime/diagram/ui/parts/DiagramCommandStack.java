// Stand-in for the GMF runtime class org.eclipse.gmf.runtime.diagram.ui.parts.DiagramCommandStack (called members only).
package org.eclipse.gmf.runtime.diagram.ui.parts;

import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.commands.operations.IOperationHistory;
import org.eclipse.core.commands.operations.IUndoContext;
import org.eclipse.core.commands.operations.IUndoableOperation;
import org.eclipse.core.commands.operations.ObjectUndoContext;
import org.eclipse.core.commands.operations.OperationHistoryFactory;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.gef.commands.Command;
import org.eclipse.gef.commands.CommandStack;
import org.eclipse.gmf.runtime.common.core.command.ICommand;
import org.eclipse.gmf.runtime.diagram.ui.commands.CommandProxy;
import org.eclipse.gmf.runtime.diagram.ui.commands.ICommandProxy;

/**
 * The command stack of a diagram editor: each GEF command is run as a GMF command (an operation)
 * in an operation history, under the editor's undo context; undo and redo go through the history.
 */
public class DiagramCommandStack extends CommandStack {

	private final IDiagramEditDomain editDomain;
	private IOperationHistory history = OperationHistoryFactory.getOperationHistory();
	private IUndoContext undoContext = new ObjectUndoContext(this);
	private IUndoableOperation saveLocation;

	public DiagramCommandStack(IDiagramEditDomain editDomain) {
		this.editDomain = editDomain;
	}

	public IDiagramEditDomain getDiagramEditDomain() {
		return editDomain;
	}

	public IOperationHistory getOperationHistory() {
		return history;
	}

	public void setOperationHistory(IOperationHistory history) {
		this.history = history;
	}

	public IUndoContext getUndoContext() {
		return undoContext;
	}

	public void setUndoContext(IUndoContext undoContext) {
		this.undoContext = undoContext;
	}

	/** The GMF command a GEF command stands for. */
	public static ICommand getICommand(Command command) {
		// Only an ICommandProxy is unwrapped here, and any other GEF command, a CompoundCommand
		// included, is wrapped whole in one CommandProxy, whereas GMF's getICommand turns a
		// CompoundCommand into a CompositeCommand of its converted children.
		return command instanceof ICommandProxy ? ((ICommandProxy) command).getICommand() : new CommandProxy(command);
	}

	@Override
	public void execute(Command command) {
		if (command == null || !command.canExecute()) {
			return;
		}
		ICommand operation = getICommand(command);
		operation.addContext(undoContext);
		try {
			history.execute(operation, new NullProgressMonitor(), null);
		} catch (ExecutionException e) {
			// A failed execution reaches the caller as an IllegalStateException in this stub,
			// whereas GMF's own stack logs the ExecutionException and returns.
			throw new IllegalStateException(e);
		} finally {
			notifyListeners();
		}
	}

	@Override
	public boolean canUndo() {
		return history.canUndo(undoContext);
	}

	@Override
	public boolean canRedo() {
		return history.canRedo(undoContext);
	}

	@Override
	public void undo() {
		try {
			history.undo(undoContext, new NullProgressMonitor(), null);
		} catch (ExecutionException e) {
			throw new IllegalStateException(e);
		} finally {
			notifyListeners();
		}
	}

	@Override
	public void redo() {
		try {
			history.redo(undoContext, new NullProgressMonitor(), null);
		} catch (ExecutionException e) {
			throw new IllegalStateException(e);
		} finally {
			notifyListeners();
		}
	}

	@Override
	public boolean isDirty() {
		return history.getUndoOperation(undoContext) != saveLocation;
	}

	@Override
	public void markSaveLocation() {
		saveLocation = history.getUndoOperation(undoContext);
		notifyListeners();
	}

	@Override
	public void flush() {
		history.dispose(undoContext, true, true, false);
		saveLocation = null;
		notifyListeners();
	}

	@Override
	public void dispose() {
		flush();
	}
}
