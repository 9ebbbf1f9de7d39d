/*
 * Supplies the wizard page where a new model file is named, showing the name without its extension
 * while still checking and producing a file that carries it. The page starts as "default.md"
 * unless shouldForceName was called first, so shouldForceName must come before createControl to
 * have any effect. validatePage checks the entered name against the extension text from the
 * plugin. getModelFile adds ".md" back on to build the workspace file handle.
 */
package com.zenriza.md.ui.edit.custom;

import com.zenriza.ui.custom.out.dialog.TrimmedWizardNewFileCreationPage;
import com.torrimex.md.provider.MdEditPlugin;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.Path;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.swt.widgets.Composite;

public class MdModelWizardNewFileCreationPage extends TrimmedWizardNewFileCreationPage{
	


	protected static final String EXTENSION = "md";


	public MdModelWizardNewFileCreationPage(String pageId, IStructuredSelection selection) {
		super(pageId, selection);
	}


	/**
	 * The extension is set only while the base page validates and is cleared afterwards. Typing
	 * "orders" therefore passes the inherited check, while the plugin extension check below still
	 * compares whatever extension the typed name actually has.
	 */
	@Override
	protected boolean validatePage() {
		setFileExtension(EXTENSION);
		boolean retour = false;
		if (super.validatePage()){
			String requiredExt = (MdEditPlugin.INSTANCE.getString("_UI_MdEditorFilenameExtension")); 
			String enteredExt  = new Path(getFileName()).getFileExtension();

			if (enteredExt == null || !enteredExt.equals(requiredExt)) {
				setErrorMessage(MdEditPlugin.INSTANCE.getString
						("_WARN_FilenameExtension",new Object [] { requiredExt })); 
				retour = false;
			}
			else{
				retour = true;
			}
		}else{
			retour = false;
		}
		setFileExtension(null);
		return retour;
	}

	private boolean forceName = false;

	
	public void shouldForceName() {
		this.forceName  = true;
	}

	
	@Override
	public void createControl(Composite parent) {
		final String tmp = EXTENSION;
		// When the name is forced, the caller is expected to have already set a name ending in
		// ".md".
		if (!forceName){
			setFileName("default."+tmp);
		}
		super.createControl(parent);
		// The name is trimmed at the last ".md", so the field shows "default" for "default.md".
		setFileName(getFileName().substring(0, getFileName().lastIndexOf("."+tmp)));
	}
	
	/**
	 * The name is trimmed and ".md" is appended when absent, so "orders " and "orders.md" both
	 * resolve to orders.md in the selected container.
	 */
	public IFile getModelFile()
	{
		String fileName = getFileName().trim();
		if(fileName.endsWith(".md"))
		{
			return ResourcesPlugin.getWorkspace().getRoot().getFile(getContainerFullPath().append(fileName));
		}
		else
		{
			return ResourcesPlugin.getWorkspace().getRoot().getFile(getContainerFullPath().append(fileName+".md"));
		}
	}

	protected String getNewFileLabel() {
		return Messages.MdModelWizardNewFileCreationPage_8;
	}

}
