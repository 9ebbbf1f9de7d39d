/*
 * Turns an open request on a process reference into a command that opens the target process in a
 * page or an editor. The target comes from the request's extended data, or else from the
 * reference's target proxy. A target that is not an ActionProcess, such as a mapping element, is
 * redirected to its built process, either through a file under "indy.build" or through the cache
 * service.
 */
package com.zenriza.gmf.proc.diagram.non_rcp.custom;

import com.zenriza.gmf.proc.ActionProcess;
import com.zenriza.gmf.proc.ActionProcessRef;
import com.zenriza.gmf.proc.ProcPackage;
import com.zenriza.gmf.proc.diagram.non_rcp.custom.multi.MultiPageEditorHelper;
import com.zenriza.gmf.proc.diagram.non_rcp.edit.policies.OpenDiagramEditPolicy;
import com.zenriza.gmf.proc.diagram.non_rcp.part.ProcDiagramEditorPlugin;
import com.zenriza.ui.custom.out.Util;
import com.drarara.xdi.designer.core.services.ICacheService;
import com.drarara.xdi.designer.core.services.cache.CacheHelper;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Status;
import org.eclipse.emf.common.ui.URIEditorInput;
import org.eclipse.emf.common.util.TreeIterator;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.util.EcoreUtil;
import org.eclipse.emf.ecore.xmi.impl.XMIResourceImpl;
import org.eclipse.gef.Request;
import org.eclipse.gef.commands.Command;
import org.eclipse.gef.commands.UnexecutableCommand;
import org.eclipse.gmf.runtime.diagram.ui.editparts.DiagramEditPart;
import org.eclipse.gmf.runtime.diagram.ui.render.util.CopyToImageUtil;
import org.eclipse.gmf.runtime.emf.core.util.EMFCoreUtil;
import org.eclipse.gmf.runtime.notation.Diagram;
import org.eclipse.osgi.util.NLS;
import org.eclipse.ui.IEditorInput;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.PlatformUI;

