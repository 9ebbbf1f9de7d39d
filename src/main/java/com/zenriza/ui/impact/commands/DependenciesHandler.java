/*
 * Collects model files under the resources selected in the Project Explorer, asks the cache
 * services which models those files require, and shows the required model URIs plus candidate URIs
 * for each required id in the dependency view. execute gets the selection, and doSearch walks it
 * with Visitor and resolves requirements through getDependancies2. doSearch then widens the set
 * with tpc files, from the mapping projects and the global project, that share a model with the
 * result, and builds the rows for each required id. The result is a two-element array whose order
 * setInput relies on.
 */
package com.zenriza.ui.impact.commands;

import com.zenriza.ui.custom.out.Util;
import com.zenriza.ui.impact.views.DependencyView;
import com.drarara.xdi.designer.core.services.ICacheService;
import com.drarara.xdi.designer.core.utils.E4InjectorHelper;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.eclipse.core.commands.AbstractHandler;
import org.eclipse.core.commands.ExecutionEvent;
import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IResourceVisitor;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.emf.common.util.URI;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.ui.IViewReference;
import org.eclipse.ui.IWorkbenchPart;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.handlers.HandlerUtil;

/**
 * Computes the models required by the selected resources and the missing
 * ones, and shows them in the dependency view.
 */
public class DependenciesHandler extends AbstractHandler {

    /**
     * Accumulates the map, proc, tech, md, tpc and tech_ext files found below each accepted
     * resource. One instance is shared across all selected elements, so a file reached twice
     * through overlapping selections appears twice in the list. Extension matching is
     * case-sensitive.
     */
    private class Visitor implements IResourceVisitor{
        List<IFile> visitedFiles= new ArrayList<IFile>();
        
        @Override
        public boolean visit(IResource resource) throws CoreException {
            
            // Closed projects are pruned entirely; returning false stops descent below this
            // resource.
            if(!resource.getProject().isOpen()){
            	return false;
            }
            // indy.build and indy.diagram folders are skipped along with everything inside them.
            if(resource.getType()==IResource.FOLDER){
                if("indy.build".equals(resource.getName()) || "indy.diagram".equals(resource.getName())){
                    return false;
                }
            }
            // Matching files are collected; a file with no extension falls to the else branch and
            // ends up returning false.
            if(resource.getType()==IResource.FILE && resource.getFileExtension()!=null){
                if(resource.getFileExtension().equals("map") || resource.getFileExtension().equals("proc") || resource.getFileExtension().equals("tech") || resource.getFileExtension().equals("md") || resource.getFileExtension().equals("tpc") || resource.getFileExtension().equals("tech_ext")){ //$NON-NLS-1$
                    visitedFiles.add((IFile) resource);
                    return true;
                }
            }else{
                // Projects and folders are descended into; files with other extensions reach the
                // final return false.
                if(resource.getType()==IResource.PROJECT || resource.getType()==IResource.FOLDER  ){
                    return true;
                }
            }
            return false;
        }
    }

    /**
     * Maps each file to its EMF URI and then to a cache source id, skipping files for which the
     * cache returns a null id; the HashSet drops repeated ids. The analyzer returns required ids
     * mapped to URIs, and callers remove null values from it.
     */
    private Map<String, URI> getDependancies2(Collection<IFile> visitedFile) {
        ICacheService.IDependenciesGraphAnalyzer analyzer= E4InjectorHelper.getService(ICacheService.IDependenciesGraphAnalyzer.class);
        ICacheService cacheService= E4InjectorHelper.getService(ICacheService.class);
        
        Collection<String> ids= new HashSet<String>();
        for(IFile f: visitedFile){
        	URI uri= Util.convertIFileToEMFURI(f);
        	String id= cacheService.getSourceId(uri);
        	if(id!=null){
        		ids.add(id);
        	}
        }
        return analyzer.getRequiredModelsURI(ids);
    }
    

