/*
 * Runs an import wizard that reuses MapImportWizardPage to create the target file. On finish it
 * runs the workspace.importProcess task on that file with the convertSnpsKm.xsl stylesheet and the
 * import ID preference, then refreshes the parent folder. The page is built in init, so init must
 * run before addPages.
 */
package com.zenriza.ui.imp.importWizards;

import com.zenriza.ui.imp.Activator;
import com.zenriza.ui.imp.Messages;
import com.zenriza.ui.imp.preference.ImportPreferenceConstants;
import com.drarara.xdi.designer.core.services.IGenerationService;
import com.drarara.xdi.designer.core.utils.E4InjectorHelper;
import com.drarara.xdi.designer.core.utils.URIUtils;

import java.util.HashMap;
import java.util.Map;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.wizard.Wizard;
import org.eclipse.ui.IImportWizard;
import org.eclipse.ui.IWorkbench;

public class ProcessImportWizard extends Wizard implements IImportWizard {

	MapImportWizardPage mainPage;

	public boolean	performFinish		()
	{
		IFile newFile = mainPage.createNewFile();
		// No file was created, so finish fails and the wizard stays open.
		if (newFile == null)
			return false; // creation was unsuccessful

		Map<String, String> opts = new HashMap<String, String>();
		opts.put("xsl.name", "convertSnpsKm.xsl");
		opts.put("import.id", Activator.getDefault().getPreferenceStore().getString(ImportPreferenceConstants.P_IMPORT_ID));
		E4InjectorHelper.getService(IGenerationService.ITaskSynchronizer.class).executeTask("workspace.importProcess", URIUtils.convertIPathToEMFURI2(newFile.getFullPath()),IGenerationService.EnvironmentInitializer.of(opts, null), null);
		// This lets the workspace see resources changed on disk in the parent and its direct
		// children. A refresh error is printed, and finish still reports success.
		try {
			newFile.getParent().refreshLocal(IResource.DEPTH_ONE,
					new NullProgressMonitor());
		} catch (CoreException e) {
			e.printStackTrace();
		}
		return true;
	}

	public void		init			(IWorkbench workbench, IStructuredSelection selection)
	{
		setWindowTitle	(Messages.ProcessImportWizard_4);
		setNeedsProgressMonitor(true);
		mainPage = new MapImportWizardPage(Messages.ProcessImportWizard_5, selection);
	}

	@Override
	public void addPages()
	{
		super.addPages();
		addPage(mainPage);
	}
}
