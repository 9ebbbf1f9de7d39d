/*
 * Registers as the cross-reference helper for "proc" models: it builds one cross model per process
 * resource, filled with the lineage items of that process, and writes such a model to a resource
 * chosen by URI.
 */
package com.zenriza.cross.process;

import com.zenriza.cross.CrossFactory;
import com.zenriza.cross.CrossItem;
import com.zenriza.cross.CrossModel;
import com.zenriza.cross.CrossObjectType;
import com.zenriza.gmf.proc.ActionProcess;
import com.zenriza.gmf.proc.DocumentRoot;
import com.zenriza.gmf.proc.util.custom.StbProcResourceImpl;
import com.drarara.xdi.designer.core.services.IRegistryHelper;
import com.drarara.xdi.designer.core.services.cache.CacheHelper;

import java.io.IOException;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.Resource;
import org.osgi.service.component.annotations.Component;

/**
 * The registryItemType property names the same class that getRegistryFilter returns.
 */
@Component(service = IRegistryHelper.class, property = { "registryItemType=com.zenriza.cross.CrossItem",
		"model.file.extension=proc" })
public class ProcessCrossRefRegistryHelper implements IRegistryHelper {

	@Override
	public List<Object> getRegistryObjects(Resource resource) {
		if (resource instanceof StbProcResourceImpl) {
			ActionProcess proc = ((DocumentRoot) resource.getContents().get(0)).getProcess();
			CrossModel root = CrossFactory.eINSTANCE.createCrossModel(CacheHelper.extractFileID(proc),
					CacheHelper.extractEltID(proc));
			root.setModelVersion("1.0");
			root.setType(CrossObjectType.PROCESS);
			root.getProperty().put("name", proc.getName());
			// A fresh helper per call keeps items from other resources out of the result.
			LineageHelper helper = new LineageHelper();
			root.getRef().addAll(helper.extractLineage(proc));
			return Collections.singletonList((Object) root);
		}
		// Resources of any other kind yield null rather than an empty list.
		return null;
	}

	@Override
	public boolean persist(URI modelURI, Object rootObject) throws IOException {
		if (rootObject instanceof CrossModel) {
			// The resource type comes from the factory registered for the URI; the model is
			// stamped version "1.0" and wrapped in a document root before saving with no options.
			Resource lineageResource = Resource.Factory.Registry.INSTANCE.getFactory(modelURI).createResource(modelURI);
			com.zenriza.cross.DocumentRoot doc = CrossFactory.eINSTANCE.createDocumentRoot();
			((CrossModel) rootObject).setModelVersion("1.0");
			doc.setRoot((CrossModel) rootObject);
			lineageResource.getContents().add(doc);
			HashMap<String, Object> opt = new HashMap<>();
			lineageResource.save(opt);
			return true;
		}
		// Anything other than a cross model is not written.
		return false;
	}

	@Override
	public String getRegistryFilter() {
		return CrossItem.class.getName();
	}

}
