/*
 * An XML resource for this model whose constructor fixes its default load and save options: UTF-8
 * encoding, one shared URI handler, a handler that records the resource id after each load, and an
 * "id" attribute map when UUIDs are used. Fragments for objects held in other resources are
 * rewritten through IndyResourceUtil. Fragment lookup first asks the cache service which file the
 * fragment points to and loads that resource into the same resource set. A lazily built static URI
 * converter routes URIs under the "indy.build" folder to a dedicated handler.
 */
package com.zenriza.map.ref.util;

import com.drarara.xdi.designer.core.models.BuiltPlatformResourceURIHandler;
import com.drarara.xdi.designer.core.models.IndyResourceUtil;
import com.drarara.xdi.designer.core.services.ICacheService;
import com.drarara.xdi.designer.core.services.cache.CacheHelper;
import com.drarara.xdi.designer.core.utils.E4InjectorHelper;
import com.drarara.xdi.designer.core.utils.EMFResourceUtil;

import java.io.InputStream;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.Map;

import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.URIConverter;
import org.eclipse.emf.ecore.resource.impl.ExtensibleURIConverterImpl;
import org.eclipse.emf.ecore.xmi.XMLResource;
import org.eclipse.emf.ecore.xmi.impl.XMLMapImpl;
import org.eclipse.emf.ecore.xmi.impl.XMLResourceImpl;

public class RefResourceImpl extends XMLResourceImpl implements IndyResourceUtil.IndyResource{

   private String id;
   
   private IndyResourceUtil.IndyURIHandler uriHandler = new IndyResourceUtil.IndyURIHandler();
   
   public RefResourceImpl(URI uri) {
      super(uri);
      // Giving XMLResourceImpl an intrinsic ID map makes it cache objects found by ID, so repeated
      // lookups of the same ID skip the tree walk.
      setIntrinsicIDToEObjectMap(new HashMap<String, EObject>());
      // Loads and saves share the single uriHandler held in the field.
      getDefaultLoadOptions().put(XMLResource.OPTION_URI_HANDLER, uriHandler);
      getDefaultSaveOptions().put(XMLResource.OPTION_URI_HANDLER, uriHandler);
      getDefaultLoadOptions().put(XMLResource.OPTION_ENCODING, "UTF-8");
      getDefaultSaveOptions().put(XMLResource.OPTION_ENCODING, "UTF-8");
      // Inside the anonymous handler, "this" would name the handler, so the resource is captured
      // here.
      final Resource res = this;
      getDefaultLoadOptions().put(XMLResource.OPTION_RESOURCE_HANDLER, new XMLResource.ResourceHandler() {
		
		@Override
		public void preSave(XMLResource resource, OutputStream outputStream, Map<?, ?> options) {
		}
		
		@Override
		public void preLoad(XMLResource resource, InputStream inputStream, Map<?, ?> options) {
		}
		
		@Override
		public void postSave(XMLResource resource, OutputStream outputStream, Map<?, ?> options) {
		}
		
		@Override
		public void postLoad(XMLResource resource, InputStream inputStream, Map<?, ?> options) {
			// After every load, id is overwritten with the first id EMFResourceUtil finds in this
			// resource, replacing any value given through setId.
			id = EMFResourceUtil.getFirstId(res);
		}
	});
      // Only with UUIDs is the XML attribute named "id" mapped as the object ID for both reading
      // and writing.
      if(useUUIDs()) {
         XMLResource.XMLMap map = new XMLMapImpl();
         map.setIDAttributeName("id");
         getDefaultLoadOptions().put(XMLResource.OPTION_XML_MAP,map);
         getDefaultSaveOptions().put(XMLResource.OPTION_XML_MAP,map);         
      }
   }

   @Override
   public String getURIFragment(EObject eObject) {
      // Objects in this resource, or in no resource, keep the default fragment; the cast requires
      // the other resource to be an IndyResource.
      if(eObject.eResource()!=this && eObject.eResource() != null) {
         String fragment = super.getURIFragment(eObject);
         fragment = IndyResourceUtil.generateFragment(DETACHED_EOBJECT_TO_ID_MAP, (IndyResourceUtil.IndyResource)eObject.eResource(), fragment, eObject);
         return fragment;
      }
      return super.getURIFragment(eObject);
   }

   @Override
   public EObject getEObject(String uriFragment) {
      try {
         // Si le repository le retrouve on le charge
         ICacheService iCacheService=E4InjectorHelper.getService(ICacheService.class);
         // A null URI, or this resource's own URI, drops through to the local lookup below.
         URI fragment=iCacheService.getResourceURIByFileId(CacheHelper.extractFileID(uriFragment));
         if(fragment!=null && !fragment.equals(getURI())){
            // Passing true loads the target resource into this resource set if it is not already
            // present.
            Resource r = getResourceSet().getResource(fragment, true);
            String eltId = CacheHelper.extractEltID(uriFragment);
            return r.getEObject(eltId);
         }
      } catch (Exception e) {
         e.printStackTrace();
      }
      // sinon appel a la super classe
      return super.getEObject(uriFragment);
   }

   public String getId() {
      return id;
   }

   public void setId(String id) {
      this.id=id;
   }

   private static URIConverter converter = null;

   private static URIConverter createConverter() {
      if (converter == null) {
         converter = new ExtensibleURIConverterImpl() {
            org.eclipse.emf.ecore.resource.URIHandler builtFileHandler = new BuiltPlatformResourceURIHandler();

            @Override
            public org.eclipse.emf.ecore.resource.URIHandler getURIHandler(URI uri) {
               // Interception des URI vers le répertoire build
               if (uri.isPlatformResource() && uri.segment(2).equals("indy.build")
                     && builtFileHandler.canHandle(uri)) {
                  return builtFileHandler;
               } else {
                  return super.getURIHandler(uri);
               }
            };
         };
      }
      return converter;
   }

   @Override
   protected URIConverter getURIConverter() {
      return createConverter();
   }
}
