/*
 * Creates a new process model file from a single wizard page and can then open it in the process
 * diagram editor. init stores the workbench and selection, and addPages builds the file page with
 * a default name. performFinish runs a workspace operation that builds a DocumentRoot holding one
 * ActionProcess, saves it as UTF-8 and sets the file charset. It then opens the editor on the
 * page's URI unless openNewlyCreatedDiagramEditor is false. Cancellation, or a failure thrown out
 * of the operation, returns false so the wizard stays open.
 */
package com.zenriza.gmf.proc.diagram.non_rcp.custom;

import com.zenriza.gmf.proc.ActionProcess;
import com.zenriza.gmf.proc.DocumentRoot;
import com.zenriza.gmf.proc.ProcFactory;
import com.zenriza.gmf.proc.diagram.non_rcp.messages.Messages;
import com.zenriza.gmf.proc.diagram.non_rcp.part.ProcCreationWizardPage;
import com.zenriza.gmf.proc.diagram.non_rcp.part.ProcDiagramEditorPlugin;
import com.zenriza.ui.custom.out.emf.TorrimexURIHelper;
import com.zenriza.ui.custom.out.incubation.IncubationOption;

import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.util.HashMap;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.Status;
import org.eclipse.emf.common.util.URI;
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

public class ProcQuickCreationWizard extends Wizard implements INewWizard {

	/**
	 * Extension handed to the page only while validating and while creating the model; otherwise
	 * the page's extension is left null.
	 */
	static final String EXTENSION = "proc"; //$NON-NLS-1$ 

	private IWorkbench workbench;

	protected IStructuredSelection selection;

	protected ProcCreationWizardPage domainModelFilePage;

	protected Resource diagram;

	/**
	 * When false, performFinish returns true right after the file is created and opens no editor;
	 * defaults to true.
	 */
	private boolean openNewlyCreatedDiagramEditor = true;

	public IWorkbench getWorkbench() {
		return workbench;
	}

	public IStructuredSelection getSelection() {
		return selection;
	}

	public final Resource getDiagram() {
		return diagram;
	}

	public final boolean isOpenNewlyCreatedDiagramEditor() {
		return openNewlyCreatedDiagramEditor;
	}

	public void setOpenNewlyCreatedDiagramEditor(boolean openNewlyCreatedDiagramEditor) {
		this.openNewlyCreatedDiagramEditor = openNewlyCreatedDiagramEditor;
	}

	/**
	 * Called by the workbench before addPages, so the stored selection is what the page receives;
	 * the progress monitor flag lets getContainer().run in performFinish show progress.
	 */
	public void init(IWorkbench workbench, IStructuredSelection selection) {
		this.workbench = workbench;
		this.selection = selection;
		setWindowTitle(Messages.ProcCreationWizardTitle);
		setDefaultPageImageDescriptor(ProcDiagramEditorPlugin
				.getBundledImageDescriptor("icons/wizban/ProcessWizard.png")); //$NON-NLS-1$
		setNeedsProgressMonitor(true);
	}

	public void addPages() {
		domainModelFilePage = new ProcCreationWizardPage("DomainModelFile", getSelection(), null) { //$NON-NLS-1$

			@Override
			public void createControl(Composite parent) {
				// Seeding the name before super.createControl lets the page's controls start with
				// it; afterwards the extension is cut off, so 'default.proc' becomes 'default'.
				setFileName("default.proc");
				super.createControl(parent);
				setFileName(getFileName().substring(0, getFileName().lastIndexOf(".proc")));
			}

			protected boolean validatePage() {
				boolean retour = true;
				// The extension is set only around the super call and cleared afterwards, so
				// validation sees it while the page otherwise keeps none.
				this.setFileExtension(EXTENSION);
				retour = super.validatePage();
				this.setFileExtension(null);
				return retour;
			};
		};
		domainModelFilePage.setTitle(Messages.ProcCreationWizard_DomainModelFilePageTitle);
		domainModelFilePage.setDescription(Messages.ProcCreationWizard_DomainModelFilePageDescription);
		addPage(domainModelFilePage);
	}

