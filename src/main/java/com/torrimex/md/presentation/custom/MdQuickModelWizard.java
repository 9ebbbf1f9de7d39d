package com.torrimex.md.presentation.custom;

import com.drarara.xdi.designer.core.models.InternalResourceURIConverter;
import com.torrimex.md.DocumentRoot;
import com.torrimex.md.MdFactory;
import com.torrimex.md.MdRootNode;
import com.torrimex.md.presentation.MdEditor;
import com.torrimex.md.presentation.MdEditorPlugin;
import com.torrimex.md.presentation.Messages;
import com.torrimex.md.util.MdFactoryHelper;
import com.torrimex.tech.Level;
import com.zenriza.md.ui.edit.custom.MdModelWizardNewFileCreationPage;

import java.util.HashMap;
import java.util.Map;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.Path;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.emf.ecore.resource.impl.ResourceSetImpl;
import org.eclipse.emf.ecore.xmi.XMLResource;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.wizard.Wizard;
import org.eclipse.ui.INewWizard;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.actions.WorkspaceModifyOperation;
import org.eclipse.ui.part.FileEditorInput;

/**
 * The wizard of a new metadata file: what it is made of (a technology, or a node of a product
 * model), then the file. The file gets a root node of the root level of that technology or node,
 * named after the file and referring to it, and opens in the metadata editor.
 */
public class MdQuickModelWizard extends Wizard implements INewWizard {

	protected IWorkbench workbench;

	protected IStructuredSelection selection;

	protected MdChooseTypeCreationPage chooseTypePage;

	protected MdModelWizardNewFileCreationPage newFilePage;

	/** The level of the root node, when the caller chose it; else the first that fits. */
	private String levelCode;

	public void init(IWorkbench workbench, IStructuredSelection selection) {
		this.workbench = workbench;
		this.selection = selection;
		setWindowTitle(Messages.MdQuickModelWizard_0);
		setNeedsProgressMonitor(true);
	}

	/**
	 * Chooses the level of the root node of the new file.
	 */
	public void setLevelCode(String levelCode) {
		this.levelCode = levelCode;
	}

	@Override
	public void addPages() {
		chooseTypePage = new MdChooseTypeCreationPage("type"); //$NON-NLS-1$
		newFilePage = new MdModelWizardNewFileCreationPage("file", selection); //$NON-NLS-1$
		newFilePage.setTitle(Messages.MdQuickModelWizard_1);
		newFilePage.setDescription(Messages.MdQuickModelWizard_2);
		// A node or technology chosen before: the file goes beside the node's file
		Object first = selection == null ? null : selection.getFirstElement();
		if (first instanceof EObject && MdChooseTypeCreationPage.isType((EObject) first)) {
			chooseTypePage.setEObject((EObject) first);
			Resource r = ((EObject) first).eResource();
			if (r != null && r.getURI().isPlatformResource()) {
				newFilePage.setContainerFullPath(new Path(r.getURI().toPlatformString(true)).removeLastSegments(1));
			}
		}
		addPage(chooseTypePage);
		addPage(newFilePage);
	}

	/**
	 * Builds the content of a new metadata file made of a technology or of a product node: the
	 * document root and its root node, of the level {@link MdChooseTypeCreationPage#getRootLevel}
	 * gives, with the name and the reference.
	 *
	 * @return the document root, null when no root level fits
	 */
	public static DocumentRoot createInitialModel(EObject type, String levelCode, String name) {
		Level level = MdChooseTypeCreationPage.getRootLevel(type, levelCode);
		if (level == null) {
			return null;
		}
		DocumentRoot root = MdFactory.eINSTANCE.createDocumentRoot();
		MdRootNode node = MdFactoryHelper.createMdRootNode(level.getCode());
		node.setName(name);
		node.setRef(type);
		root.setNode(node);
		return root;
	}

	@Override
	public boolean performFinish() {
		final IFile modelFile = newFilePage.getModelFile();
		final EObject type = chooseTypePage.getEObject();
		final String name = modelFile.getFullPath().removeFileExtension().lastSegment();
		final boolean[] saved = new boolean[1];
		WorkspaceModifyOperation operation = new WorkspaceModifyOperation() {
			@Override
			protected void execute(IProgressMonitor progressMonitor) {
				try {
					ResourceSet resourceSet = new ResourceSetImpl();
					resourceSet.setURIConverter(new InternalResourceURIConverter());
					Resource resource = resourceSet
							.createResource(URI.createPlatformResourceURI(modelFile.getFullPath().toString(), true));
					resource.getContents().add(createInitialModel(type, levelCode, name));
					Map<Object, Object> options = new HashMap<Object, Object>();
					options.put(XMLResource.OPTION_ENCODING, "UTF-8"); //$NON-NLS-1$
					resource.save(options);
					saved[0] = true;
				} catch (Exception exception) {
					MdEditorPlugin.INSTANCE.log(exception);
				} finally {
					progressMonitor.done();
				}
			}
		};
		try {
			getContainer().run(false, false, operation);
			if (!saved[0]) {
				return false;
			}
			IWorkbenchPage page = workbench.getActiveWorkbenchWindow().getActivePage();
			try {
				page.openEditor(new FileEditorInput(modelFile), MdEditor.ID);
			} catch (PartInitException exception) {
				MessageDialog.openError(getShell(), Messages.MdQuickModelWizard_3, exception.getMessage());
				return false;
			}
			return true;
		} catch (Exception exception) {
			MdEditorPlugin.INSTANCE.log(exception);
			return false;
		}
	}
}
