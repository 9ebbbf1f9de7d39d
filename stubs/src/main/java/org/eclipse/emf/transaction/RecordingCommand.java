// Stand-in for the EMF Transaction library class org.eclipse.emf.transaction.RecordingCommand.
package org.eclipse.emf.transaction;

import org.eclipse.emf.common.command.AbstractCommand;
import org.eclipse.emf.ecore.change.ChangeDescription;
import org.eclipse.emf.ecore.change.util.ChangeRecorder;

/**
 * A command that records the changes its {@link #doExecute()} makes (EMF change recording) and
 * undoes/redoes them by applying the recorded change description.
 */
public abstract class RecordingCommand extends AbstractCommand {

	private final TransactionalEditingDomain domain;
	private ChangeDescription change;

	public RecordingCommand(TransactionalEditingDomain domain) {
		this.domain = domain;
	}

	public RecordingCommand(TransactionalEditingDomain domain, String label) {
		super(label);
		this.domain = domain;
	}

	public RecordingCommand(TransactionalEditingDomain domain, String label, String description) {
		super(label, description);
		this.domain = domain;
	}

	/** Makes the changes; they are recorded. */
	protected abstract void doExecute();

	@Override
	protected boolean prepare() {
		return true;
	}

	public void execute() {
		ChangeRecorder recorder = new ChangeRecorder(domain.getResourceSet());
		try {
			doExecute();
		} finally {
			change = recorder.endRecording();
			recorder.dispose();
		}
	}

	@Override
	public boolean canUndo() {
		return change != null;
	}

	@Override
	public void undo() {
		if (change != null) {
			change.applyAndReverse();
		}
	}

	/** Whether the recorded changes can be made again. */
	public boolean canRedo() {
		return change != null;
	}

	public void redo() {
		if (change != null) {
			change.applyAndReverse();
		}
	}

	@Override
	public void dispose() {
		change = null;
		super.dispose();
	}
}
