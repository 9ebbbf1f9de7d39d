/*
 * Runs a two-page import wizard: the first page picks a model object, and the second creates the
 * target file. On finish, the chosen object's URI fragment is passed as md.parent.path. The
 * object's kind picks the stylesheet for the workspace.importMd task, with convertSnpsKm.xsl as
 * the fallback. After the task runs, the file's parent folder is refreshed. init must run before
 * addPages, which registers the pages that init built.
 */
package com.zenriza.ui.imp.importWizards;

import com.zenriza.ui.imp.Activator;
import com.zenriza.ui.imp.Messages;
import com.zenriza.ui.imp.preference.ImportPreferenceConstants;
import com.drarara.xdi.designer.core.services.IGenerationService;
import com.drarara.xdi.designer.core.utils.E4InjectorHelper;
import com.drarara.xdi.designer.core.utils.URIUtils;
import com.torrimex.md.MdNode;
import com.torrimex.md.presentation.custom.MdChooseTypeCreationPage;
import com.torrimex.tech.Tech;

import java.util.HashMap;
import java.util.Map;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.wizard.Wizard;
import org.eclipse.ui.IImportWizard;
import org.eclipse.ui.IWorkbench;

@SuppressWarnings("restriction")
public class MdImportWizard extends Wizard implements IImportWizard {

	MdImportWizardPage mainPage;
	private MdChooseTypeCreationPage chooseTypePage;

	public boolean	performFinish		()
	{
		IFile newFile = mainPage.createNewFile();
		if (newFile == null)
			return false; // creation was unsuccessful

		Map<String, String> opts = new HashMap<String, String>();
		opts.put("xsl.name", "convertSnpsKm.xsl");
		opts.put("import.id", Activator.getDefault().getPreferenceStore().getString(ImportPreferenceConstants.P_IMPORT_ID));
		String contextUri = "";
		// This is the object chosen on the first page, and its URI fragment locates it inside its
		// own resource.
		EObject eObject = chooseTypePage.getEObject();
		contextUri = eObject.eResource().getURIFragment(eObject);
		opts.put("md.parent.path", contextUri);
		// Order matters: a defType with "com.torrimex.rdbms.product" also contains
		// "com.torrimex.rdbms", so the product test must come before the generic one. "file" is
		// tested before the generic rdbms case as well.
		if (eObject instanceof MdNode){
			// Each put replaces the default stylesheet. For example, an MdNode whose defType
			// contains "com.torrimex.rdbms.product" gets convertSnpsRdbms.xsl, while an MdNode
			// that matches none of the three tests keeps convertSnpsKm.xsl.
			if (((MdNode)eObject).getDefType().contains("com.torrimex.rdbms.product"))
				opts.put("xsl.name", "convertSnpsRdbms.xsl");
			else if (((MdNode)eObject).getDefType().contains("file"))
				opts.put("xsl.name", "convertSnpsFile.xsl");
			else if (((MdNode)eObject).getDefType().contains("com.torrimex.rdbms"))
				opts.put("xsl.name", "convertSnpsTechno.xsl");
		}
		else if (eObject instanceof Tech){
			// Only technologies whose name contains "com.torrimex.rdbms" switch to the techno
			// stylesheet; other technologies keep Km.
			if (((Tech)eObject).getName().contains("com.torrimex.rdbms"))
				opts.put("xsl.name", "convertSnpsTechno.xsl");		
		}
		
		// opts now holds the stylesheet chosen above, the import ID and the parent path, and the
		// task runs on the new file's EMF URI.
		E4InjectorHelper.getService(IGenerationService.ITaskSynchronizer.class).executeTask("workspace.importMd", URIUtils.convertIPathToEMFURI2(newFile.getFullPath()),IGenerationService.EnvironmentInitializer.of(opts, null), null);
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
		setWindowTitle	(Messages.MdImportWizard_16);
		setNeedsProgressMonitor(true);
		chooseTypePage = new MdChooseTypeCreationPage(Messages.MdImportWizard_17);
		mainPage = new MdImportWizardPage(Messages.MdImportWizard_18, selection);
	}

	@Override
	public void addPages()
	{
		super.addPages();
		// The chooser page is added first, so the user picks the parent object before naming the
		// file.
		addPage(chooseTypePage);
		addPage(mainPage);
	}
}
