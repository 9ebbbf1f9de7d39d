/*
 * Static helpers for process diagrams: they compare semantic URIs by file id and fragment, find or
 * create a diagram for a semantic element, build a new diagram resource for a mapping or a process
 * model, and derive a diagram file name.
 */
package com.zenriza.gmf.proc.diagram.non_rcp.custom;

import com.zenriza.ui.custom.out.EditorInputManager;
import com.zenriza.ui.custom.out.Util;
import com.zenriza.ui.custom.out.gmf.TorrimexGMFEditingDomainFactory;
import com.drarara.xdi.designer.core.models.InternalResourceURIConverter;
import com.drarara.xdi.designer.core.services.ICacheService;
import com.drarara.xdi.designer.core.services.cache.CacheHelper;
import com.drarara.xdi.designer.core.utils.E4InjectorHelper;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.Platform;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.impl.ResourceSetImpl;
import org.eclipse.emf.ecore.util.EcoreUtil;
import org.eclipse.emf.ecore.xmi.XMLResource;
import org.eclipse.emf.ecore.xml.type.AnyType;
import org.eclipse.emf.ecore.xml.type.XMLTypeFactory;
import org.eclipse.emf.transaction.TransactionalEditingDomain;
import org.eclipse.gmf.runtime.notation.Diagram;
import org.eclipse.gmf.runtime.notation.NotationFactory;

