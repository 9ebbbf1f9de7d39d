// Stand-in for the GMF runtime class org.eclipse.gmf.runtime.common.core.command.CompositeCommand (called members only).
package org.eclipse.gmf.runtime.common.core.command;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;

import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.commands.operations.IUndoableOperation;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.MultiStatus;
import org.eclipse.core.runtime.Status;

/**
 * Executes its children in order and undoes them in reverse order. A child that fails or is
 * cancelled stops the execution and the children done before it are undone.
 */
public class CompositeCommand extends AbstractCommand implements ICompositeCommand {

	private final List<IUndoableOperation> children = new ArrayList<IUndoableOperation>();

	public CompositeCommand(String label) {
		super(label);
	}

	public CompositeCommand(String label, List<?> children) {
		super(label);
		for (Object child : children) {
			add((IUndoableOperation) child);
		}
	}

	public void add(IUndoableOperation operation) {
		if (operation != null && operation != this) {
			children.add(operation);
		}
	}

	public void remove(IUndoableOperation operation) {
		children.remove(operation);
	}

	public boolean isEmpty() {
		return children.isEmpty();
	}

	public int size() {
		return children.size();
	}

	public Iterator<IUndoableOperation> iterator() {
		return children.iterator();
	}

	public ListIterator<IUndoableOperation> listIterator() {
		return children.listIterator();
	}

	protected List<IUndoableOperation> getChildren() {
		return children;
	}

	@Override
	public ICommand compose(IUndoableOperation operation) {
		add(operation);
		return this;
	}

	@Override
	public ICommand reduce() {
		if (children.size() == 1 && children.get(0) instanceof ICommand) {
			return ((ICommand) children.get(0)).reduce();
		}
		return this;
	}

	@Override
	public boolean canExecute() {
		for (IUndoableOperation child : children) {
			if (!child.canExecute()) {
				return false;
			}
		}
		return !children.isEmpty();
	}

	@Override
	public boolean canUndo() {
		for (IUndoableOperation child : children) {
			if (!child.canUndo()) {
				return false;
			}
		}
		return true;
	}

	@Override
	public boolean canRedo() {
		for (IUndoableOperation child : children) {
			if (!child.canRedo()) {
				return false;
			}
		}
		return true;
	}

	@Override
	@SuppressWarnings("rawtypes")
	public List getAffectedFiles() {
		List<Object> files = new ArrayList<Object>(super.getAffectedFiles());
		for (IUndoableOperation child : children) {
			if (child instanceof ICommand) {
				for (Object f : ((ICommand) child).getAffectedFiles()) {
					if (!files.contains(f)) {
						files.add(f);
					}
				}
			}
		}
		return files;
	}

	@Override
	protected CommandResult doExecuteWithResult(IProgressMonitor monitor, IAdaptable info) throws ExecutionException {
		List<IStatus> statuses = new ArrayList<IStatus>();
		for (int i = 0; i < children.size(); i++) {
			IUndoableOperation child = children.get(i);
			IStatus status = child.execute(monitor, info);
			statuses.add(status);
			if (status.getSeverity() >= IStatus.ERROR || status.getSeverity() == IStatus.CANCEL) {
				for (int j = i - 1; j >= 0; j--) {
					if (children.get(j).canUndo()) {
						children.get(j).undo(monitor, info);
					}
				}
				return new CommandResult(status);
			}
		}
		return new CommandResult(aggregate(statuses), returnValues());
	}

	@Override
	protected CommandResult doUndoWithResult(IProgressMonitor monitor, IAdaptable info) throws ExecutionException {
		List<IStatus> statuses = new ArrayList<IStatus>();
		for (int i = children.size() - 1; i >= 0; i--) {
			statuses.add(children.get(i).undo(monitor, info));
		}
		return new CommandResult(aggregate(statuses), returnValues());
	}

	@Override
	protected CommandResult doRedoWithResult(IProgressMonitor monitor, IAdaptable info) throws ExecutionException {
		List<IStatus> statuses = new ArrayList<IStatus>();
		for (IUndoableOperation child : children) {
			statuses.add(child.redo(monitor, info));
		}
		return new CommandResult(aggregate(statuses), returnValues());
	}

	private IStatus aggregate(List<IStatus> statuses) {
		IStatus worst = Status.OK_STATUS;
		for (IStatus s : statuses) {
			if (s.getSeverity() > worst.getSeverity()) {
				worst = s;
			}
		}
		if (worst.isOK()) {
			return Status.OK_STATUS;
		}
		return new MultiStatus(worst.getPlugin(), worst.getCode(), statuses.toArray(new IStatus[statuses.size()]),
				worst.getMessage(), worst.getException());
	}

	/** The children's return values: the only one itself, or all of them in a collection. */
	private Object returnValues() {
		List<Object> values = new ArrayList<Object>();
		for (IUndoableOperation child : children) {
			if (child instanceof ICommand && ((ICommand) child).getCommandResult() != null) {
				Object value = ((ICommand) child).getCommandResult().getReturnValue();
				if (value instanceof Collection<?>) {
					values.addAll((Collection<?>) value);
				} else if (value != null) {
					values.add(value);
				}
			}
		}
		return values.isEmpty() ? null : values.size() == 1 ? values.get(0) : values;
	}

	@Override
	public void dispose() {
		for (IUndoableOperation child : children) {
			child.dispose();
		}
	}
}
