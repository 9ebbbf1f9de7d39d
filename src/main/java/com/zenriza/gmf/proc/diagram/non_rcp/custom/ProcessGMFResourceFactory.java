/*
 * Creates GMF XMI resources for diagrams that reference process model elements through cache URI
 * fragments. Each resource gets the factory's default load and save options, UTF-8 encoding, and
 * one CacheURIHandler instance shared by loading and saving. Its helper takes fragments from
 * IndyXMLResource containers and, on save, adds a file id to fragments that lack one unless a save
 * option asks for plain deresolution.
 */
package com.zenriza.gmf.proc.diagram.non_rcp.custom;

import com.drarara.xdi.designer.core.models.IndyResourceUtil;
import com.drarara.xdi.designer.core.models.IndyXMLResource;
import com.drarara.xdi.designer.core.services.cache.CacheHelper;

import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.xmi.XMIResource;
import org.eclipse.emf.ecore.xmi.XMLHelper;
import org.eclipse.emf.ecore.xmi.XMLLoad;
import org.eclipse.emf.ecore.xmi.XMLResource;
import org.eclipse.gmf.runtime.emf.core.resources.GMFHelper;
import org.eclipse.gmf.runtime.emf.core.resources.GMFResource;
import org.eclipse.gmf.runtime.emf.core.resources.GMFResourceFactory;
import org.eclipse.gmf.runtime.notation.Diagram;

/**
 * Override of the GMF Resource Factory, creating resources that handle
 * the cache URIs with which the diagrams reference the process model.
 */
public class ProcessGMFResourceFactory extends GMFResourceFactory {
	private static final String TYPE = "type"; //$NON-NLS-1$
	private static final String PROC = "proc"; //$NON-NLS-1$
	
	/**
	 * matches decides by the 'type' entry of a fragment when present: a non-empty type matches
	 * only if it equals 'proc'; with no type, the inherited rule applies.
	 */
	private static class CacheURIHandler extends IndyResourceUtil.IndyURIHandler{
		public boolean matches(String fragment){
			String type = CacheHelper.extractEltInfo(fragment, ProcessGMFResourceFactory.TYPE);
			if(type != null && !type.isEmpty()) return type.equals(ProcessGMFResourceFactory.PROC);
			return super.matches(fragment);
		}

	}
	
	/**
	 * @see org.eclipse.emf.ecore.resource.impl.ResourceFactoryImpl#createResource(org.eclipse.emf.common.util.URI)
	 */
	@Override
	public Resource createResource(URI uri) {
		XMIResource resource = new GMFResource(uri) {
			/**
			 * @see org.eclipse.emf.ecore.xmi.impl.XMLResourceImpl#createXMLLoad()
			 */
			@Override
			protected XMLLoad createXMLLoad() {
				return super.createXMLLoad();
			}

			/**
			 * @see org.eclipse.emf.ecore.xmi.impl.XMIResourceImpl#createXMLHelper()
			 */
			@Override
			protected XMLHelper createXMLHelper() {
				return new GMFHelper(this) {
					@Override
					protected String getURIFragment(Resource containingResource, EObject object) {
						// Objects held in an IndyXMLResource are referenced through that
						// resource's external fragment instead of GMF's default one.
						if(containingResource instanceof IndyXMLResource){
							return ((IndyXMLResource)containingResource).getExternalURIFragment(object);
						}
						return super.getURIFragment(containingResource, object);
					}
					
					@Override
					public URI deresolve(URI uri) {
						// When this save option is Boolean.TRUE, the uri handler is used, or
						// failing that a relative path against this resource's URI if deresolve is
						// on, and no file id is added.
						if(Boolean.TRUE==this.resource.getDefaultSaveOptions().get("com.zenriza.ui.custom.out.gmf.option.save.deresolveTorrimexURI")){
							if (uriHandler != null) {
								uri = uriHandler.deresolve(uri);
							} else if (deresolve && !uri.isRelative()) {
								URI deresolvedURI = uri.deresolve(resourceURI, true, true, false);
								if (deresolvedURI.hasRelativePath()) {
									uri = deresolvedURI;
								}
							}
							return uri;
						}
						// A fragment with no file id gets the file id of the diagram's element:
						// fragment 'n1' with id 'F7' gives '#n1?fileId=F7?'. The first root is
						// cast to Diagram; if the element's fragment has no file id either, GMF's
						// deresolve is used.
						String fileID = CacheHelper.extractFileID(uri.fragment());
						if(fileID == null){
							Diagram d = (Diagram) this.resource.getContents().get(0);
							//We are on the diagram, we need the file id of the diagram source
							String fragment = CacheHelper.getURIFragment(d.getElement());
							fileID = CacheHelper.extractFileID(fragment);
							if(fileID != null){
								String id = uri.fragment();
								return uri.trimFragment().appendFragment(id + "?fileId=" + fileID + "?");
							}
						}
						return super.deresolve(uri);
					}
				};
			}
		};

		resource.getDefaultLoadOptions().putAll(getDefaultLoadOptions());
		resource.getDefaultSaveOptions().putAll(getDefaultSaveOptions());
		// Encoding is forced to UTF-8 after the defaults are copied, overriding whatever they set.
		if(!resource.getEncoding().equals("UTF-8")){
			resource.setEncoding("UTF-8");
		}
		Resource r = resource;
		// The handler is put after the defaults so it replaces any OPTION_URI_HANDLER they
		// carried.
		CacheURIHandler uriHandler = new CacheURIHandler();
		((GMFResource)r).getDefaultLoadOptions().put(XMLResource.OPTION_URI_HANDLER, uriHandler);
		((GMFResource)r).getDefaultSaveOptions().put(XMLResource.OPTION_URI_HANDLER, uriHandler);
		return r;
	}

}
