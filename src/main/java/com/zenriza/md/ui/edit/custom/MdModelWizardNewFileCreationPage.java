/*
 * A wizard page that creates new md model files. While the page is open the name field shows only
 * the base name. Validation checks that the entered name carries the extension declared in the
 * edit plugin's resources. getModelFile turns the chosen container and name into a workspace file.
 * createControl must run before the name is trimmed, and shouldForceName only has an effect if it
 * is called before createControl.
 */
package com.zenriza.md.ui.edit.custom;

import com.zenriza.ui.custom.out.dialog.TrimmedWizardNewFileCreationPage;
import com.torrimex.md.provider.MdEditPlugin;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.Path;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.swt.widgets.Composite;

/**
 * Overrides the default model name validation for "md" files.
 */
public class MdModelWizardNewFileCreationPage extends TrimmedWizardNewFileCreationPage {

	/**
	 * The file extension.
	 */
	protected static final String EXTENSION = "md"; //$NON-NLS-1$
	
	/**
	 * Creates new file resource page.
	 */
	public MdModelWizardNewFileCreationPage(String pageId, IStructuredSelection selection) {
		super(pageId, selection);
	}
	
	@Override
	protected boolean validatePage() {
		// The md extension is set only for the inherited check and is cleared again at the end,
		// whichever branch is taken.
		setFileExtension(EXTENSION);
		boolean retour = false;
		if (super.validatePage()) {
			// The required extension comes from the plugin's string resources, not from EXTENSION.
			// A name without any extension makes Path return null and is rejected with the warning
			// message.
			String requiredExt = MdEditPlugin.INSTANCE.getString("_UI_MdEditorFilenameExtension"); //$NON-NLS-1$
			String enteredExt = new Path(getFileName()).getFileExtension();
			if (enteredExt != null && enteredExt.equals(requiredExt)) {
				retour = true;
			} else {
				setErrorMessage(MdEditPlugin.INSTANCE.getString("_WARN_FilenameExtension", new Object[] { requiredExt })); //$NON-NLS-1$
				retour = false;
			}
		} else {
			retour = false;
		}
		setFileExtension(null);
		return retour;
	}
	
	/**
	 * When true, createControl keeps the name already given to the page instead of proposing
	 * "default.md".
	 */
	private boolean forceName = false;
	public void shouldForceName(){
		forceName = true;
	}
	
	@Override
	public void createControl(Composite parent) {
		String tmp = EXTENSION; //$NON-NLS-1$
		if (!forceName){
			setFileName("default."+tmp); //$NON-NLS-1$
		}
		super.createControl(parent);
		// The name must contain ".md" here. Everything from its last occurrence is removed, so
		// "default.md" shows as "default".
		setFileName(getFileName().substring(0, getFileName().lastIndexOf("."+tmp))); //$NON-NLS-1$
	}
	
	public IFile getModelFile() {
		// The name is trimmed and ".md" is appended only if it is missing: "orders" resolves to
		// "orders.md" in the selected container, and "orders.md" is used as is.
		String fileName = getFileName().trim();
		if (fileName.endsWith("."+EXTENSION)) //$NON-NLS-1$
			return ResourcesPlugin.getWorkspace().getRoot().getFile(getContainerFullPath().append(fileName));
		return ResourcesPlugin.getWorkspace().getRoot().getFile(getContainerFullPath().append(fileName+"."+EXTENSION)); //$NON-NLS-1$
	}

	protected String getNewFileLabel() {
		return Messages.MdModelWizardNewFileCreationPage_8;
	}

}
