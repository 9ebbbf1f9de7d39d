package com.zenriza.gmf.proc.diagram.non_rcp.custom;

import com.zenriza.gmf.proc.DocumentRoot;
import com.zenriza.gmf.proc.diagram.non_rcp.edit.parts.ActionProcessEditPart;
import com.zenriza.gmf.proc.diagram.non_rcp.messages.Messages;
import com.zenriza.gmf.proc.diagram.non_rcp.part.ProcDiagramEditorPlugin;
import com.zenriza.gmf.proc.diagram.non_rcp.part.ProcVisualIDRegistry;
import com.zenriza.ui.custom.out.Util;
import com.drarara.xdi.designer.core.utils.URIUtils;

import java.io.FileNotFoundException;
import java.util.HashMap;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IMarker;
import org.eclipse.core.resources.IResource;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.xmi.XMLResource;
import org.eclipse.emf.edit.command.AddCommand;
import org.eclipse.emf.transaction.TransactionalEditingDomain;
import org.eclipse.gmf.runtime.diagram.core.services.ViewService;
import org.eclipse.gmf.runtime.notation.Diagram;

/**
 * Helper class allowing programatic creation of a diagram for a process that hasn't one.
 */
public class ProcessDiagramLinker {

	/**
	 * Creates and saves a diagram model for a process, reusing an existing one if present.
	 * @param domain the editing domain to use for resource creation
	 * @param processResourceUri the uri of the resource that is presumed to contain the proc instance
	 * @param diagramUri the diagram resource uri
	 * @return the diagram resource on success
	 * @throws Exception if something went wrong
	 */
	public Resource createDiagram4Process(TransactionalEditingDomain domain, URI processResourceUri, URI diagramUri) throws Exception {
		// This rejects processes stored at ".../indy.diagram/map/x.proc". For
		// "/P/indy.diagram/map/x.proc" there are 4 segments, and segments 1 and 2 match. The
		// segmentCount > 2 check keeps the index segmentCount-3 valid.
		if (processResourceUri.segmentCount() > 2
				&& "indy.diagram".equals(processResourceUri.segment(processResourceUri.segmentCount() - 3))
				&& "map".equals(processResourceUri.segment(processResourceUri.segmentCount() - 2))) {
			throw new Exception(Messages.ProcessDiagramLinker_2 + processResourceUri + ")"); //$NON-NLS-1$
		}
		return _createDiagram4Process(domain, processResourceUri,diagramUri);
	}
	
	
	private Resource _createDiagram4Process(TransactionalEditingDomain domain, URI processResourceUri,URI diagramURI) throws Exception {
		// With load=true this throws if the process resource cannot be loaded.
		Resource processResource = domain.getResourceSet().getResource(processResourceUri, true);
		if (processResource.getContents().isEmpty()) {
			throw new Exception(Messages.ProcessDiagramLinker_4 + processResourceUri + ")"); //$NON-NLS-1$
		}
		if(((DocumentRoot)processResource.getContents().get(0)).getProcess() == null){
			throw new Exception(Messages.ProcessDiagramLinker_6 + processResourceUri + ")"); //$NON-NLS-1$
		}
		EObject process = ((DocumentRoot)processResource.getContents().get(0)).getProcess();
		
		Resource diagramResource = null;
		Diagram diagram = null;
		int diagramVID = ProcVisualIDRegistry.getDiagramVisualID(process);
		if (diagramVID != ActionProcessEditPart.VISUAL_ID) {
			throw new Exception(Messages.ProcessDiagramLinker_8);
		}
		try {
			// The element is matched by identity. This works only because the diagram and the
			// process are loaded into the same resource set. If loading fails, for example because
			// the file is missing, a new empty resource is used instead.
			diagramResource = domain.getResourceSet().getResource(diagramURI, true);
			for (EObject o : diagramResource.getContents()) {
				if (o instanceof Diagram && ((Diagram) o).getElement() == process) {
					diagram = (Diagram) o;
					break;
				}
			}
		} catch (Exception ex) {
			diagramResource = domain.getResourceSet().createResource(diagramURI);
		}
		
		// A new diagram is created and saved only when none references the process. An existing
		// diagram is returned without saving.
		if (diagram == null) {
			diagram = ViewService.createDiagram(process, "Proc",
					ProcDiagramEditorPlugin.DIAGRAM_PREFERENCES_HINT);
			// The change is made through the command stack because a transactional editing domain
			// rejects writes made outside a transaction.
			domain.getCommandStack().execute(
					new AddCommand(domain, diagramResource.getContents(), diagram));
			HashMap<String, Object> saveOptions = new HashMap<String, Object>();
			saveOptions.put(XMLResource.OPTION_ENCODING, "UTF-8");
			// The memory-buffer mode compares the serialized bytes with the file and skips the
			// write when they are identical.
			saveOptions.put(XMLResource.OPTION_SAVE_ONLY_IF_CHANGED, XMLResource.OPTION_SAVE_ONLY_IF_CHANGED_MEMORY_BUFFER);
			diagramResource.save(saveOptions);
		}
		return diagramResource;
	}

	/**
	 * Creates and saves a diagram model for a mapping.
	 * The diagram is built on the process model built from the mapping, so the mapping must exist
	 * and have no invalid build marker.
	 * @param domain the editing domain to use for resource creation
	 * @param mappingResourceUri the uri of the mapping
	 * @param diagramUri the diagram resource uri
	 * @return the diagram resource on success
	 * @throws Exception if something went wrong
	 */
	public Resource createDiagram4Mapping(TransactionalEditingDomain domain, URI mappingResourceUri, URI diagramUri) throws Exception {
		IFile mappingFile=Util.convertEMFURIToFile(mappingResourceUri);
		if(!mappingFile.exists()){
			throw new FileNotFoundException(Messages.bind(Messages.ProcessDiagramLinker_9, mappingFile));
		}
	
		// Only markers on the mapping file itself are checked; subtypes of the marker type are
		// included.
		IMarker[] markers=mappingFile.findMarkers("com.torrimex.resource.marker.invalidbuild", true, IResource.DEPTH_ZERO);
		if(markers!=null && markers.length>0){
			throw new Exception(Messages.bind(Messages.ProcessDiagramLinker_11, mappingResourceUri.toPlatformString(true)));
		}
		
		URI mappingProcessUri = URIUtils.getMappingBuiltProcFile(mappingResourceUri);
		// This calls the private method directly, so the indy.diagram/map path check in
		// createDiagram4Process does not apply here.
		return _createDiagram4Process(domain, mappingProcessUri, diagramUri);
	}
}
