// Stand-in for the GMF runtime class org.eclipse.gmf.runtime.diagram.ui.parts.DiagramActionBarContributor (called members only).
package org.eclipse.gmf.runtime.diagram.ui.parts;

import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.part.EditorActionBarContributor;

/** The action bar contributor of diagram editors (of the editor class and ID its subclass names). */
public abstract class DiagramActionBarContributor extends EditorActionBarContributor {

	protected abstract Class<?> getEditorClass();

	protected abstract String getEditorId();

	private IEditorPart editor;

	@Override
	public void setActiveEditor(IEditorPart targetEditor) {
		super.setActiveEditor(targetEditor);
		this.editor = targetEditor;
	}

	protected IEditorPart getEditor() {
		return editor;
	}
}
