/*
 * Lets the user pick another process file and then rewrites every workspace file that uses the
 * current process so that it uses the picked one. setActionProcess must be called before the page
 * is shown and before finishing, since both read that process. The page's list selection feeds
 * replacementFile, which alone decides whether Finish is enabled. On finish, replace loads the
 * chosen process, asks the cache service's dependency helper for the files that use the old one,
 * lets ProcUsageReplacer build their new contents and writes them back inside one workspace
 * operation.
 */
package com.zenriza.gmf.proc.diagram.non_rcp.custom.refactor;

import com.zenriza.gmf.proc.ActionProcess;
import com.zenriza.gmf.proc.DocumentRoot;
import com.zenriza.gmf.proc.diagram.non_rcp.messages.Messages;
import com.zenriza.ui.custom.out.Util;
import com.drarara.xdi.designer.core.services.ICacheService;
import com.drarara.xdi.designer.core.utils.E4InjectorHelper;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.emf.ecore.resource.impl.ResourceSetImpl;
import org.eclipse.emf.ecore.util.EcoreUtil;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.viewers.ArrayContentProvider;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.jface.viewers.ListViewer;
import org.eclipse.jface.wizard.Wizard;
import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.actions.WorkspaceModifyOperation;

/**
 * Replaces a process by another one in the files that use it: the calls of other processes, the
 * templates of the mappings, the metadata and the template configurations that reference the
 * process then reference the other one.
 */
public class ReplaceActionProcessWizard extends Wizard {

	/**
	 * The process that is replaced.
	 */
	private ActionProcess actionProcess;

	/**
	 * The process file that replaces it.
	 */
	private IFile replacementFile;

	private ReplacementPage page;

	/**
	 * A progress monitor is needed because replace reports one unit of work per rewritten file.
	 */
	public ReplaceActionProcessWizard() {
		setWindowTitle(Messages.ReplaceActionProcessWizard_2);
		setNeedsProgressMonitor(true);
	}

	public void setActionProcess(ActionProcess actionProcess) {
		this.actionProcess = actionProcess;
	}

	/**
	 * Chooses the process file that replaces the process.
	 */
	public void setReplacementFile(IFile replacementFile) {
		this.replacementFile = replacementFile;
	}

	@Override
	public void addPages() {
		page = new ReplacementPage();
		addPage(page);
	}

	@Override
	public boolean canFinish() {
		// Only a chosen file is checked here; the page's completeness is not consulted, so a null
		// selection is what disables Finish.
		return replacementFile != null;
	}

	@Override
	public boolean performFinish() {
		try {
			// fork is false, so the operation runs in the UI thread, and cancelable is false;
			// WorkspaceModifyOperation groups all file writes into one batch of resource changes.
			getContainer().run(false, false, new WorkspaceModifyOperation() {
				@Override
				protected void execute(IProgressMonitor monitor) throws CoreException, InvocationTargetException {
					try {
						replace(monitor);
					} catch (CoreException e) {
						// execute may only throw CoreException or InvocationTargetException, so
						// any other failure is wrapped and surfaces in the catch below.
						throw e;
					} catch (Exception e) {
						throw new InvocationTargetException(e);
					}
				}
			});
			return true;
		} catch (InvocationTargetException e) {
			Throwable cause = e.getTargetException();
			// The dialog shows the failure's message, followed by its cause on a new line when
			// there is one.
			MessageDialog.openError(getShell(), Messages.ReplaceActionProcessWizard_11,
					cause.getMessage() + (cause.getCause() == null ? "" : "\n" + cause.getCause())); //$NON-NLS-1$ //$NON-NLS-2$
			return false;
		} catch (InterruptedException e) {
			// Returning false keeps the wizard open.
			return false;
		}
	}