    /**
     * Expects an IStructuredSelection whose elements are IResources. Each element is walked with
     * the same Visitor; a CoreException on one element is printed and the remaining elements are
     * still processed.
     */
    private Object[] doSearch(ISelection iSelection) {
        
        Visitor visitor= new Visitor();
        for (Object element : ((IStructuredSelection) iSelection).toList()) {
            try {
                ((IResource)element).accept(visitor);
            } catch (CoreException e) {
                e.printStackTrace();
            }
        }
        
            // selectedFiles holds the URI of every required model; null values in the requirement
            // map are dropped.
            Set<URI> selectedFiles= new HashSet<URI>();
            Map<String, URI> requirements= getDependancies2(visitor.visitedFiles);
            selectedFiles.addAll(requirements.values());
            selectedFiles.remove(null);
            

            // Only map URIs that resolve to a file in an existing, open project contribute their
            // project.
            Set<IProject> mapProjects= new HashSet<IProject>();
            for(URI u : new HashSet<URI>(selectedFiles)){
                if("map".equals(u.fileExtension())){
                    IFile f= Util.convertEMFURIToFile(u);
                    if(f!=null && f.getProject().exists() && f.getProject().isOpen()){
                        mapProjects.add(f.getProject());
                    }
                }
            }
            
            
            // When no map model is required, tpc files are not considered at all.
            if(!mapProjects.isEmpty()){
                //Find all tpc files of the projects of the mappings and of the global project.
	        	final Set<IFile> tpcFiles= new  HashSet<IFile>();
                // getProject returns a handle even when no global project exists; the isOpen check
                // below skips it in that case.
                mapProjects.add(ResourcesPlugin.getWorkspace().getRoot().getProject("global")); //$NON-NLS-1$
                    for(IProject p : mapProjects){
                    	if(p.isOpen()){
	                        try {
	                            // Unlike Visitor, this walk returns true for every resource except
	                            // the two skipped folders and keeps only tpc files. A failure on
	                            // one project is printed and the other projects are still walked.
	                            p.accept(new IResourceVisitor() {
	        
	                                @Override
	                                public boolean visit(IResource resource) throws CoreException {
	                                    if(resource.getType()==IResource.FOLDER){
	                                        if("indy.build".equals(resource.getName()) || "indy.diagram".equals(resource.getName())){
	                                            return false;
	                                        }
	                                    }else if(resource.getType()==IResource.FILE &&  "tpc".equals(resource.getFileExtension())){
	                                    	tpcFiles.add((IFile) resource);
	                                    }
	                                    return true;
	                                }
	                            });
	                        } catch (Exception  e) {
	                            e.printStackTrace();
	                        }
                    	}
                    }
                    // A tpc file joins the result only if it requires at least one model already
                    // in selectedFiles, and its own requirements are then added too. Example: with
                    // selectedFiles = {A.map}, a tpc requiring {A.map, B.md} shares A.map, so the
                    // tpc, A.map and B.md end up in selectedFiles. Each tpc is tested against the
                    // set as it grows, so the outcome can depend on the HashSet's iteration order.
                    for(IFile tpc : tpcFiles){
                        Map<String, URI> tpcRequirement= getDependancies2(Collections.singleton(tpc));
                        if(!Collections.disjoint(tpcRequirement.values(), selectedFiles)){
                            selectedFiles.add(Util.convertIFileToEMFURI(tpc));
                            selectedFiles.addAll(tpcRequirement.values());
                            selectedFiles.remove(null);
                            // Merging into requirements makes the tpc's required ids part of the
                            // candidate lookup below.
                            requirements.putAll(tpcRequirement);
                        }
                    }
                }


        
            ICacheService.IDependenciesGraphAnalyzer analyzer= E4InjectorHelper.getService(ICacheService.IDependenciesGraphAnalyzer.class);

            // Asks the analyzer which URIs could supply each required id; the keys of this map
            // drive the rows built below.
            Map<String, Collection<URI>> missing= analyzer.getPotentialModelURIForMissing(requirements.keySet());
            List<Object[]> input= new ArrayList<Object[]>();
            for(String k : missing.keySet()){
                Collection<URI> c= missing.get(k);

                
                Object[] row;
                // An id with no candidates still gets one row with an empty string; otherwise it
                // gets one row per candidate URI. For example, id k with URIs u1 and u2 yields
                // rows [k, u1] and [k, u2].
                if(c==null || c.isEmpty()){
                    row= new Object[2];
                	row[0]= k;
                	row[1]= ""; //$NON-NLS-1$
                    input.add(row);
                }else{
                    for(URI u : c){
                        row= new Object[2];
                    	row[0]= k;
                    	row[1]= u;
                        input.add(row);
                    }
                }
                
            }
            
            
            // Index 0 is the Set of URIs and index 1 the List of two-element rows; execute passes
            // them to setInput in this order.
            return new Object[]{selectedFiles, input};
    }


    /**
     * 
     * {@inheritDoc}
     * @see org.eclipse.core.commands.AbstractHandler#execute(org.eclipse.core.commands.ExecutionEvent)
     */
    @Override
    public Object execute(ExecutionEvent event) throws ExecutionException {
        // A null or non-structured selection does nothing, and the view is not opened.
        ISelection s= getSelection(event);
        if(s instanceof IStructuredSelection){
            Object[] res= doSearch(s);
            try {
                // showView opens or activates the dependency view before its input is set; a
                // PartInitException is printed and the command still returns null.
                DependencyView v= (DependencyView) PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage().showView("com.zenriza.ui.impact.views.DependencyView");
                v.setInput(res[0], res[1]);
            } catch (PartInitException e) {
               e.printStackTrace();
            }
        }
        
        return null;
    }



    /**
     * Uses the current selection when the Project Explorer is the active part. Otherwise it reads
     * the Project Explorer's selection provider without creating the part (getPart(false)), and
     * returns null when that view has no part instance.
     */
    private ISelection getSelection(ExecutionEvent event) {
        if(!"org.eclipse.ui.navigator.ProjectExplorer".equals(HandlerUtil.getActivePartId(event))){ //$NON-NLS-1$
            IViewReference ref= PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage().findViewReference("org.eclipse.ui.navigator.ProjectExplorer"); //$NON-NLS-1$
            IWorkbenchPart p= ref!=null ? ref.getPart(false) : null;
            if(p!=null){
                return p.getSite().getSelectionProvider().getSelection();
            }
            else {
            	return null;
            }
        }else{

            return HandlerUtil.getCurrentSelection(event);
        }
    }

}
