/*
 * Builds the mapping behind a selected map diagram on demand: execute takes the first MapEditPart
 * in the active part's selection, resolves the EMF resource of its semantic element and asks the
 * workbench's mapping build manager to force a build of that resource.
 */
package com.zenriza.gmf.map.diagram.build;

import com.zenriza.map.diagram.edit.parts.MapEditPart;
import com.drarara.xdi.designer.core.services.IMappingBuilderDelegate;

import org.eclipse.core.commands.AbstractHandler;
import org.eclipse.core.commands.ExecutionEvent;
import org.eclipse.core.commands.ExecutionException;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.ui.ISelectionService;
import org.eclipse.ui.PlatformUI;

public class BuildMappingHandler extends AbstractHandler {

	/* (non-Javadoc)
	 * @see org.eclipse.core.commands.AbstractHandler#execute(org.eclipse.core.commands.ExecutionEvent)
	 */
	@Override
	public Object execute(ExecutionEvent event) throws ExecutionException {
		ISelectionService ss = (ISelectionService) PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage().getActivePart().getSite().getService(ISelectionService.class);
		ISelection s = ss.getSelection();
		MapEditPart mep = null;
		// Only the first map edit part counts; a non-structured selection, or one with no map edit
		// part, leaves mep null and the command does nothing.
		if(s instanceof IStructuredSelection){
			for(Object o : ((IStructuredSelection)s).toList()){
				if(o instanceof MapEditPart){
					mep = (MapEditPart)o;
					break;
				}
			}
		}
		if(mep!=null){
			Resource r = mep.resolveSemanticElement().eResource();
			if(r!=null){
				IMappingBuilderDelegate.IMappingBuildManager prebuilder = (IMappingBuilderDelegate.IMappingBuildManager) PlatformUI.getWorkbench().getService(IMappingBuilderDelegate.IMappingBuildManager.class);
				// When no build manager service is registered, the command ends silently without
				// building.
				if(prebuilder!=null){
					try {
						prebuilder.forceBuild(r);
					} catch (Exception e) {
						e.printStackTrace();
						// Wrapping the failure lets the command framework report it rather than
						// return as if the build succeeded.
						throw new ExecutionException("Build of the mapping failed", e);
					}
				}
			
			}
		}
		return null;
	}

}
