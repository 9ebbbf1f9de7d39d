// Stand-in for the GMF runtime class org.eclipse.gmf.runtime.diagram.ui.commands.SetBoundsCommand.
package org.eclipse.gmf.runtime.diagram.ui.commands;

import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.emf.transaction.TransactionalEditingDomain;
import org.eclipse.gmf.runtime.common.core.command.CommandResult;
import org.eclipse.gmf.runtime.diagram.core.util.ViewUtil;
import org.eclipse.gmf.runtime.emf.commands.core.command.AbstractTransactionalCommand;
import org.eclipse.gmf.runtime.notation.NotationPackage;
import org.eclipse.gmf.runtime.notation.View;

/** Sets the location and/or size of a node's bounds (the view is adapted when the command runs). */
public class SetBoundsCommand extends AbstractTransactionalCommand {

	private final IAdaptable adapter;
	private final Point location;
	private final Dimension size;

	public SetBoundsCommand(TransactionalEditingDomain editingDomain, String label, IAdaptable adapter,
			Rectangle bounds) {
		this(editingDomain, label, adapter, bounds.getLocation(), bounds.getSize());
	}

	public SetBoundsCommand(TransactionalEditingDomain editingDomain, String label, IAdaptable adapter, Point location) {
		this(editingDomain, label, adapter, location, null);
	}

	public SetBoundsCommand(TransactionalEditingDomain editingDomain, String label, IAdaptable adapter,
			Dimension size) {
		this(editingDomain, label, adapter, null, size);
	}

	private SetBoundsCommand(TransactionalEditingDomain editingDomain, String label, IAdaptable adapter,
			Point location, Dimension size) {
		super(editingDomain, label, null);
		this.adapter = adapter;
		this.location = location;
		this.size = size;
	}

	@Override
	protected CommandResult doExecuteWithResult(IProgressMonitor monitor, IAdaptable info) throws ExecutionException {
		View view = adapter.getAdapter(View.class);
		if (view == null) {
			return CommandResult.newErrorCommandResult("No view to set bounds of"); //$NON-NLS-1$
		}
		NotationPackage p = NotationPackage.eINSTANCE;
		if (location != null) {
			ViewUtil.setStructuralFeatureValue(view, p.getLocation_X(), Integer.valueOf(location.x));
			ViewUtil.setStructuralFeatureValue(view, p.getLocation_Y(), Integer.valueOf(location.y));
		}
		if (size != null) {
			ViewUtil.setStructuralFeatureValue(view, p.getSize_Width(), Integer.valueOf(size.width));
			ViewUtil.setStructuralFeatureValue(view, p.getSize_Height(), Integer.valueOf(size.height));
		}
		// as GMF's event broker does for a changed view: a transient (canonical) view is kept from now on
		view.persist();
		return CommandResult.newOKCommandResult();
	}
}
