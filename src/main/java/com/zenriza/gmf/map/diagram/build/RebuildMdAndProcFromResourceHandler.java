/*
 * Rebuilds the .map files the user selected in a resource view. execute reads the active part's
 * selection, and selectionChanged collects the EMF URIs of every .map file in it, recursing into
 * folders and projects. The whole set then goes to the mapping build manager in a single
 * triggerBuild call.
 */
package com.zenriza.gmf.map.diagram.build;

import com.drarara.xdi.designer.core.services.IMappingBuilderDelegate;
import com.drarara.xdi.designer.core.utils.URIUtils;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.eclipse.core.commands.AbstractHandler;
import org.eclipse.core.commands.ExecutionEvent;
import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.emf.common.util.URI;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.ui.ISelectionService;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.PlatformUI;

public class RebuildMdAndProcFromResourceHandler extends
		AbstractHandler {
	
	private Set<URI> fileToBuild;

	private void selectionChanged(ISelection selection) {
		// A fresh set on each run drops the previous command's selection; since it is a set, a
		// file selected both directly and through its folder is requested only once.
		fileToBuild = new HashSet<URI>();
		if (selection instanceof IStructuredSelection) {
			for (Object obj : ((IStructuredSelection) selection).toArray()) {
				if (obj instanceof IResource) {
					try {
						addFiles((IResource) obj);
					} catch (CoreException e) {
						// A container whose members cannot be listed is skipped; files collected
						// before the failure stay in the set.
						e.printStackTrace();
					}
				}
			}
		}
	}

	
	private void addFiles(IResource resource) throws CoreException {
		if (resource instanceof IFile) {
			if(resource.getFileExtension()!=null && resource.getFileExtension().equals("map")) {
			fileToBuild.add(URIUtils.convertIPathToEMFURI2(resource
					.getFullPath()));
			}
		} else if (resource instanceof IContainer) {
			for (IResource child : ((IContainer) resource).members()) {
				addFiles(child);
			}
		}
	}

	@Override
	public void dispose() {
	}

	public void init(IWorkbenchWindow window) {
	}

	@Override
	public Object execute(ExecutionEvent event) throws ExecutionException {
		
		ISelectionService ss = (ISelectionService) PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage().getActivePart().getSite().getService(ISelectionService.class);
		selectionChanged(ss.getSelection());
		
		try{
			List<URI> l = new ArrayList<URI>(fileToBuild);
			IMappingBuilderDelegate.IMappingBuildManager prebuilder = (IMappingBuilderDelegate.IMappingBuildManager) PlatformUI.getWorkbench().getService(IMappingBuilderDelegate.IMappingBuildManager.class);
			// With no build manager service the selection is still collected but nothing is built.
			if(prebuilder!=null){
				try {
					prebuilder.triggerBuild(l);
				} catch (Exception e) {
					throw new ExecutionException("Rebuild of the selected map files failed", e);
				}
			}

		}
		catch (ExecutionException e) {
			// A build failure is rethrown unchanged so the command framework reports it; any other
			// exception is only printed.
			throw e;
		}
		catch (Exception e) {
			e.printStackTrace();
		}

		
		return null;
	}
}
