package com.zenriza.ui.custom.out.fixes;

import org.eclipse.gmf.runtime.diagram.ui.editparts.DiagramEditPart;
import org.eclipse.gmf.runtime.diagram.ui.resources.editor.parts.DiagramDocumentEditor;
import org.eclipse.gmf.runtime.notation.View;

/**
 * Base of the diagram editors of the designer. Its dispose lets them release what they hold in two
 * steps: {@link #customizedPreDispose()} while the viewer, site and document still exist, and
 * {@link #customizedPostDispose()} once the editor is disposed (listeners and menus left on the
 * viewer would otherwise keep the editor and its models in memory).
 */
public abstract class FixedDiagramEditor extends DiagramDocumentEditor {

	/**
	 * The root edit part of the diagrams of these editors.
	 */
	public static class FixedDiagramEditPart extends DiagramEditPart {

		public FixedDiagramEditPart(View diagramView) {
			super(diagramView);
		}
	}

	public FixedDiagramEditor(boolean hasFlyoutPalette) {
		super(hasFlyoutPalette);
	}

	@Override
	public void dispose() {
		try {
			customizedPreDispose();
			super.dispose();
		} finally {
			customizedPostDispose();
		}
	}

	/**
	 * Releases, before the editor is disposed, what the subclass hooked on its site or viewer.
	 */
	public void customizedPreDispose() {
	}

	/**
	 * Releases, after the editor is disposed, what the subclass left on its viewer.
	 */
	public void customizedPostDispose() {
	}
}
