// Stand-in for the GMF runtime class org.eclipse.gmf.runtime.diagram.ui.image.ImageFileFormat (called members only).
package org.eclipse.gmf.runtime.diagram.ui.image;

import org.eclipse.swt.SWT;

/** The formats of the image files a diagram can be copied to. */
public final class ImageFileFormat {

	public static final ImageFileFormat JPEG = new ImageFileFormat("JPEG", SWT.IMAGE_JPEG); //$NON-NLS-1$
	public static final ImageFileFormat GIF = new ImageFileFormat("GIF", SWT.IMAGE_GIF); //$NON-NLS-1$
	public static final ImageFileFormat BMP = new ImageFileFormat("BMP", SWT.IMAGE_BMP); //$NON-NLS-1$
	public static final ImageFileFormat PNG = new ImageFileFormat("PNG", SWT.IMAGE_PNG); //$NON-NLS-1$

	private final String name;
	private final int swtFormat;

	private ImageFileFormat(String name, int swtFormat) {
		this.name = name;
		this.swtFormat = swtFormat;
	}

	public String getName() {
		return name;
	}

	/** The SWT image type (SWT.IMAGE_*). */
	public int getSWTFormat() {
		return swtFormat;
	}

	@Override
	public String toString() {
		return name;
	}
}
