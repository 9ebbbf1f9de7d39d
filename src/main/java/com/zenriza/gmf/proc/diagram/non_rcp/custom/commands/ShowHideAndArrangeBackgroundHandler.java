/*
 * Hides compartments 1 and 2 and runs arrange-all on every diagram of the .proc files found under
 * the selected resources, without opening editors. execute gathers the files with ResourceVisitor,
 * then schedules a user Job. For each file, the job loads it into its own editing domain, builds
 * temporary edit parts on the display thread, executes the commands, saves the semantic resource
 * and unloads both resources. Per-file failures are collected in a MultiStatus, and a job listener
 * logs and shows the final status.
 */
package com.zenriza.gmf.proc.diagram.non_rcp.custom.commands;

import com.zenriza.gmf.proc.diagram.non_rcp.edit.parts.ActionProcessEditPart;
import com.zenriza.ui.custom.out.EditorInputManager;
import com.zenriza.ui.custom.out.Util;
import com.zenriza.ui.custom.out.gmf.IDiagramResourceInitializer;
import com.zenriza.ui.custom.out.gmf.TorrimexGMFEditingDomainFactory;
import com.zenriza.ui.custom.out.services.IDiagramProviderService;
import com.drarara.xdi.designer.core.utils.E4InjectorHelper;
import com.drarara.xdi.designer.core.utils.MemoryMonitor;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.atomic.AtomicReference;

import org.eclipse.core.commands.AbstractHandler;
import org.eclipse.core.commands.ExecutionEvent;
import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IResourceVisitor;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.MultiStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.core.runtime.SubMonitor;
import org.eclipse.core.runtime.jobs.IJobChangeEvent;
import org.eclipse.core.runtime.jobs.Job;
import org.eclipse.core.runtime.jobs.JobChangeAdapter;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.emf.ecore.xmi.XMLResource;
import org.eclipse.emf.transaction.TransactionalEditingDomain;
import org.eclipse.gef.commands.CompoundCommand;
import org.eclipse.gmf.runtime.diagram.core.preferences.PreferencesHint;
import org.eclipse.gmf.runtime.diagram.ui.actions.ActionIds;
import org.eclipse.gmf.runtime.diagram.ui.commands.ICommandProxy;
import org.eclipse.gmf.runtime.diagram.ui.editparts.DiagramEditPart;
import org.eclipse.gmf.runtime.diagram.ui.render.util.CopyToImageUtil;
import org.eclipse.gmf.runtime.diagram.ui.requests.ArrangeRequest;
import org.eclipse.gmf.runtime.notation.Diagram;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.handlers.HandlerUtil;
import org.eclipse.ui.statushandlers.StatusManager;

/**
 * A handler to collapse all compartment and to rearrange the diagram in the background 
 *
 */
public class ShowHideAndArrangeBackgroundHandler extends AbstractHandler {
	
	
	/**
	 * Collects .proc files into a set, so a file reached through overlapping selections, such as a
	 * project and one of its folders, is kept once. Returning false prunes closed projects and
	 * folders named indy.build or indy.diagram, together with everything below them.
	 */
	class ResourceVisitor implements IResourceVisitor {
        Set<IFile> procFiles= new HashSet<IFile>();
        public boolean visit(IResource resource) throws CoreException {
            if (resource.getType()==IResource.PROJECT && !resource.getProject().isOpen()) return false;
            if (resource.getType()==IResource.FOLDER && ("indy.build".equals(resource.getName()) || "indy.diagram".equals(resource.getName()))) return false;
            if (resource.getType()==IResource.FILE && "proc".equals(resource.getFileExtension())) procFiles.add((IFile)resource);
            return true;
        }
    }
	
	/**
	 * A CoreException on one selected resource is printed, and the rest of the selection is still
	 * visited.
	 */
	private void visit(ResourceVisitor v,IResource r) {
		try {
			r.accept(v);
		} catch (CoreException e) {
			e.printStackTrace();
		}
	}
	
