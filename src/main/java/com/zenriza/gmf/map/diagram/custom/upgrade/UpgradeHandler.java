/*
 * Collects files carrying the outdated-model marker under the selected resources and upgrades them
 * in background workspace jobs, one for map files and one for md files. The map job hands all
 * their workspace URIs to the IModelUpgrader service registered for type map and sends its output
 * to a console. The md job loads each file into a fresh transactional editing domain and saves it
 * back, collecting per-file failures into a multi-status. Each job runs under a rule combining the
 * rules of the files it touches, so jobs with conflicting rules cannot run alongside it.
 */
package com.zenriza.gmf.map.diagram.custom.upgrade;

import com.zenriza.gmf.map.diagram.messages.Messages;
import com.zenriza.ui.custom.out.Util;
import com.drarara.xdi.designer.core.models.InternalResourceURIConverter;
import com.drarara.xdi.designer.core.services.IModelUpgrader;
import com.drarara.xdi.designer.core.utils.E4InjectorHelper;
import com.drarara.xdi.designer.core.utils.MemoryMonitor;
import com.drarara.xdi.designer.core.utils.URIUtils;

import java.io.IOException;
import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import lombok.SneakyThrows;

import org.eclipse.core.commands.AbstractHandler;
import org.eclipse.core.commands.ExecutionEvent;
import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IMarker;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IResourceRuleFactory;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.resources.WorkspaceJob;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.MultiStatus;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Status;
import org.eclipse.core.runtime.jobs.ISchedulingRule;
import org.eclipse.core.runtime.jobs.Job;
import org.eclipse.core.runtime.jobs.MultiRule;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.emf.transaction.TransactionalEditingDomain;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.ui.console.MessageConsole;
import org.eclipse.ui.handlers.HandlerUtil;

