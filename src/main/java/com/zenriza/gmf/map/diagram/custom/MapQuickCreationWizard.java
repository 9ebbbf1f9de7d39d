/*
 * Wizard that creates a new map model file from a single file-name page and then, by default,
 * opens it in the map diagram editor. init stores the workbench and selection, and addPages builds
 * the page. performFinish runs a workspace operation on the UI thread. That operation builds a
 * document root holding an empty map, links the map to a tech model found through the cache
 * service, saves the file as UTF-8, sets the file charset and unloads the resource. A
 * CoreException from the save is shown in an error dialog. If the operation succeeds and opening
 * is enabled, the editor is opened on the new file's URI.
 */
package com.zenriza.gmf.map.diagram.custom;

import com.zenriza.gmf.map.diagram.custom.preferences.MapPreferenceConstants;
import com.zenriza.gmf.map.diagram.messages.Messages;
import com.zenriza.map.DocumentRoot;
import com.zenriza.map.Map;
import com.zenriza.map.MapFactory;
import com.zenriza.map.diagram.part.MapCreationWizardPage;
import com.zenriza.map.diagram.part.MapDiagramEditorPlugin;
import com.drarara.xdi.designer.core.models.InternalResourceURIConverter;
import com.drarara.xdi.designer.core.services.ICacheService;
import com.drarara.xdi.designer.core.utils.E4InjectorHelper;
import com.drarara.xdi.designer.core.utils.EMFResourceUtil;

import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.util.HashMap;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.Status;
import org.eclipse.emf.common.ui.URIEditorInput;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.emf.ecore.resource.impl.ResourceSetImpl;
import org.eclipse.emf.ecore.xmi.XMLResource;
import org.eclipse.emf.workspace.util.WorkspaceSynchronizer;
import org.eclipse.jface.dialogs.ErrorDialog;
import org.eclipse.jface.operation.IRunnableWithProgress;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.wizard.Wizard;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.INewWizard;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.actions.WorkspaceModifyOperation;

public class MapQuickCreationWizard extends Wizard implements INewWizard {

	/**
	 * File extension given to the page when it is validated and before the new file's URI is read.
	 */
	static final String EXTENSION = "map"; //$NON-NLS-1$

	private Logger logger = LogManager.getLogger(MapQuickCreationWizard.class);

	private IWorkbench workbench;
	protected IStructuredSelection selection;
	protected MapCreationWizardPage domainModelFilePage;
	protected Resource diagram;
	/**
	 * When false, performFinish returns right after the file is created and no editor is opened.
	 */
	private boolean openNewlyCreatedDiagramEditor = true;

	/**
	 * Returns the workbench
	 *
	 * @return the workbench
	 */
	public IWorkbench getWorkbench() {
		return workbench;
	}

	/**
	 * Returns the current selection
	 *
	 * @return the selection
	 */
	public IStructuredSelection getSelection() {
		return selection;
	}

	/**
	 * Returns the diagram
	 *
	 * @return the diagram
	 */
	public final Resource getDiagram() {
		return diagram;
	}

	/**
	 *
	 * @return the openNewlyCreatedDiagramEditor
	 */
	public final boolean isOpenNewlyCreatedDiagramEditor() {
		return openNewlyCreatedDiagramEditor;
	}

	/**
	 *
	 * @param openNewlyCreatedDiagramEditor
	 *            the openNewlyCreatedDiagramEditor to set
	 */
	public void setOpenNewlyCreatedDiagramEditor(boolean openNewlyCreatedDiagramEditor) {
		this.openNewlyCreatedDiagramEditor = openNewlyCreatedDiagramEditor;
	}

	/**
	 * @see org.eclipse.ui.IWorkbenchWizard#init(org.eclipse.ui.IWorkbench,
	 *      org.eclipse.jface.viewers.IStructuredSelection)
	 */
	public void init(IWorkbench workbench, IStructuredSelection selection) {
		this.workbench = workbench;
		this.selection = selection;
		setWindowTitle(Messages.MapQuickCreationWizard_1);
		setDefaultPageImageDescriptor(MapDiagramEditorPlugin.getBundledImageDescriptor("icons/wizban/MappingWizard.png")); //$NON-NLS-1$
		// The wizard container is asked for a progress monitor, which getContainer().run in
		// performFinish uses.
		setNeedsProgressMonitor(true);
	}

	/**
	 * @see org.eclipse.jface.wizard.IWizard#addPages()
	 */
	@Override
	public void addPages() {
		domainModelFilePage = new MapCreationWizardPage("DomainModelFile", getSelection(), null) {
			@Override
			public void createControl(Composite parent) {
				// The page starts with a default name that super.createControl may use to pick a
				// unique name. The suffix is then cut back off, so for example "default.map"
				// becomes "default".
				setFileName("default.map");
				super.createControl(parent);
				setFileName(getFileName().substring(0, getFileName().lastIndexOf(".map")));
			}

			@Override
			protected boolean validatePage() {
				boolean retour = true;
				// The extension is set only around the superclass check and then set back to null.
				// performFinish therefore sets it again before reading the URI.
				setFileExtension(MapQuickCreationWizard.EXTENSION);
				retour = super.validatePage();
				setFileExtension(null);
				return retour;
			}
		};

		domainModelFilePage.setTitle(Messages.MapQuickCreationWizard_2);
		domainModelFilePage.setDescription(Messages.MapQuickCreationWizard_3);
		addPage(domainModelFilePage);
	}

