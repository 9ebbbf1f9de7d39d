// Stand-in for the GMF runtime class org.eclipse.gmf.runtime.diagram.ui.commands.CreateOrSelectElementCommand (called members only).
package org.eclipse.gmf.runtime.diagram.ui.commands;

import java.util.List;

import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.gmf.runtime.common.core.command.CommandResult;
import org.eclipse.gmf.runtime.diagram.ui.menus.PopupMenu;
import org.eclipse.jface.viewers.ILabelProvider;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.swt.widgets.Shell;

/** Lets the user choose one of a list of elements (no menu when there is only one); the choice is the return value. */
public class CreateOrSelectElementCommand extends PopupMenuCommand {

	private final List<?> content;

	private Object result;

	public CreateOrSelectElementCommand(String label, Shell parentShell, List<?> content) {
		super(label, parentShell);
		this.content = content;
	}

	public CreateOrSelectElementCommand(String label, Shell parentShell, List<?> content, int style) {
		this(label, parentShell, content);
	}

	public CreateOrSelectElementCommand(Shell parentShell, List<?> content) {
		this("", parentShell, content); //$NON-NLS-1$
	}

	protected ILabelProvider getLabelProvider() {
		return new LabelProvider();
	}

	@Override
	protected CommandResult doExecuteWithResult(IProgressMonitor progressMonitor, IAdaptable info)
			throws ExecutionException {
		if (content.size() == 1) {
			result = content.get(0);
			return CommandResult.newOKCommandResult(result);
		}
		if (getPopupMenu() == null && getPopupDialog() == null) {
			setPopupMenu(new PopupMenu(content, getLabelProvider()));
		}
		CommandResult r = super.doExecuteWithResult(progressMonitor, info);
		result = r.getReturnValue();
		return r;
	}

	/** The element chosen by the last execution, as an adaptable (adapts to the element's types). */
	protected IAdaptable getResultAdapter() {
		final Object chosen = result;
		return new IAdaptable() {
			public <T> T getAdapter(Class<T> adapter) {
				return adapter.isInstance(chosen) ? adapter.cast(chosen) : null;
			}
		};
	}
}
