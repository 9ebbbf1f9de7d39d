/*
 * Abstract browser editor input that passes its constructor arguments to BrowserEditorInput and
 * requires subclasses to implement dispose.
 */
package com.zenriza.ui.tools.editor;

import org.eclipse.swt.graphics.Image;

public abstract class DocumentationBrowserEditorInput extends
		BrowserEditorInput {

	public DocumentationBrowserEditorInput(String url, String title, String id) {
		super(url, title, id);
	}

	public DocumentationBrowserEditorInput(String url, String title, String id,
			Image titleImage) {
		super(url, title, id, titleImage);
	}

	public abstract void dispose();

}
