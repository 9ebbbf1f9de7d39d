package com.zenriza.ui.custom.out.gmf;

import org.eclipse.emf.common.util.URI;
import org.eclipse.ui.IEditorInput;

/**
 * Opens a model as a page of the multi-page diagram editor showing the given input, or in its own
 * editor.
 */
public interface IMultipageDiagramOpener {

	/**
	 * @param input
	 *            the input of the editor to add the page to
	 * @param modelURI
	 *            the model (or element) to open
	 * @param refURI
	 *            the element referring to the model that it is opened from, or null
	 */
	void openPage(IEditorInput input, URI modelURI, URI refURI);
}
