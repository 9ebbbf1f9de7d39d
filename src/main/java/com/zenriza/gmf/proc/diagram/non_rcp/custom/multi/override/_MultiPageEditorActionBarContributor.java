/*
 * Forwards editor activation to the nested page: when the activated editor is a
 * _MultiPageEditorPart, its active inner editor is handed to the subclass's setActivePage.
 */
package com.zenriza.gmf.proc.diagram.non_rcp.custom.multi.override;

import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.part.EditorActionBarContributor;

public abstract class _MultiPageEditorActionBarContributor extends EditorActionBarContributor {
	protected _MultiPageEditorActionBarContributor() {
		super();
	}

	/**
	 * @see org.eclipse.ui.part.EditorActionBarContributor#setActiveEditor(org.eclipse.ui.IEditorPart)
	 */
	public void setActiveEditor(IEditorPart targetEditor) {
		IEditorPart nestedEditor = null;
		if (targetEditor instanceof _MultiPageEditorPart)
			nestedEditor = ((_MultiPageEditorPart) targetEditor).getActiveEditor();

		// Also called with null, for any other editor or when no page is active, so
		// implementations must accept null.
		setActivePage(nestedEditor);

	}
	/**
	 * Sets the active nested editor.
	 * @param nestedEditor
	 */
	public abstract void setActivePage(IEditorPart nestedEditor);

}
