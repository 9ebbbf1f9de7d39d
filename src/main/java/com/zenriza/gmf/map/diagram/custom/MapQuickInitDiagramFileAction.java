/*
 * Rebuilds the diagrams of the selected map files. A workspace job takes each selected file with
 * the map extension and deletes the diagram file whose URI is derived from the map's URI. It then
 * loads the map without notification, sets its diagram reference to null, saves it and unloads it.
 * Last, it queues the opening of the diagram on the UI thread. All files share one editing domain
 * and resource set, and both are disposed when the loop ends. A failure on one file is logged and
 * the loop moves on, so the job still reports OK.
 */
package com.zenriza.gmf.map.diagram.custom;

import com.zenriza.map.DocumentRoot;
import com.zenriza.map.Map;
import com.zenriza.map.diagram.part.MapDiagramEditorUtil;
import com.zenriza.ui.custom.out.Util;
import com.zenriza.ui.custom.out.emf.TorrimexURIHelper;
import com.drarara.xdi.designer.core.models.EMFResourceOptions;
import com.drarara.xdi.designer.core.models.InternalResourceURIConverter;

import java.util.HashMap;
import java.util.Iterator;
import java.util.WeakHashMap;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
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
import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.IObjectActionDelegate;
import org.eclipse.ui.IWorkbenchPart;
import org.eclipse.ui.PartInitException;

public class MapQuickInitDiagramFileAction implements IObjectActionDelegate {

	private final Logger logger = LogManager.getLogger(MapQuickInitDiagramFileAction.class);

	/**
	 * Kept by selectionChanged and read by the job when it runs, so it holds the last non-empty
	 * structured selection.
	 */
	ISelection selection;

	@Override
	public void setActivePart(IAction action, IWorkbenchPart targetPart) {
		// Nothing to do
	}

	@Override
	public void selectionChanged(IAction action, ISelection selection) {
		// The action is disabled first, so an empty or unstructured selection leaves it disabled
		// and the stored selection unchanged.
		action.setEnabled(false);
		if (!(selection instanceof IStructuredSelection) || selection.isEmpty()) {
			return;
		}
		this.selection = selection;
		action.setEnabled(true);

	}

	@Override
	public void run(IAction action) {

		// The job is locked on the workspace root at the end of run, so it does not run alongside
		// other workspace changes.
		WorkspaceJob job = new WorkspaceJob(Messages.MapQuickInitDiagramFileAction_0) {

			@Override
			public IStatus runInWorkspace(IProgressMonitor monitor) throws CoreException {
				TransactionalEditingDomain editingDomain = TransactionalEditingDomain.Factory.INSTANCE.createEditingDomain();

				try {
					// The URI-to-resource map is weak, so a resource that has been unloaded and
					// removed can be freed.
					ResourceSet rs = editingDomain.getResourceSet();
					((ResourceSetImpl) rs).setURIResourceMap(new WeakHashMap<>());
					rs.setURIConverter(new InternalResourceURIConverter(false));

					// These load options skip batch validation and the map's own reference sync
					// and update steps. Unknown features and dangling hrefs are kept rather than
					// failing the load.
					rs.getLoadOptions().put(EMFResourceOptions.LOAD_OPTION_NO_BATCH_VALIDATION, Boolean.TRUE);
					rs.getLoadOptions().put("com.zenriza.gmf.map.LOAD_OPTION_NO_MAP_REF_SYNC", Boolean.TRUE);
					rs.getLoadOptions().put("com.zenriza.gmf.map.LOAD_OPTION_NO_MAP_UPDATE", Boolean.TRUE);
					rs.getLoadOptions().put(XMLResource.OPTION_RECORD_UNKNOWN_FEATURE, Boolean.TRUE);
					rs.getLoadOptions().put(XMLResource.OPTION_PROCESS_DANGLING_HREF, XMLResource.OPTION_PROCESS_DANGLING_HREF_RECORD);

					Iterator it = ((IStructuredSelection) selection).iterator();
					while (it.hasNext()) {
						// Each selected element is cast to IFile. Files with other extensions are
						// passed over.
						IFile file = (IFile) it.next();
						if ("map".equals(file.getFileExtension())) {
							URI domainModelURI = Util.convertIPathToEMFURI2(file.getFullPath());
							try {

								// Delete the old diagram file
								TorrimexURIHelper uriHelper = new TorrimexURIHelper(domainModelURI, null);
								// The diagram URI comes from the map URI, and the old diagram file
								// is deleted with force set to true.
								URI diagramResourceURI = uriHelper.getDiagramResourceUri();
								IFile diagramFile = Util.convertEMFURIToFile(diagramResourceURI);

								if (diagramFile != null) {
									// The parent folder is refreshed first, so exists() reflects a
									// diagram file written outside the workspace.
									diagramFile.getParent().refreshLocal(IResource.DEPTH_ONE, new NullProgressMonitor());
									if (diagramFile.exists()) {
										diagramFile.delete(true, true, new NullProgressMonitor());
									}
								}

								Resource mapResource = rs.getResource(domainModelURI, true);
								// The file is expected to hold a document root as its first
								// content object, with the map inside it.
								Map map = ((DocumentRoot) mapResource.getContents().get(0)).getMap();

								// Delete 'map.diagram'
								map.eSetDeliver(false);

								// Delivery is switched off for this change, so adapters on the map
								// get no notification that the diagram was cleared.
								map.setDiagram(null);

								map.eSetDeliver(true);

								java.util.Map<String, Object> saveOptions = new HashMap<>();
								saveOptions.put(XMLResource.OPTION_ENCODING, "UTF-8");
								saveOptions.put("com.zenriza.gmf.map.SAVE_OPTION_NO_REF_SAVE", Boolean.TRUE);
								saveOptions.put("com.zenriza.gmf.proc.util.ProcResourceImpl.saveOption.noCrossRefModel",
										Boolean.TRUE);

								try {
									mapResource.save(saveOptions);
								} finally {
									// The map resource is unloaded and removed even if the save
									// throws, so the next file starts from a set without it.
									if (mapResource != null) {
										mapResource.unload();
										rs.getResources().remove(mapResource);
									}
								}

								// the workbench has an active window on the UI thread only
								Display.getDefault().asyncExec(() -> {
									// This runs after the job's loop has moved on, possibly after
									// the editing domain has been disposed; the diagram is opened
									// from the map URI alone.
									try {
										MapDiagramEditorUtil.openDiagram(domainModelURI);
									} catch (PartInitException e) {
										logger.warn("Error while opening diagram", e);
									}
								});

							} catch (Exception e) {
								logger.warn("Error while opening diagram", e);
							}
						}
					}
				} finally {
					// The domain is disposed even when the loop throws. Per-file exceptions are
					// caught inside the loop and do not reach this point.
					editingDomain.dispose();
				}
				return Status.OK_STATUS;
			}
		};
		job.setRule(ResourcesPlugin.getWorkspace().getRoot());
		job.schedule();
	}

}
