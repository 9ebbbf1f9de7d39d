/*
 * Runs a one-page import wizard. On finish it creates a file through that page, then runs the
 * workspace.importMap task on the file, passing the convertSnpsPop.xsl stylesheet and the import
 * ID preference. Afterwards it refreshes the file's parent folder. init must run before addPages,
 * because init builds the page that addPages registers.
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

public class MapImportWizard extends Wizard implements IImportWizard {

	MapImportWizardPage mainPage;

	public boolean	performFinish		()
	{
		IFile newFile = mainPage.createNewFile();
		// A null file means the page could not create it, and returning false keeps the wizard
		// open.
		if (newFile == null)
			return false; // creation was unsuccessful

		Map<String, String> opts = new HashMap<String, String>();
		opts.put("xsl.name", "convertSnpsPop.xsl");
		opts.put("import.id", Activator.getDefault().getPreferenceStore().getString(ImportPreferenceConstants.P_IMPORT_ID));
		E4InjectorHelper.getService(IGenerationService.ITaskSynchronizer.class).executeTask("workspace.importMap", URIUtils.convertIPathToEMFURI2(newFile.getFullPath()),IGenerationService.EnvironmentInitializer.of(opts, null), null);
		try {
			// The refresh covers the parent and its direct children, so changes made on disk show
			// up in the workspace. A failure is only printed, and finish still succeeds.
			newFile.getParent().refreshLocal(IResource.DEPTH_ONE,
					new NullProgressMonitor());
		} catch (CoreException e) {
			e.printStackTrace();
		}
		return true;
	}

	public void		init			(IWorkbench workbench, IStructuredSelection selection)
	{
		setWindowTitle	(Messages.MapImportWizard_4);
		setNeedsProgressMonitor(true);
		mainPage = new MapImportWizardPage(Messages.MapImportWizard_5, selection);
	}

	@Override
	public void addPages()
	{
		super.addPages();
		addPage(mainPage);
	}
}
