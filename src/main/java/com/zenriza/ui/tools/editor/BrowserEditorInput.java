package com.zenriza.ui.tools.editor;

import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.swt.graphics.Image;
import org.eclipse.ui.IEditorInput;
import org.eclipse.ui.IPersistableElement;

/**
 * Input of an editor that shows a web page: its URL, title and id, and optionally the image of the
 * editor's tab. Two inputs with the same id open the same editor.
 */
public abstract class BrowserEditorInput implements IEditorInput {

	private final String url;
	private final String title;
	private final String id;
	private final Image titleImage;

	public BrowserEditorInput(String url, String title, String id) {
		this(url, title, id, null);
	}

	public BrowserEditorInput(String url, String title, String id, Image titleImage) {
		this.url = url;
		this.title = title;
		this.id = id;
		this.titleImage = titleImage;
	}

	public String getUrl() {
		return url;
	}

	public Image getTitleImage() {
		return titleImage;
	}

	@Override
	public boolean exists() {
		return false;
	}

	@Override
	public ImageDescriptor getImageDescriptor() {
		return titleImage == null ? null : ImageDescriptor.createFromImage(titleImage);
	}

	@Override
	public String getName() {
		return title;
	}

	@Override
	public IPersistableElement getPersistable() {
		return null;
	}

	@Override
	public String getToolTipText() {
		return url;
	}

	@Override
	public <T> T getAdapter(Class<T> adapter) {
		return null;
	}

	@Override
	public boolean equals(Object obj) {
		return obj instanceof BrowserEditorInput && id.equals(((BrowserEditorInput) obj).id);
	}

	@Override
	public int hashCode() {
		return id.hashCode();
	}
}
