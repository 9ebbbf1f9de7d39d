// Stand-in for the GMF runtime class org.eclipse.gmf.runtime.diagram.ui.parts.DiagramActionBarContributor (called members only).
package org.eclipse.gmf.runtime.diagram.ui.parts;

import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.part.EditorActionBarContributor;

/** The action bar contributor of diagram editors (of the editor class and ID its subclass names). */
public abstract class DiagramActionBarContributor extends EditorActionBarContributor {

	protected abstract Class<?> getEditorClass();

	protected abstract String getEditorId();

	private IEditorPart editor;

	/** Puts GMF's diagram tool bar groups into the tool bar: the view group and its compartment menu. */
	@Override
	public void init(org.eclipse.ui.IActionBars bars, org.eclipse.ui.IWorkbenchPage page) {
		super.init(bars, page);
		org.eclipse.jface.action.IToolBarManager tb = bars.getToolBarManager();
		if (tb.find("toolBarViewGroup") == null) { //$NON-NLS-1$
			tb.add(new org.eclipse.jface.action.GroupMarker("toolBarViewGroup")); //$NON-NLS-1$
			tb.appendToGroup("toolBarViewGroup", new org.eclipse.jface.action.MenuManager("Compartments", "compartmentMenu")); //$NON-NLS-1$ //$NON-NLS-2$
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
}
