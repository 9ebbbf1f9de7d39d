/*
 * Registry helper for map files. getRegistryObjects turns a loaded map resource into a single
 * CrossModel of type MAPPING whose refs are the lineage nodes built by a new LineageHelper.
 * persist wraps such a model in a cross DocumentRoot and saves it to the given URI.
 */
package com.zenriza.cross.mapping;

import com.zenriza.cross.CrossFactory;
import com.zenriza.cross.CrossItem;
import com.zenriza.cross.CrossModel;
import com.zenriza.cross.CrossObjectType;
import com.zenriza.map.DocumentRoot;
import com.zenriza.map.Map;
import com.zenriza.map.util.IMapResource;
import com.drarara.xdi.designer.core.services.IRegistryHelper;
import com.drarara.xdi.designer.core.services.cache.CacheHelper;

import java.io.IOException;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.Resource;
import org.osgi.service.component.annotations.Component;

@Component(service = IRegistryHelper.class, property = { "registryItemType=com.zenriza.cross.CrossItem",
		"model.file.extension=map" })
public class MappingCrossRefRegistryHelper implements IRegistryHelper {

	@Override
	public List<Object> getRegistryObjects(Resource resource) {
		if (resource instanceof IMapResource) {
			// Expects the resource's first content object to be a map DocumentRoot.
			Map map = ((DocumentRoot) resource.getContents().get(0)).getMap();
			CrossModel root = CrossFactory.eINSTANCE.createCrossModel(CacheHelper.extractFileID(map),
					CacheHelper.extractEltID(map));
			root.setModelVersion("1.0");
			root.setType(CrossObjectType.MAPPING);
			root.getProperty().put("name", map.getName());
			// A new helper per call, so the lineage cache and datastore graph of one map never
			// carry into another.
			LineageHelper helper = new LineageHelper();

			root.getRef().addAll(helper.extractLineage(map));

			return Collections.singletonList((Object) root);
		}
		// Non-map resources produce no registry objects.
		return null;
	}

	@Override
	public boolean persist(URI modelURI, Object rootObject) throws IOException {
		if (rootObject instanceof CrossModel) {
			// The resource factory is chosen through the global registry from the URI.
			Resource lineageResource = Resource.Factory.Registry.INSTANCE.getFactory(modelURI).createResource(modelURI);
			com.zenriza.cross.DocumentRoot doc = CrossFactory.eINSTANCE.createDocumentRoot();
			((CrossModel) rootObject).setModelVersion("1.0");
			doc.setRoot((CrossModel) rootObject);
			lineageResource.getContents().add(doc);
			HashMap options = new HashMap<>();
			// Saved with default options; any save failure propagates as IOException.
			lineageResource.save(options);
			return true;

		}
		// Anything other than a CrossModel is not written.
		return false;

	}

	@Override
	public String getRegistryFilter() {
		return CrossItem.class.getName();
	}

}