public class UpgradeHandler extends AbstractHandler {
	
    
	@Override
	public Object execute(ExecutionEvent event) throws ExecutionException {
        ISelection s = HandlerUtil.getCurrentSelection(event);
        // A list with a contains check keeps discovery order and drops repeats. Repeats arise when
        // the selection holds both a folder and a file below it, since both return that file's
        // marker.
        List<IFile> mappingFileToMigrate = new ArrayList<>();
        Set<IFile> mdFileToMigrate = new HashSet<>();
        // Assumes a structured selection; elements that are not IResource are skipped.
        for(Object o:((IStructuredSelection)s).toList()) {
       		if (o instanceof IResource) {
       		
       			IResource r = (IResource)o; 
       			if (r.getType() == IResource.PROJECT && !((IProject)r).isOpen()) {
    				continue;
    			}
       			
       			IMarker[] markers;
				try {
					markers = r.findMarkers("com.torrimex.resource.marker.outdatedmodel", false, IResource.DEPTH_INFINITE); //$NON-NLS-1$
					for (IMarker m :markers) {
						// Markers on folders or projects are ignored, and flagged files with
						// extensions other than map and md are not upgraded.
						if (m.exists() && m.getResource().getType() == IResource.FILE) {
							if ( "map".equals(m.getResource().getFileExtension())) { //$NON-NLS-1$
								if (!mappingFileToMigrate.contains(m.getResource())) {
									mappingFileToMigrate.add((IFile)m.getResource());
								}
							}
							else if ( "md".equals(m.getResource().getFileExtension())) { //$NON-NLS-1$
								mdFileToMigrate.add((IFile)m.getResource());								
							}
						}
					}
				} catch (CoreException e) {
					e.printStackTrace();
				}
       			
       			       		
       		}
        }
        if (!mappingFileToMigrate.isEmpty()) {
        	scheduleUpdateMapping(mappingFileToMigrate);
        }
 
        if (!mdFileToMigrate.isEmpty()) {
        	scheduleUpdateMd(mdFileToMigrate);
        }
       
		return null;
	}
	
	
	private void scheduleUpdateMd(Collection<IFile> mdFile) {
		
		Job job = new WorkspaceJob(Messages.UpgradeHandler_1) { 
			
			public IStatus runInWorkspace(IProgressMonitor monitor) throws CoreException {
				
				
				
				// A fresh domain per job keeps the loaded models separate from any other domain's
				// resource set; it is disposed after the loop, including after cancellation.
				TransactionalEditingDomain editingDomain = TransactionalEditingDomain.Factory.INSTANCE.createEditingDomain();	
				editingDomain.getResourceSet().setURIConverter( new InternalResourceURIConverter());
				// Records features the current metamodel does not know instead of failing on them,
				// so they stay with the resource and can be written back by the save.
				editingDomain.getResourceSet().getLoadOptions().put("RECORD_UNKNOWN_FEATURE", Boolean.TRUE); //$NON-NLS-1$
					
				monitor.beginTask(Messages.UpgradeHandler_4, mdFile.size());
				
				
				MultiStatus mStatus = new MultiStatus("com.zenriza.gmf.map.diagram",IStatus.ERROR, Messages.UpgradeHandler_3, null); //$NON-NLS-1$
				for (IFile f : mdFile) {
					try {
						
			        	
						monitor.subTask(f.getFullPath().toString());
						// Cancellation is checked per file before loading, so a file already being
						// saved is finished first.
						if (monitor.isCanceled()) {
							break;
						}
	
						try {
							Resource r = editingDomain.getResourceSet().getResource(Util.convertIFileToEMFURI(f), true);		
							
							// Saving with empty options rewrites the file in the current format. A
							// save failure adds an error to the returned status.
							try { r.save(new HashMap<>()); } catch (IOException e1) { mStatus.add(new Status(IStatus.ERROR, "com.zenriza.gmf.map.diagram", Messages.UpgradeHandler_11 + f, e1)); } //$NON-NLS-1$
							
							// Each model is unloaded and removed after its save, so the resource
							// set does not keep every migrated model.
							r.unload();
							editingDomain.getResourceSet().getResources().remove(r);
							
							
						} catch (Exception ex) {
							mStatus.add(new Status(IStatus.ERROR, "com.zenriza.gmf.map.diagram", Messages.UpgradeHandler_11 + f,ex)); //$NON-NLS-1$
						} 
						editingDomain.getCommandStack().flush();
		            	monitor.worked(1);
					}finally {
						// After each file, successful or not, a low-memory report makes every
						// still-loaded resource unload and leave the set. The list is then cleared
						// and a collection requested.
						if (MemoryMonitor.isMemoryLow(15)){
							if (editingDomain != null) {
								editingDomain.getCommandStack().flush();
							}
							final ResourceSet rs = editingDomain.getResourceSet();
							for (final Iterator<Resource> it = rs.getResources().iterator(); it.hasNext();) {
								final Resource r = it.next();
								if ((r != null) && r.isLoaded()) {
									r.unload();
									it.remove();
								}
							}
						
							editingDomain.getResourceSet().getResources().clear();
            				System.gc();
            			}
	
					}
				}
				
				editingDomain.dispose();
				// Cancellation takes precedence over per-file errors: a cancelled job returns
				// CANCEL_STATUS even if some files failed.
				if (monitor.isCanceled()) {
					return Status.CANCEL_STATUS;
				}
				// Any per-file load or save failure makes the job return the multi-status, with one child
				// for each failing file.
				if (mStatus.getChildren().length > 0) {
					return mStatus;
				}
				return Status.OK_STATUS;
			}

		};
		
		 IResourceRuleFactory ruleFactory = ResourcesPlugin.getWorkspace().getRuleFactory();

	        ISchedulingRule combinedRule = null;
	        // MultiRule.combine returns the other rule when one is null, so starting from null
	        // builds one rule covering every file the job saves.
	        for (IFile f : mdFile) {
	            combinedRule = MultiRule.combine(ruleFactory.createRule(f), combinedRule);	         
	           
                        
	            IPath p = new Path(""); //$NON-NLS-1$
    			for (int i=0;i<f.getProjectRelativePath().segmentCount()-1; i++) {
    				p.append("/" + f.getProjectRelativePath().segment(i)); //$NON-NLS-1$
    			}
    	        
	        }  
 
	        if (!mdFile.isEmpty()) {		
				job.setUser(true);
				job.setRule(combinedRule);
				job.schedule();
	        }
	}

	
	private void scheduleUpdateMapping(Collection<IFile> mappingFileToMigrate) {
		// The console is found on the calling thread before the job is created, and the job writes
		// the upgrade output into it.
		MessageConsole console =  Util.findConsole("Upgrade Models"); //$NON-NLS-1$
		Job job = new WorkspaceJob(Messages.UpgradeHandler_1) { 
			
			@SneakyThrows
			public IStatus runInWorkspace(IProgressMonitor monitor) throws CoreException {
				// Looked up outside the try, but a null result fails at the call below and is
				// caught there as an error status.
				IModelUpgrader upgrader  = (IModelUpgrader) E4InjectorHelper.getService(IModelUpgrader.class, "(type=map)"); //$NON-NLS-1$
			
				// The writer and its console stream are closed once the upgrade returns or throws.
				try(PrintWriter pw =new PrintWriter(console.newMessageStream());){
					upgrader.upgradeModels( mappingFileToMigrate.stream()
							.map(f->URIUtils.convertIPathToEMFURI2(f.getFullPath()))
							.toList(),
							null, pw, true);
					
				}catch(Exception ex) {
					// Any failure from the upgrader ends the whole batch with one error status,
					// with no per-file breakdown.
					return new Status(IStatus.ERROR, "com.zenriza.gmf.map.diagram", Messages.UpgradeHandler_3, ex); //$NON-NLS-1$
				}	
				
				return Status.OK_STATUS;
			}

		};
		
		 IResourceRuleFactory ruleFactory = ResourcesPlugin.getWorkspace().getRuleFactory();

	        ISchedulingRule combinedRule = null;
	        for (IFile f : mappingFileToMigrate) {
	            combinedRule = MultiRule.combine(ruleFactory.createRule(f), combinedRule);	         
	           
                        
	            // Collects the folder segments of the file's project-relative path: for
	            // src/m/a.map, segmentCount is 3, the loop runs for i 0 and 1, and p holds src
	            // then m.
	            IPath p = new Path(""); //$NON-NLS-1$
    			for (int i=0;i<f.getProjectRelativePath().segmentCount()-1; i++) {
    				p = p.append("/" + f.getProjectRelativePath().segment(i)); //$NON-NLS-1$
    			}
	            
    			// The rule also covers each mapping file's companion files, e.g.
    			// src/m/indy.diagram/a.map_diagram and indy.build/src/m/a.map_ref for src/m/a.map,
    			// so jobs with conflicting rules on them wait while this one runs.
    			IResource r = f.getProject().getFile(p.append("/indy.diagram/" + f.getName() + "_diagram")); //$NON-NLS-1$ ; //$NON-NLS-2$
    			combinedRule = MultiRule.combine(ruleFactory.createRule(r), combinedRule);
    			r = f.getProject().getFile(new Path("/indy.build/").append(p).append(f.getName() + "_ref")); //$NON-NLS-1$ ; //$NON-NLS-2$
    			combinedRule = MultiRule.combine(ruleFactory.createRule(r), combinedRule);
    	        
	        }  
    		
			
	        
	        if (!mappingFileToMigrate.isEmpty()) {		
				job.setUser(true);
				job.setRule(combinedRule);
				job.schedule();
	        }
	}
	
			
}