public class ProcDiagramUtil {
	/**
	 * Two URIs match when their fragments give equal fileId values and are equal up to the first
	 * "?". For example, "n1?v=2" and "n1?v=3" both compare as "n1".
	 */
	public static boolean compareURI(URI uri, URI uri2) {
		String fragment1 = uri.fragment();
		String fileId1 = CacheHelper.extractEltInfo(fragment1,"fileId"); //$NON-NLS-1$
		String fragment2 = uri2.fragment();
		String fileId2 = CacheHelper.extractEltInfo(fragment2, "fileId"); //$NON-NLS-1$
		if(fileId1.equals(fileId2)) {
			if(fragment1.contains("?")) { //$NON-NLS-1$
				fragment1=fragment1.substring(0,fragment1.indexOf("?")); //$NON-NLS-1$
			}
			if( fragment2.contains("?")) { //$NON-NLS-1$
				fragment2=fragment2.substring(0,fragment2.indexOf("?")); //$NON-NLS-1$
			}
			return fragment1.equals(fragment2);
		}
		return false;
	}
	/**
	 * Uses a fresh resource set, so earlier loads in other sets are not shared. If loading fails,
	 * an empty resource is created at the same URI.
	 */
	public static Diagram getDiagram(URI semanticDiagramElement,URI diagramResourceURI,boolean createIfMissing) {
		diagramResourceURI.fileExtension().equals("proc_diagram"); //$NON-NLS-1$
		ResourceSetImpl rs = new ResourceSetImpl();
		rs.setURIConverter(new InternalResourceURIConverter());
		// The second converter wraps the first, so this order decides which converter delegates to
		// which.
		rs.setURIConverter(new TorrimexGMFEditingDomainFactory.URIConverterProxy(rs.getURIConverter()));
		Resource diagramResource = null;
		try {
			diagramResource = rs.getResource(diagramResourceURI, true);
		}
		catch (Exception e) {
			diagramResource = rs.createResource(diagramResourceURI);
		}
		// Only top-level Diagram objects are checked. Proxy elements are compared by their proxy
		// URI without resolving them.
		for (Object o : diagramResource.getContents()) {
			if (o instanceof Diagram) {
				EObject obj = ((Diagram)o).getElement();
				if(obj !=null) {
					URI semURI;
					if(obj.eIsProxy()) {
						semURI = ((InternalEObject)obj).eProxyURI();
					}
					else {
						semURI=EcoreUtil.getURI(obj);
					}
					if (compareURI(semURI, semanticDiagramElement))
						return (Diagram)o;
				}
			}
		}
		// the diagram has not been found: we create it
		Diagram d = NotationFactory.eINSTANCE.createDiagram();
		// An AnyType proxy stands for the semantic element, so the semantic model never has to
		// load. Save errors are rethrown unchecked.
		AnyType sem = XMLTypeFactory.eINSTANCE.createAnyType();
		((InternalEObject)sem).eSetProxyURI(semanticDiagramElement);
		d.setElement(sem);
		d.setType("Proc"); //$NON-NLS-1$
		diagramResource.getContents().add(d);
		HashMap<String, Object> saveOptions = new HashMap<String, Object>();
		saveOptions.put(XMLResource.OPTION_ENCODING,"UTF-8"); //$NON-NLS-1$
		// The file is written only if its bytes differ from the stored content.
		saveOptions.put(Resource.OPTION_SAVE_ONLY_IF_CHANGED,Resource.OPTION_SAVE_ONLY_IF_CHANGED_MEMORY_BUFFER);
		
		try {
			diagramResource.save(saveOptions);
		} catch (IOException e) {
			throw new RuntimeException(e);
		}
		return d;
	}
	/**
	 * Picks the linker by model extension: "map" or "proc"; any other extension throws.
	 */
	public static Resource createNewDiagram(URI domainModelURI, boolean force) throws Exception {
		TransactionalEditingDomain editingDomain = TorrimexGMFEditingDomainFactory
				.instanceGMF.createEditingDomain();
		editingDomain.getResourceSet().getLoadOptions().put(XMLResource.OPTION_RECORD_UNKNOWN_FEATURE, Boolean.TRUE);
		URI diagramURI = EditorInputManager.getDiagramURI(domainModelURI.trimFragment(), "proc");
		// For workspace files, force deletes an existing diagram, while without force the existing
		// one is loaded and returned.
		if (diagramURI.isPlatformResource()) {
			IFile diagramFile = Util.convertEMFURIToFile(diagramURI);
			if (diagramFile.exists()) {
				if (force)
					diagramFile.delete(true, new NullProgressMonitor());
				else
					return editingDomain.getResourceSet().getResource(diagramURI,
						true);
			}
		} else {
			String modelId = E4InjectorHelper.getService(ICacheService.class).getSourceId(domainModelURI);
			if (force) {
				IPath path = Platform.getStateLocation(Platform.getBundle("com.zenriza.gmf.map.diagram")).append(modelId+".proc_diagram"); //$NON-NLS-1$ //$NON-NLS-2$
				File file = path.toFile();
				if (file.exists())
					file.delete();
			}
			// Keeps the first two segments and names the file after the model id. For example, [a,
			// b, c, d.proc_diagram] becomes [a, b, id.proc_diagram], because trimming the
			// extension and fragment leaves the segment count unchanged.
			diagramURI = diagramURI.trimFileExtension().trimFragment().trimSegments(diagramURI.segmentCount() - 2).appendSegment(modelId).trimFileExtension().appendFileExtension("proc_diagram");
		}

		ProcessDiagramLinker linker = new ProcessDiagramLinker() ;
		if ("map".equals(domainModelURI.fileExtension()))
			return linker.createDiagram4Mapping(editingDomain, domainModelURI,
					diagramURI);
		else if ("proc".equals(domainModelURI.fileExtension()))
			return linker.createDiagram4Process(editingDomain, domainModelURI,
					diagramURI);
		throw new Exception(com.zenriza.gmf.proc.diagram.non_rcp.messages.Messages.ProcDiagramUtil_13);
	}
	/**
	 * Puts a hidden sibling next to the model: flow.proc becomes .flow.proc_diagram.
	 */
	public static URI getDiagramURI(URI modelURI) {
		String diagramfileName ="."+ modelURI.lastSegment() + "_diagram"; //$NON-NLS-1$
		return modelURI.trimSegments(1).appendSegment(diagramfileName);
	}
}