public class OpendDiagramRefEditPolicy extends OpenDiagramEditPolicy {
	public static final String EXTENDED_DATA_ACTION_PROCESS_REF = "actionProcessRef"; //$NON-NLS-1$
	public static final String EXTENDED_DATA_ACTION_PROCESS = "actionProcess"; //$NON-NLS-1$
	/**
	 * Derives the hidden diagram file beside the target's resource: .../f/flow.proc becomes
	 * .../f/.flow.proc_diagram, which is then loaded on demand.
	 */
	public static Resource getResource(ActionProcessRef apr) {
		Resource diagram = apr.getTargetName().eResource();
		URI uri = diagram.getURI().trimSegments(1).appendSegment("."+URI.decode(diagram.getURI().lastSegment())).trimFileExtension().appendFileExtension("proc_diagram"); //$NON-NLS-1$ //$NON-NLS-2$
		return diagram.getResourceSet().getResource(uri, true);
	}
	@Override
	protected Command getOpenCommand(final Request request) {
		// Without extended data nothing can be opened; null means that no command is given.
		if (request.getExtendedData() == null) {
			ProcDiagramEditorPlugin.getInstance().logError(com.zenriza.gmf.proc.diagram.non_rcp.messages.Messages.OpendDiagramRefEditPolicy_6);
			return null;
		}
		EObject  processElement= (ActionProcess)request.getExtendedData().get(EXTENDED_DATA_ACTION_PROCESS);
		final ActionProcessRef apr=  (ActionProcessRef)request.getExtendedData().get(EXTENDED_DATA_ACTION_PROCESS_REF);
		
		// The reference is needed here, since its target proxy is the fallback.
		if(processElement==null ) {
			processElement=apr.getTargetAsProxy();
		}
		// Only targets that are not ActionProcess go through the redirection below.
		if( processElement!=null && !(processElement instanceof ActionProcess)) {
			URI u=null;;
			if(processElement.eIsProxy()) {
				u = ((InternalEObject)processElement).eProxyURI();
			}
			else u = EcoreUtil.getURI(processElement);
			
			// A resolved element that sits in no resource cannot be located, so the command is
			// made unexecutable.
			if (!processElement.eIsProxy() && processElement.eResource() == null) {
				ProcDiagramEditorPlugin
				.getInstance()
				.getLog()
				.log(new Status(IStatus.WARNING, "com.zenriza.gmf.process.diagram.non_rcp", NLS.bind(com.zenriza.gmf.proc.diagram.non_rcp.messages.Messages.OpendDiagramRefEditPolicy_7, u.toPlatformString(true))));//$NON-NLS-1$
				return UnexecutableCommand.INSTANCE;
			}
			// Builds the path of the built process. platform:/resource/proj/sub/m.map#x trims to
			// segments [resource, proj, sub, m]. The loop starts at 1, skipping "resource", and
			// inserts "indy.build" after the project, which gives proj/indy.build/sub/m.proc.
			if ("map".equals(u.fileExtension())) { //$NON-NLS-1$
				IPath path = new Path(""); //$NON-NLS-1$
				URI cleanUri = u.trimFileExtension().trimFragment();
				for (int i = 1; i < cleanUri.segmentCount(); ++i) {
					path = path.append(URI.decode(cleanUri.segment(i)));
					if (i == 1)
						path = path.append("indy.build"); //$NON-NLS-1$
				}
				path = path.addFileExtension("proc"); //$NON-NLS-1$
				URI builtMappingProcessUri = URI.createPlatformResourceURI(path.toString(), true);
				IFile file = Util.convertEMFURIToFile(builtMappingProcessUri);
				// With no built file, the cache is asked instead. If it reports that the source is
				// built, its "-proc" companion resource becomes the target; otherwise the command
				// cannot run.
				if (file == null || !file.exists()) {
					try {
						if(u.fragment()!=null) {
							String sourceID = CacheHelper.extractEltInfo(u.fragment(), "fileId"); //$NON-NLS-1$
							if(sourceID!=null) {
								ICacheService service = ProcDiagramEditorPlugin.getInstance().getWorkbench().getService(ICacheService.class);
								URI uri = service.findResourceURIByFileId(sourceID);
								ICacheService.SourceState state = service.getSourceState(uri);
								if(state!=null && state.isBuilt()) {
									uri = service.findResourceURIByFileId(sourceID+"-proc");//$NON-NLS-1$
									processElement = EMFCoreUtil.createProxy(ProcPackage.eINSTANCE.getActionProcess(), uri);
								}
								else {
									return UnexecutableCommand.INSTANCE;
								}
								
							}
						}
					}
					catch (Exception e) {
						e.printStackTrace();
					}
				}
				else {
					// A proxy to the built file is enough, because only its URI is used below.
					processElement = EMFCoreUtil.createProxy(ProcPackage.eINSTANCE.getActionProcess(), builtMappingProcessUri);
				}
			}
		}
		final EObject target = processElement;
		if(target==null) {
			return UnexecutableCommand.INSTANCE;
		}
		// The URI is read without resolving the proxy, so nothing loads before the user's action.
		URI  uri1 = null;
		if(target.eIsProxy()) {
			uri1 = ((InternalEObject)target).eProxyURI();
		}
		else {
			uri1 = EcoreUtil.getURI(target);
		}
		final URI uri =uri1;
		new URIEditorInput(uri);
		// Opens the target beside the reference's URI and the active editor's input. Failures are
		// printed, not propagated. The command can always run and cannot be undone.
		Command retour = new Command() {
			
			@Override
			public void execute() {
				try {
					IWorkbenchPage page = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage();
					try
					{
						IEditorInput currentInput =page.getActiveEditor().getEditorInput();
						MultiPageEditorHelper.openPageOrEditor(uri,EcoreUtil.getURI(apr),currentInput);
					}
					catch(Exception  e) {
						e.printStackTrace();
					}
				}
				catch(Exception e) {
					e.printStackTrace();
				}
			}
			
			@Override
			public boolean canExecute() {
				return true;
			}

			public boolean canUndo() {
				return false;
			}
		};
		return retour;
	}
	
	
	/**
	 * Only XMI resources are searched. An edit part is built for the first Diagram met in the
	 * content tree, under the active window's shell; when no Diagram is found, the result is null.
	 */
	public DiagramEditPart getDiagramEditPart(Resource r) {
		if ( r instanceof XMIResourceImpl) {
			TreeIterator  iter=r.getAllContents();
			while (iter.hasNext()) {
				Object o = iter.next();
				if ( o instanceof Diagram) {
					CopyToImageUtil copyToImageUtil = new CopyToImageUtil();
					DiagramEditPart diagramEditPart=copyToImageUtil.createDiagramEditPart((Diagram)o, PlatformUI.getWorkbench().getActiveWorkbenchWindow().getShell(), ProcDiagramEditorPlugin.DIAGRAM_PREFERENCES_HINT);
					return diagramEditPart;
				}
			}
		}
		return null;
	}
}
