/*
 * An OSGi component registered as an IRegistryHelper for "md" files. getRegistryObjects turns a
 * metadata resource into a single CrossModel root whose refs are the lineage items from
 * LineageHelper; any other resource type gives null. persist wraps a CrossModel in a cross
 * DocumentRoot and saves it to a new resource at the given URI, returning false for any other
 * object.
 */
package com.zenriza.cross.md;

import com.zenriza.cross.CrossFactory;
import com.zenriza.cross.CrossItem;
import com.zenriza.cross.CrossModel;
import com.zenriza.cross.CrossObjectType;
import com.drarara.xdi.designer.core.services.IRegistryHelper;
import com.drarara.xdi.designer.core.services.cache.CacheHelper;
import com.torrimex.md.DocumentRoot;
import com.torrimex.md.MdNode;
import com.torrimex.md.util.StbMdResourceImpl;

import java.io.IOException;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.Resource;
import org.osgi.service.component.annotations.Component;

@Component(
		property = {
			    "registryItemType=com.zenriza.cross.CrossItem", 
				"model.file.extension="+ "md" },
		service = IRegistryHelper.class)
public class MetadataCrossRefRegistryHelper implements IRegistryHelper {

		public List<Object> getRegistryObjects(Resource resource) {
			if (resource instanceof StbMdResourceImpl) {
				// This expects the resource's first content object to be a DocumentRoot.
				MdNode mdNode = ((DocumentRoot)resource.getContents().get(0)).getNode();
				CrossModel root = CrossFactory.eINSTANCE.createCrossModel(CacheHelper.extractFileID(mdNode), CacheHelper.extractEltID(mdNode));
				root.setModelVersion("1.0");
				root.setType(CrossObjectType.METADATA);
				root.getProperty().put("name", mdNode.getName());
				// A new helper is created for each call, so items from different resources never
				// share one map.
				LineageHelper helper = new LineageHelper();
				root.getRef().addAll(helper.extractLineage(mdNode));
				
				return Collections.singletonList((Object)root);
			}
			return null;
	}

		@Override
		public boolean persist(URI modelURI, Object rootObject) throws IOException {
			if (rootObject instanceof CrossModel) {
				// The factory is looked up from the URI, and the new resource starts empty, so the
				// saved file holds only this document.
				Resource lineageResource = Resource.Factory.Registry.INSTANCE.getFactory(modelURI).createResource(modelURI);
				
				com.zenriza.cross.DocumentRoot doc = CrossFactory.eINSTANCE.createDocumentRoot();
				((CrossModel)rootObject).setModelVersion("1.0");
				doc.setRoot((CrossModel)rootObject);
				lineageResource.getContents().add(doc);
				Map<Object, Object> opt = new HashMap<>();
				lineageResource.save(opt);
				return true;
			}
			return false;
		}
		
	     
	
		public String getRegistryFilter() {
			// This returns the same class name that the registryItemType component property
			// declares.
			return CrossItem.class.getName();
		}

}