	@Override
	public Object execute(ExecutionEvent event) throws ExecutionException {
		final IStructuredSelection s = HandlerUtil.getCurrentStructuredSelection(event);
		ResourceVisitor v = new ResourceVisitor();
		// Non-resource selection entries are ignored. If nothing is found, the job has no files
		// and ends with the OK status.
		s.toList().stream().filter(o->o instanceof IResource).forEach(r->visit(v, (IResource)r));
		final Shell shell = HandlerUtil.getActiveShell(event);
		Job j = new Job(Messages.ShowHideAndArrangeBackgroundHandler_3) {

			// One editing domain per job, disposed in run's outer finally block.
			private TransactionalEditingDomain domain = TorrimexGMFEditingDomainFactory.instanceGMF.createEditingDomain();
			
			// Acts only when MemoryMonitor reports low memory: it flushes the undo history, then
			// unloads and removes every loaded resource so they can be collected. Unload failures
			// are ignored.
			private boolean freeMemory() {
				if (MemoryMonitor.isMemoryLow(50)) {
					domain.getCommandStack().flush();
					for (Resource r:domain.getResourceSet().getResources()) {
						try {
							r.unload();
						} catch (Exception ex) {
							
						}
					}
					domain.getResourceSet().getResources().clear();
					return true;
				}
				return false;
			}

			private DiagramEditPart createEditPart(Diagram diagram) {
				// The job runs off the UI thread, so edit parts are built through syncExec on the
				// display thread and the result is passed back in the AtomicReference.
				final AtomicReference<DiagramEditPart> rr = new AtomicReference<DiagramEditPart>();
				shell.getDisplay().syncExec(new Runnable() {
					
					@Override
					public void run() {
						CopyToImageUtil copyToImageUtil =  new CopyToImageUtil();
						rr.set(copyToImageUtil.createDiagramEditPart(diagram, shell, PreferencesHint.USE_DEFAULTS));
					}
				});
				return rr.get();
			}

			private void disposeEditPart(DiagramEditPart editPart) {
				shell.getDisplay().syncExec(new Runnable() {
					
					@Override
					public void run() {
						// Disposing the viewer's control releases the temporary widgets created
						// for the edit part, again on the display thread.
						editPart.getViewer().getControl().dispose();
					}
				});
			}
			
			
			@Override
			public IStatus run(IProgressMonitor monitor) {
				
				try {
				
				ResourceSet resourceSet = domain.getResourceSet();
				resourceSet.getLoadOptions().put(XMLResource.OPTION_RECORD_UNKNOWN_FEATURE, Boolean.TRUE);
				resourceSet.getLoadOptions().put("STB_OPTION_DISABLE_ALL_MAP_ADAPTER",Boolean.TRUE);
				
				// One work unit per file; each iteration splits one unit off this monitor.
				SubMonitor subRoot = SubMonitor.convert(monitor, v.procFiles.size());
				MultiStatus errorStatus = new MultiStatus("com.zenriza.gmf.process.diagram.non_rcp", IStatus.ERROR, Messages.ShowHideAndArrangeBackgroundHandler_4, null);
				
				for (IFile f:v.procFiles
						) {
					
					//Free Memory for the commandstack & resource
					freeMemory();
					
					// Checked after freeing memory, so cancellation returns CANCEL_STATUS before
					// the next file is loaded. Files already processed stay saved.
					if (monitor.isCanceled()) {
				         return Status.CANCEL_STATUS;
					}  
					
					// split also throws OperationCanceledException when the monitor has been
					// canceled.
					SubMonitor m = subRoot.split(1);
					m.setTaskName(f.getFullPath().toOSString());
					URI semanticURI=Util.convertIFileToEMFURI(f);
					
					// The diagram URI is derived from the semantic URI for the proc kind.
					URI diagramURI=EditorInputManager.getDiagramURI(semanticURI,"proc"); 

					// Create the diagram resource through its initializer
					IDiagramProviderService service=E4InjectorHelper.getService(IDiagramProviderService.class);
					// A missing service ends the whole job with an error status, not just this
					// file.
					if (service==null) return new Status(Status.ERROR, "com.zenriza.gmf.process.diagram.non_rcp", Messages.ShowHideAndArrangeBackgroundHandler_6);
					IDiagramResourceInitializer initializer=service.getInitializer(semanticURI);
					// Thrown outside the per-file try, so it ends the job instead of being added
					// to errorStatus; the outer finally still disposes the domain.
					if (initializer==null) throw new RuntimeException("No IDiagramResourceInitializer for the resource "+semanticURI);
					Resource semanticResource=resourceSet.getResource(semanticURI, true);
					Resource diagramResource=null;
					try {
						diagramResource=initializer.createResourceDiagram(semanticResource,diagramURI);
						// Iterates a copy of the contents list, so the loop is unaffected if
						// executing commands changes the resource contents.
						for (EObject o:new ArrayList<EObject>(diagramResource.getContents())) {
							if (o instanceof Diagram) {
								Diagram diagram=(Diagram)o;
								CompoundCommand cc=new CompoundCommand();
								DiagramEditPart diagramEditPart=createEditPart(diagram);
								// Casting through Object compiles whatever the types are. If the
								// created edit part is not an ActionProcessEditPart, the
								// ClassCastException is caught below and this file is reported as
								// failed.
								cc.add(new ICommandProxy(ShowHideCompartmentHelper.INSTANCE.createShowCompartmentCommand((ActionProcessEditPart)(Object)diagramEditPart, 1, false)));
								cc.add(new ICommandProxy(ShowHideCompartmentHelper.INSTANCE.createShowCompartmentCommand((ActionProcessEditPart)(Object)diagramEditPart, 2, false)));
								// Both hides run as one compound command on the temporary edit
								// part's command stack.
								diagramEditPart.getDiagramEditDomain().getDiagramCommandStack().execute(cc);
								disposeEditPart(diagramEditPart);
								
								// recreate the edit part before arranging the diagram
								diagramEditPart=createEditPart(diagram);		
								ArrangeRequest req = new ArrangeRequest(ActionIds.ACTION_ARRANGE_ALL);
								diagramEditPart.getDiagramEditDomain().getDiagramCommandStack().execute(diagramEditPart.getCommand(req));
								// Each edit part is disposed right after use, so at most one
								// temporary viewer exists at a time.
								disposeEditPart(diagramEditPart);
							}
						}
						// Saves the semantic resource with default options.
						semanticResource.save(new HashMap<>());
					} catch (Exception ex) {
						// The file is appended to the message, so each failure names its file.
						errorStatus.add(new Status(Status.ERROR, "com.zenriza.gmf.process.diagram.non_rcp", Messages.ShowHideAndArrangeBackgroundHandler_5+f,ex));
					} finally {
						// Unloaded on success and on failure, so the next file starts without this
						// file's models in memory.
						if (diagramResource!=null) diagramResource.unload();
						if (semanticResource!=null) semanticResource.unload();
					}
				}
				// Any per-file failure makes the job result the MultiStatus holding all failures;
				// otherwise the result is OK.
				if (errorStatus.getChildren().length>0) return errorStatus;
				return new Status(Status.OK, "com.zenriza.gmf.process.diagram.non_rcp", Messages.ShowHideAndArrangeBackgroundHandler_7);
				} finally {
					// Runs on every exit from run, including cancellation, early error returns and
					// thrown exceptions.
					domain.dispose();				}
			}
			
		};
		// A user job shows progress; the result is reported when the job is done.
		j.setUser(true);
		j.addJobChangeListener(new JobChangeAdapter() {
			@Override
			public void done(IJobChangeEvent jobEvent) {
				// LOG|SHOW both logs the job's result and displays it to the user.
				StatusManager.getManager().handle(jobEvent.getResult(), StatusManager.LOG|StatusManager.SHOW);
			}
		});
		// Starts after a 100 ms delay; execute returns at once while the job runs in the
		// background.
		j.schedule(100);
		return null;
	}
	
	
	
}