	/**
	 * Rewrites the files that use the process so that they use the replacement.
	 * 
	 * @return the files rewritten
	 */
	Collection<IFile> replace(IProgressMonitor monitor) throws Exception {
		// This URI keeps its fragment to identify the process itself; the usage lookup below drops
		// the fragment to search by file.
		URI replacedURI = EcoreUtil.getURI(actionProcess);
		ResourceSet rs = new ResourceSetImpl();
		// A new resource set loads the replacement separately from any open editor's; it is
		// unloaded once the writes are done.
		Resource replacement = rs.getResource(Util.convertIFileToEMFURI(replacementFile), true);
		// The first root of the chosen file is taken to be a DocumentRoot that holds the process.
		ActionProcess replacementProcess = ((DocumentRoot) replacement.getContents().get(0)).getProcess();
		URI replacementURI = EcoreUtil.getURI(replacementProcess);

		List<IFile> usageFiles = new ArrayList<IFile>();
		ICacheService cache = E4InjectorHelper.getService(ICacheService.class);
		for (URI usage : cache.getDependencyHelper().getUsage(replacedURI.trimFragment())) {
			IFile file = Util.convertEMFURIToFile(usage);
			// Usages that map to no existing workspace file are skipped.
			if (file != null && file.exists()) {
				usageFiles.add(file);
			}
		}
		Map<IFile, ByteArrayOutputStream> contents = new ProcUsageReplacer(usageFiles, replacedURI, replacementURI)
				.replace();
		monitor.beginTask(Messages.ReplaceActionProcessWizard_25, contents.size());
		for (Map.Entry<IFile, ByteArrayOutputStream> entry : contents.entrySet()) {
			// Each file gets its full new bytes, with force and keep-history both set.
			entry.getKey().setContents(new ByteArrayInputStream(entry.getValue().toByteArray()), true, true, monitor);
			monitor.worked(1);
		}
		monitor.done();
		replacement.unload();
		// Only files present in the replacer's map count as rewritten.
		return contents.keySet();
	}

	/**
	 * Lists the process files of the workspace but the one of the replaced process.
	 */
	private class ReplacementPage extends WizardPage {

		ReplacementPage() {
			super("replacement"); //$NON-NLS-1$
			setTitle(Messages.ReplaceActionProcessWizard_2);
			setDescription(Messages.ReplaceActionProcessWizard_3);
		}

		public void createControl(Composite parent) {
			final List<IFile> files = new ArrayList<IFile>();
			// The replaced process's own file is left out of the candidates.
			final IFile replaced = Util.convertEMFURIToFile(actionProcess.eResource().getURI());
			try {
				// The visitor returns true for every resource, so the whole workspace tree is
				// walked and every file ending in .proc is collected.
				ResourcesPlugin.getWorkspace().getRoot().accept(proxy -> {
					if (proxy.getType() == IResource.FILE && proxy.getName().endsWith(".proc")) { //$NON-NLS-1$
						IResource file = proxy.requestResource();
						if (!file.equals(replaced)) {
							files.add((IFile) file);
						}
					}
					return true;
				}, IResource.NONE);
			} catch (CoreException e) {
				// If the walk fails, the error is shown and the list holds only the files found
				// before the failure.
				setErrorMessage(e.getMessage());
			}
			ListViewer viewer = new ListViewer(parent, SWT.SINGLE | SWT.BORDER | SWT.V_SCROLL);
			viewer.setContentProvider(ArrayContentProvider.getInstance());
			viewer.setLabelProvider(new LabelProvider() {
				@Override
				public String getText(Object element) {
					return ((IFile) element).getFullPath().toString();
				}
			});
			viewer.setInput(files);
			viewer.addSelectionChangedListener(event -> {
				Object selected = ((IStructuredSelection) event.getSelection()).getFirstElement();
				// An empty selection sets the file back to null, which turns canFinish false
				// again.
				setReplacementFile((IFile) selected);
				setErrorMessage(selected == null ? Messages.ReplaceActionProcessWizard_19 : null);
				setPageComplete(selected != null);
			});
			// The page starts incomplete until a file is selected.
			setPageComplete(false);
			setControl(viewer.getControl());
		}
	}
}