	/**
	 * @see org.eclipse.jface.wizard.IWizard#performFinish()
	 */
	@Override
	public boolean performFinish() {
		// The null rule is passed through to WorkspaceModifyOperation. Everything inside execute
		// runs as one workspace modification.
		IRunnableWithProgress op = new WorkspaceModifyOperation(null) {
			@Override
			protected void execute(IProgressMonitor monitor)
					throws CoreException, InterruptedException {
				domainModelFilePage.setFileExtension(EXTENSION);
				ResourceSet resSet = new ResourceSetImpl();
				// The new resource is created in its own resource set, which uses this URI
				// converter.
				resSet.setURIConverter(new InternalResourceURIConverter());
				Resource modelResource = resSet.createResource(domainModelFilePage.getURI());
				((XMLResource) modelResource).getDefaultSaveOptions().put("ENCODING", "UTF-8");
				DocumentRoot docRoot;
				docRoot = MapFactory.eINSTANCE.createDocumentRoot();
				Map model = MapFactory.eINSTANCE.createMap();
				docRoot.setMap(model);
				// A map created by the factory is checked here; the tech reference is filled only
				// when it is still null.
				if (model.getTech() == null) {
					EObject tech = null;
					URI uri = null;
					// The tech model is looked up by the file id stored under the "techMapId"
					// preference. Any failure in the lookup or the load is logged with the URI
					// reached so far, and tech stays null.
					try {
						uri = E4InjectorHelper.getService(ICacheService.class).getResourceURIByFileId(
								MapPreferenceConstants.getString("techMapId"));
						Resource techResource = resSet.getResource(uri, true);
						tech = EMFResourceUtil.getRootElement(techResource);
					} catch (Exception ex) {
						logger.error(Messages.MapQuickCreationWizard_6, uri, ex);
					}
					// If the lookup failed, null is set and the map is saved without a tech model.
					model.setTech(tech);
				}
				
				// A failed save aborts the operation. Its status is reported in a dialog by the
				// caller and the editor is not opened.
				try {
					modelResource.getContents().add(docRoot);
					java.util.Map<String, Object> options = new HashMap<>();
					// These two options are passed to the resource's save implementation along
					// with the defaults.
					options.put("com.zenriza.gmf.map.SAVE_OPTION_NO_REF_SAVE", Boolean.TRUE);
					options.put("com.zenriza.gmf.proc.util.ProcResourceImpl.saveOption.noCrossRefModel", Boolean.TRUE);
					modelResource.save(options);
				} catch (IOException e) {
					throw new CoreException(
							new Status(
									IStatus.ERROR,
									"com.zenriza.gmf.map.diagram",
									"Failed to save " + modelResource.getURI(),
									e));
				}
				
				// The workspace file's charset is set to match the UTF-8 encoding used for the
				// save.
				WorkspaceSynchronizer.getFile(modelResource).setCharset("UTF-8", new NullProgressMonitor());
				
				// Unloading frees this resource set's copy, so the editor loads the file afresh
				// from disk.
				modelResource.unload();
			}
		};

		try {
			// The first argument is false, so the operation runs on the UI thread; the second is
			// true, so it can be cancelled. A failure inside the operation arrives as
			// InvocationTargetException.
			getContainer().run(false, true, op);
			if (!isOpenNewlyCreatedDiagramEditor()) {
				return true;
			}
			try {
				PlatformUI
						.getWorkbench()
						.getActiveWorkbenchWindow()
						.getActivePage()
						.openEditor(new URIEditorInput(domainModelFilePage.getURI()),
								"com.zenriza.map.diagram.part.MapDiagramEditorID");
				return true;
			} catch (PartInitException e) {
				// An editor that fails to open leaves the created file in place, and the wizard
				// stays open.
				ErrorDialog.openError(getContainer().getShell(), "", null, e.getStatus()); //$NON-NLS-1$
				return false;
			}
		} catch (InterruptedException e) {
			// The interrupt flag is restored after a cancel, and the wizard stays open.
			Thread.currentThread().interrupt();
			return false;
		} catch (InvocationTargetException e) {
			// Only a CoreException carries a status for the dialog. Any other failure is only
			// logged.
			if (e.getTargetException() instanceof CoreException) {
				ErrorDialog.openError(getContainer().getShell(), "", null, ((CoreException) e.getTargetException()) //$NON-NLS-1$
						.getStatus());
			} else {
				logger.error("Error creating diagram", e.getTargetException()); //$NON-NLS-1$
			}
			return false;
		}
	}
}
