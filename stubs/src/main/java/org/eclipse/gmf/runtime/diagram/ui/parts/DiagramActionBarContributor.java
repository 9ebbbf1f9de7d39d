// Stand-in for the GMF runtime class org.eclipse.gmf.runtime.diagram.ui.parts.DiagramActionBarContributor (called members only).
package org.eclipse.gmf.runtime.diagram.ui.parts;

import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.part.EditorActionBarContributor;

/** The action bar contributor of diagram editors (of the editor class and ID its subclass names). */
public abstract class DiagramActionBarContributor extends EditorActionBarContributor {

	protected abstract Class<?> getEditorClass();

	protected abstract String getEditorId();

	private IEditorPart editor;

	/**
	 * Puts GMF's diagram tool bar groups into the tool bar: the view group with its compartment menu
	 * and the auto size action.
	 */
	@Override
	public void init(org.eclipse.ui.IActionBars bars, org.eclipse.ui.IWorkbenchPage page) {
		super.init(bars, page);
		org.eclipse.jface.action.IToolBarManager tb = bars.getToolBarManager();
		if (tb.find("toolBarViewGroup") == null) { //$NON-NLS-1$
			tb.add(new org.eclipse.jface.action.GroupMarker("toolBarViewGroup")); //$NON-NLS-1$
			tb.appendToGroup("toolBarViewGroup", new org.eclipse.jface.action.MenuManager("Compartments", "compartmentMenu")); //$NON-NLS-1$ //$NON-NLS-2$
		}
		if (tb.find("autoSizeAction") == null) { //$NON-NLS-1$
			tb.appendToGroup("toolBarViewGroup", new AutoSizeAction()); //$NON-NLS-1$
		}
	}

	@Override
	public void setActiveEditor(IEditorPart targetEditor) {
		super.setActiveEditor(targetEditor);
		this.editor = targetEditor;
	}

	protected IEditorPart getEditor() {
		return editor;
	}

	/** Gives the selected nodes of the active diagram editor their preferred size again. */
	private class AutoSizeAction extends org.eclipse.jface.action.Action {

		AutoSizeAction() {
			super("Auto Size"); //$NON-NLS-1$
			setId("autoSizeAction"); //$NON-NLS-1$
		}

		@Override
		public void run() {
			if (!(editor instanceof IDiagramWorkbenchPart)) {
				return;
			}
			IDiagramWorkbenchPart part = (IDiagramWorkbenchPart) editor;
			org.eclipse.gmf.runtime.common.core.command.CompositeCommand cc = new org.eclipse.gmf.runtime.common.core.command.CompositeCommand(
					getText());
			for (Object o : part.getDiagramGraphicalViewer().getSelectedEditParts()) {
				if (o instanceof org.eclipse.gmf.runtime.diagram.ui.editparts.IGraphicalEditPart
						&& ((org.eclipse.gmf.runtime.diagram.ui.editparts.IGraphicalEditPart) o)
								.getNotationView() instanceof org.eclipse.gmf.runtime.notation.Node) {
					org.eclipse.gmf.runtime.diagram.ui.editparts.IGraphicalEditPart ep = (org.eclipse.gmf.runtime.diagram.ui.editparts.IGraphicalEditPart) o;
					cc.compose(new org.eclipse.gmf.runtime.diagram.ui.commands.SetBoundsCommand(ep.getEditingDomain(), getText(),
							new org.eclipse.gmf.runtime.emf.core.util.EObjectAdapter(ep.getNotationView()),
							new org.eclipse.draw2d.geometry.Dimension(-1, -1)));
				}
			}
			if (!cc.isEmpty()) {
				part.getDiagramEditDomain().getDiagramCommandStack()
						.execute(new org.eclipse.gmf.runtime.diagram.ui.commands.ICommandProxy(cc.reduce()));
			}
		}
	}
}
