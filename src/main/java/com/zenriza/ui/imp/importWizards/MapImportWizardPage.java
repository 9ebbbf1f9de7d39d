package com.zenriza.ui.imp.importWizards;

import com.zenriza.ui.imp.Activator;
import com.zenriza.ui.imp.Messages;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Status;
import org.eclipse.jface.preference.FileFieldEditor;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.dialogs.WizardNewFileCreationPage;

/**
 * Chooses an exported file of the local file system and the workspace file it is imported into:
 * the new file is created with the content of the exported file, which the import task then
 * converts.
 */
public class MapImportWizardPage extends WizardNewFileCreationPage {

	protected FileFieldEditor editor;

	public MapImportWizardPage(String pageName, IStructuredSelection selection) {
		super(pageName, selection);
		setTitle(pageName);
		setDescription(Messages.MapImportWizardPage_0);
	}

	@Override
	protected void createAdvancedControls(Composite parent) {
		Composite fileSelectionArea = new Composite(parent, SWT.NONE);
		fileSelectionArea.setLayoutData(new GridData(GridData.GRAB_HORIZONTAL | GridData.FILL_HORIZONTAL));
		GridLayout fileSelectionLayout = new GridLayout();
		fileSelectionLayout.numColumns = 3;
		fileSelectionLayout.makeColumnsEqualWidth = false;
		fileSelectionLayout.marginWidth = 0;
		fileSelectionLayout.marginHeight = 0;
		fileSelectionArea.setLayout(fileSelectionLayout);

		editor = new FileFieldEditor("fileSelect", Messages.MapImportWizardPage_2, fileSelectionArea); //$NON-NLS-1$
		editor.getTextControl(fileSelectionArea).addModifyListener(new ModifyListener() {
			@Override
			public void modifyText(ModifyEvent e) {
				// The new file is named after the chosen file, once the typed path names one.
				String name = newFileName(new Path(editor.getStringValue()));
				if (name != null) {
					setFileName(name);
				}
			}
		});
		editor.setFileExtensions(new String[] { "*.*" }); //$NON-NLS-1$
		fileSelectionArea.moveAbove(null);
	}

	/**
	 * @return the name of the new file for the chosen file
	 */
	protected String newFileName(IPath path) {
		return path.lastSegment();
	}

	@Override
	protected void createLinkTarget() {
	}

	/**
	 * A chosen file that cannot be read keeps the wizard open with the reason, and no workspace
	 * file is created.
	 */
	@Override
	public IFile createNewFile() {
		try {
			new FileInputStream(new File(editor.getStringValue())).close();
		} catch (IOException e) {
			setErrorMessage(e.getMessage());
			return null;
		}
		return super.createNewFile();
	}

	@Override
	protected InputStream getInitialContents() {
		try {
			return new FileInputStream(new File(editor.getStringValue()));
		} catch (final FileNotFoundException e) {
			// Reading fails with the cause, so the file is not created and the error is reported.
			return new InputStream() {
				@Override
				public int read() throws IOException {
					throw e;
				}
			};
		}
	}

	@Override
	protected String getNewFileLabel() {
		return Messages.MapImportWizardPage_4;
	}

	@Override
	protected IStatus validateLinkedResource() {
		return new Status(IStatus.OK, Activator.PLUGIN_ID, IStatus.OK, "", null); //$NON-NLS-1$
	}
}
