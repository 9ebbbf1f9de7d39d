package com.zenriza.gmf.proc.diagram.non_rcp.custom.multi.override;

import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.part.MultiPageEditorPart;
import org.eclipse.ui.part.MultiPageEditorSite;

/**
 * The site of an editor nested in the process multi-page editor.
 */
public class _MultiPageEditorSite extends MultiPageEditorSite {

	public _MultiPageEditorSite(MultiPageEditorPart multiPageEditor, IEditorPart editor) {
		super(multiPageEditor, editor);
	}
}
