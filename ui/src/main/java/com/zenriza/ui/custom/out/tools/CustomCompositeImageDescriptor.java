package com.zenriza.ui.custom.out.tools;

import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.jface.resource.CompositeImageDescriptor;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.swt.graphics.ImageData;
import org.eclipse.swt.graphics.Point;
import org.eclipse.ui.plugin.AbstractUIPlugin;

import java.net.MalformedURLException;
import java.net.URL;

/**
 * Image of an editor's tab with an overlay in its bottom right corner, for example the locker of
 * the read-only models.
 */
public class CustomCompositeImageDescriptor extends CompositeImageDescriptor {

	/** The locker overlay of the read-only models. */
	public static final String LOCKER_IMAGE_URL = "platform:/plugin/org.eclipse.ui.console/icons/full/elcl16/lock_co.png"; //$NON-NLS-1$

	public static final CustomCompositeImageDescriptor INSTANCE = new CustomCompositeImageDescriptor();

	private ImageData base;
	private ImageData overlay;

	private CustomCompositeImageDescriptor() {
	}

	/**
	 * Takes the base image from the "icon" attribute of an editor's extension, and the overlay from
	 * a URL.
	 */
	public void setImages(IConfigurationElement editor, String overlayUrl) throws MalformedURLException {
		ImageDescriptor icon = AbstractUIPlugin.imageDescriptorFromPlugin(editor.getContributor().getName(), editor.getAttribute("icon")); //$NON-NLS-1$
		base = icon == null ? null : icon.getImageData(100);
		overlay = ImageDescriptor.createFromURL(new URL(overlayUrl)).getImageData(100);
	}

	@Override
	protected void drawCompositeImage(int width, int height) {
		if (base != null) {
			drawImage(base, 0, 0);
		}
		if (overlay != null) {
			drawImage(overlay, width - overlay.width, height - overlay.height);
		}
	}

	@Override
	protected Point getSize() {
		return base != null ? new Point(base.width, base.height) : new Point(16, 16);
	}
}
