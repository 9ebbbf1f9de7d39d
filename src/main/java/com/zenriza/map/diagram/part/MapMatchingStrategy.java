/*
 * Decides whether an open editor can be reused for a given input. Inputs match when they are
 * equal, when both are URI editor inputs whose URIs agree apart from the fragment, or when one is
 * a diagram file and the other is the model file that diagram refers to. Any other case is handed
 * to a shared comparison for the "map" kind.
 */
package com.zenriza.map.diagram.part;

import com.zenriza.ui.custom.out.EditorInputManager;

import org.eclipse.emf.common.ui.URIEditorInput;
import org.eclipse.emf.common.util.URI;
import org.eclipse.ui.IEditorInput;
import org.eclipse.ui.IEditorMatchingStrategy;
import org.eclipse.ui.IEditorReference;
import org.eclipse.ui.PartInitException;

public class MapMatchingStrategy implements IEditorMatchingStrategy {

	public boolean matches(IEditorReference editorRef, IEditorInput input) {
		IEditorInput editorInput;
		try {
			editorInput = editorRef.getEditorInput();
		} catch (PartInitException e) {
			// An editor whose input cannot be restored is never reused.
			return false;
		}
		if (editorInput != null && editorInput.equals(input))
			return true;
		if (editorInput instanceof URIEditorInput
				&& input instanceof URIEditorInput) {
			// Trimming the fragment lets two URIs that point at different elements of the same
			// file still match.
			if (((URIEditorInput) editorInput).getURI().trimFragment().equals(
					((URIEditorInput) input).getURI().trimFragment()))
				return true;
			// trying compare semantic elements
			URI diagURI = null, semURI = null;
			//editorinput
			if ("map_diagram".equals(((URIEditorInput) editorInput).getURI()
					.fileExtension())) {
				// diagram
				diagURI = ((URIEditorInput) editorInput).getURI();
			} else {
				//assume it is map
				if ("map".equals(((URIEditorInput) editorInput).getURI()
						.fileExtension())) {
					semURI = ((URIEditorInput) editorInput).getURI();
				}
			}
			//input
			if ("map_diagram".equals(((URIEditorInput) input).getURI()
					.fileExtension())) {
				// diagram
				diagURI = ((URIEditorInput) input).getURI();
			} else {
				//assume it is map
				if ("map".equals(((URIEditorInput) input).getURI()
						.fileExtension())) {
					semURI = ((URIEditorInput) input).getURI();
				}
			}
			// This check needs one diagram URI and one model URI. When both inputs have the same
			// extension, one of the two stays null and the check is skipped.
			if (diagURI != null && semURI != null) {
				URI modelURI = EditorInputManager.getModelURI(diagURI, null);
				if (modelURI != null && modelURI.equals(semURI))
					return true;
			}
		}
		// Reached whenever nothing above matched, including inputs that are not URI editor inputs.
		return EditorInputManager.compareEditorInput(input, editorInput, "map");
	}
}
