// Stand-in for the GMF runtime class org.eclipse.gmf.runtime.diagram.ui.render.internal.dialogs.CopyToImageDialog (called members only).
package org.eclipse.gmf.runtime.diagram.ui.render.internal.dialogs;

import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.eclipse.gmf.runtime.diagram.ui.image.ImageFileFormat;
import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;

/** Asks for the folder, file name and format of the image a diagram is copied to. */
public class CopyToImageDialog extends Dialog {

	/**
	 * Only these four formats can be picked here, while the real dialog lists more of the values
	 * of ImageFileFormat.
	 */
	private static final ImageFileFormat[] FORMATS = { ImageFileFormat.PNG, ImageFileFormat.JPEG, ImageFileFormat.GIF,
			ImageFileFormat.BMP };

	private String folder;
	private String fileName;
	private ImageFileFormat imageFormat = ImageFileFormat.PNG;
	private boolean overwriteExisting;
	private Text folderText;
	private Text fileText;
	private Combo formatCombo;
	private Button overwriteButton;

	public CopyToImageDialog(Shell shell, IPath path, String fileName) {
		super(shell);
		this.folder = path == null ? System.getProperty("user.home") : path.toOSString(); //$NON-NLS-1$
		this.fileName = fileName == null ? "diagram" : fileName; //$NON-NLS-1$
	}

	@Override
	protected Control createDialogArea(Composite parent) {
		Composite area = (Composite) super.createDialogArea(parent);
		area.setLayout(new GridLayout(2, false));
		new Label(area, SWT.NONE).setText("Folder:"); //$NON-NLS-1$
		folderText = new Text(area, SWT.BORDER);
		folderText.setText(folder);
		folderText.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		new Label(area, SWT.NONE).setText("File name:"); //$NON-NLS-1$
		fileText = new Text(area, SWT.BORDER);
		fileText.setText(fileName);
		fileText.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		new Label(area, SWT.NONE).setText("Image format:"); //$NON-NLS-1$
		formatCombo = new Combo(area, SWT.READ_ONLY);
		for (ImageFileFormat f : FORMATS) {
			formatCombo.add(f.getName());
		}
		formatCombo.select(0);
		overwriteButton = new Button(area, SWT.CHECK);
		overwriteButton.setText("Overwrite existing file without warning"); //$NON-NLS-1$
		return area;
	}

	@Override
	protected void okPressed() {
		folder = folderText.getText();
		fileName = fileText.getText();
		imageFormat = FORMATS[Math.max(0, formatCombo.getSelectionIndex())];
		overwriteExisting = overwriteButton.getSelection();
		super.okPressed();
	}

	public IPath getDestination() {
		String name = fileName.contains(".") ? fileName : fileName + "." + imageFormat.getName().toLowerCase(); //$NON-NLS-1$ //$NON-NLS-2$
		return new Path(folder).append(name);
	}

	public ImageFileFormat getImageFormat() {
		return imageFormat;
	}

	public boolean overwriteExisting() {
		return overwriteExisting;
	}

	/**
	 * Always false in this stub, which has no HTML option; the real dialog answers from its
	 * export-to-HTML check box.
	 */
	public boolean exportToHTML() {
		return false;
	}
}
