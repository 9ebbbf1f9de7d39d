/*
 * Resets the diagram of each selected process file in a background workspace job. The diagram file
 * derived from the process URI is deleted, the process's diagram reference is set to null and the
 * process is saved, then ProcDiagramEditorUtil.openDiagram is called with that resource.
 * selectionChanged keeps the selection that run later reads. One throwaway transactional editing
 * domain with lenient load options serves every file in the job and is disposed at the end.
 */
package com.zenriza.gmf.proc.diagram.non_rcp.custom;

import com.zenriza.gmf.proc.ActionProcess;
import com.zenriza.gmf.proc.DocumentRoot;
import com.zenriza.gmf.proc.diagram.non_rcp.part.ProcDiagramEditorUtil;
import com.zenriza.ui.custom.out.Util;
import com.zenriza.ui.custom.out.emf.TorrimexURIHelper;
import com.drarara.xdi.designer.core.models.EMFResourceOptions;
import com.drarara.xdi.designer.core.models.InternalResourceURIConverter;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.WeakHashMap;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.resources.WorkspaceJob;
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
import org.eclipse.emf.transaction.TransactionalEditingDomain;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.ui.IObjectActionDelegate;
import org.eclipse.ui.IWorkbenchPart;

public class ProcQuickInitDiagramFileAction implements IObjectActionDelegate {

	/**
	 * Holds the last non-empty structured selection; run casts it to IStructuredSelection without
	 * checking.
	 */
	private ISelection selection;

	public void setActivePart(IAction action, IWorkbenchPart targetPart) {
	}

	public void selectionChanged(IAction action, ISelection selection) {
		// Disabling first means an empty or non-structured selection leaves the action off and
		// keeps the previously stored selection.
		action.setEnabled(false);
		if (!(selection instanceof IStructuredSelection) || selection.isEmpty()) {
			return;
		}
		this.selection = selection;
		action.setEnabled(true);
	}

	public void run(IAction action) {
		WorkspaceJob j = new WorkspaceJob(Messages.ProcQuickInitDiagramFileAction_0) {

			@Override
			public IStatus runInWorkspace(IProgressMonitor monitor) throws CoreException {
				TransactionalEditingDomain editingDomain = TransactionalEditingDomain.Factory.INSTANCE
						.createEditingDomain();
				// A WeakHashMap as the URI-to-resource map lets the set find loaded resources by
				// URI without keeping them alive.
				ResourceSet rs = editingDomain.getResourceSet();
				((ResourceSetImpl) rs).setURIResourceMap(new WeakHashMap<URI, Resource>());
				rs.setURIConverter(new InternalResourceURIConverter(false));
				// These options skip batch validation and map synchronisation, and record unknown
				// features and dangling hrefs instead of failing, so a process whose references
				// are missing still loads.
				rs.getLoadOptions().put(EMFResourceOptions.LOAD_OPTION_NO_BATCH_VALIDATION, Boolean.TRUE);
				rs.getLoadOptions().put("com.zenriza.gmf.map.LOAD_OPTION_NO_MAP_REF_SYNC", Boolean.TRUE);
				rs.getLoadOptions().put("com.zenriza.gmf.map.LOAD_OPTION_NO_MAP_UPDATE", Boolean.TRUE);
				rs.getLoadOptions().put(XMLResource.OPTION_RECORD_UNKNOWN_FEATURE, Boolean.TRUE);
				rs.getLoadOptions().put(XMLResource.OPTION_PROCESS_DANGLING_HREF, XMLResource.OPTION_PROCESS_DANGLING_HREF_RECORD);

				try {
					Iterator it = ((IStructuredSelection) selection).iterator();
					while (it.hasNext()) {
						Object obj = it.next();
						// Only workspace files whose extension is exactly 'proc' are handled; any
						// other selected item is skipped.
						if (obj instanceof IFile && "proc".equals(((IFile) obj).getFileExtension())) {
							IFile file = (IFile) obj;
							URI domainModelURI = URI.createPlatformResourceURI(file.getFullPath().toString(), true);
							try {
								// Delete the diagram file
								TorrimexURIHelper h = new TorrimexURIHelper(domainModelURI, null);
								URI diagramResourceURI = h.getDiagramResourceUri();
								IFile diagramFile = Util.convertEMFURIToFile(diagramResourceURI);
								if(diagramFile != null){
									// Refreshing the parent folder one level deep makes exists()
									// reflect the disk, so a diagram file the workspace has not
									// yet seen is also found and deleted.
									diagramFile.getParent().refreshLocal(IResource.DEPTH_ONE, new NullProgressMonitor());
								}
								if (diagramFile != null && diagramFile.exists()) {
									// force=true deletes even when the file is out of sync;
									// keepHistory=true keeps a local history copy.
									diagramFile.delete(true, true, monitor);
								}

								// Delete the diagram reference from the process
								Resource processResource = rs.getResource(domainModelURI, true);
								ActionProcess proc = ((DocumentRoot) processResource.getContents().get(0)).getProcess();
								// Delivery is off only while the reference is cleared, so
								// listeners on the process get no change notification for it.
								proc.eSetDeliver(false);
								proc.setDiagram(null);
								proc.eSetDeliver(true);
								Map<String, Object> saveOptions = new HashMap<String, Object>();
								saveOptions.put(XMLResource.OPTION_ENCODING, "UTF-8");
								saveOptions.put("com.zenriza.gmf.map.SAVE_OPTION_NO_REF_SAVE", Boolean.TRUE);
								saveOptions.put("com.zenriza.gmf.proc.util.ProcResourceImpl.saveOption.noCrossRefModel", Boolean.TRUE);
								// Unloading and removing the resource in finally means the next
								// selected file starts from a fresh load, even when save throws.
								try{
									processResource.save(saveOptions);
								}finally{
									if(processResource != null){
										processResource.unload();
										rs.getResources().remove(processResource);
									}
								}
								ProcDiagramEditorUtil.openDiagram(processResource);

							} catch (Exception e) {
								// Errors are printed per file and the loop goes on with the next
								// one; the job still returns OK_STATUS.
								e.printStackTrace();
							}
						}
					}
				} finally {
					// The editing domain is disposed once, after all files, even if iteration
					// throws.
					editingDomain.dispose();
				}

				return Status.OK_STATUS;
			}
		};

		// The workspace root rule keeps other jobs on the workspace from running alongside these
		// deletes and saves.
		j.setRule(ResourcesPlugin.getWorkspace().getRoot());
		j.schedule();

	}
}
