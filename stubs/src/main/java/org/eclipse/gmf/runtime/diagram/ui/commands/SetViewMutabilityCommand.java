// Stand-in for the GMF runtime class org.eclipse.gmf.runtime.diagram.ui.commands.SetViewMutabilityCommand (called members only).
package org.eclipse.gmf.runtime.diagram.ui.commands;

import java.util.Iterator;

import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.gef.commands.Command;
import org.eclipse.gmf.runtime.notation.View;

/** Makes a view and the views in it mutable or not (a transient flag, changed outside undo). */
public class SetViewMutabilityCommand extends Command {

	private final IAdaptable viewAdapter;
	private final boolean mutable;

	private SetViewMutabilityCommand(IAdaptable viewAdapter, boolean mutable) {
		this.viewAdapter = viewAdapter;
		this.mutable = mutable;
	}

	public static SetViewMutabilityCommand makeMutable(IAdaptable viewAdapter) {
		return new SetViewMutabilityCommand(viewAdapter, true);
	}

	public static SetViewMutabilityCommand makeImmutable(IAdaptable viewAdapter) {
		return new SetViewMutabilityCommand(viewAdapter, false);
	}

	@Override
	public void execute() {
		View view = viewAdapter.getAdapter(View.class);
		if (view == null) {
			return;
		}
		view.setMutable(mutable);
		for (Iterator<EObject> it = view.eAllContents(); it.hasNext();) {
			EObject o = it.next();
			if (o instanceof View) {
				((View) o).setMutable(mutable);
			}
		}
	}

	@Override
	public boolean canUndo() {
		return false;
	}
}