	public boolean performFinish() {
		IRunnableWithProgress op = new WorkspaceModifyOperation(null) {

			@Override
			protected void execute(IProgressMonitor monitor) throws CoreException, InterruptedException {
				// Setting the extension here, before getURI() is read, matches what validatePage
				// checked; the fresh ResourceSetImpl holds only this one resource.
				domainModelFilePage.setFileExtension(EXTENSION);
				ResourceSet resSet = new ResourceSetImpl();
				Resource modelResource = resSet.createResource(domainModelFilePage.getURI());
				((XMLResource) modelResource).getDefaultSaveOptions().put("ENCODING", "UTF-8");
				DocumentRoot docRoot = ProcFactory.eINSTANCE.createDocumentRoot();
				// Without the incubation option, the process name is the URI's last segment
				// without extension, decoded: a file 'My%20Flow.proc' yields 'My Flow'; with it,
				// the process stays unnamed.
				if (IncubationOption.useNoModelName()) {
					docRoot.setProcess(ProcFactory.eINSTANCE.createActionProcess());
				} else {
					ActionProcess proc = ProcFactory.eINSTANCE.createActionProcess();
					proc.setName(URI.decode(domainModelFilePage.getURI().trimFileExtension().lastSegment()));
					docRoot.setProcess(proc);
				}
				try {
					modelResource.getContents().add(docRoot);
					modelResource.save(new HashMap());
				} catch (IOException e) {
					// A save failure is shown in a dialog, and execution then goes on to set the
					// charset and unload.
					ErrorDialog
							.openError(
									getContainer().getShell(),
									Messages.ProcCreationWizardOpenEditorError,
									null,
									new org.eclipse.core.runtime.Status(
											IStatus.ERROR,
											"com.zenriza.gmf.process.diagram.non_rcp",
											Messages.ProcQuickCreationWizard_8 + modelResource.getURI(), e)); //$NON-NLS-1$
				}
				// WorkspaceSynchronizer maps the EMF resource to its workspace file so the file's
				// charset matches the UTF-8 save; unload then empties the temporary resource set.
				WorkspaceSynchronizer.getFile(modelResource).setCharset("UTF-8", new NullProgressMonitor());
				modelResource.unload();
			}
		};
		try {
			// fork=false runs the operation in the UI thread and cancelable=true lets the user
			// stop it; an exception thrown from execute comes back wrapped in
			// InvocationTargetException.
			getContainer().run(false, true, op);
			if (!isOpenNewlyCreatedDiagramEditor())
				return true;
			try {
				// The same URI is passed twice to the editor input, and the editor is chosen by
				// its fixed ID.
				PlatformUI
					.getWorkbench()
						.getActiveWorkbenchWindow()
							.getActivePage()
								.openEditor(
										new TorrimexURIHelper(domainModelFilePage.getURI(), domainModelFilePage.getURI()),
										"com.zenriza.gmf.proc.diagram.non_rcp.part.ProcDiagramEditorID" //$NON-NLS-1$
									);
				return true;
			} catch (PartInitException e) {
				ErrorDialog.openError(getContainer().getShell(),
						Messages.ProcCreationWizardOpenEditorError, null, e.getStatus());
				return false;
			} catch (Exception ex) {
				// Any other failure while opening is shown, but unlike PartInitException it
				// reaches the return true below, so the wizard still closes.
				ErrorDialog.openError(getContainer().getShell(),
						Messages.ProcCreationWizardOpenEditorError, null,
						new Status(IStatus.ERROR, "com.zenriza.gmf.process.diagram.non_rcp", //$NON-NLS-1$
								Messages.ProcCreationWizardOpenEditorError, ex));
			}
			return true;
		} catch (InterruptedException e) {
			// Cancellation returns false so the wizard stays open.
			return false;
		} catch (InvocationTargetException e) {
			// A CoreException carries its own status for the dialog; any other cause is only
			// written to the plugin log.
			if (e.getTargetException() instanceof CoreException) {
				ErrorDialog.openError(getContainer().getShell(),
						Messages.ProcCreationWizardCreationError, null,
						((CoreException) e.getTargetException()).getStatus());
			} else {
				ProcDiagramEditorPlugin.getInstance().logError("Error creating diagram", e.getTargetException()); //$NON-NLS-1$
			}
			return false;
		}
	}
}
