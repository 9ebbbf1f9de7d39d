package com.zenriza.gmf.proc.diagram.non_rcp.custom.multi.override;

import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.IEditorSite;
import org.eclipse.ui.part.MultiPageEditorPart;

/**
 * The multi-page editor part of the process editor: its nested editors get a
 * {@link _MultiPageEditorSite}.
 */
public abstract class _MultiPageEditorPart extends MultiPageEditorPart {

	/**
	 * The editor of the active page, for the action bar contributor.
	 */
	@Override
	public IEditorPart getActiveEditor() {
		return super.getActiveEditor();
	}

	@Override
	protected IEditorSite createSite(IEditorPart editor) {
		return new _MultiPageEditorSite(this, editor);
	}
}
