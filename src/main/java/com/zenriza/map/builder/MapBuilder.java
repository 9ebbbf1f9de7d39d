/*
 * Builds mapping resources for the designer, registered as an OSGi component serving
 * IMappingBuilderDelegate. The prebuild, build and can-be-built entry points each take the map
 * from the resource, check its map reference for errors, and then either hand it to
 * MetadataAndProcessBuilder or report that it cannot be built. The class also lists the prebuilt
 * .md and .proc files kept under the bundle's state location for a mapping. It also collects the
 * cache ids of the mappings reached through a resource dependency graph.
 */
package com.zenriza.map.builder;

import com.zenriza.map.Map;
import com.zenriza.map.compute.graph.Graph;
import com.zenriza.map.compute.graph.GraphBuilderFactory;
import com.zenriza.map.compute.graph.ISortedGraph;
import com.zenriza.map.messages.Messages;
import com.drarara.xdi.designer.core.services.ICacheService;
import com.drarara.xdi.designer.core.services.IMappingBuilderDelegate;
import com.drarara.xdi.designer.core.utils.E4InjectorHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Platform;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.Resource;
import org.osgi.framework.Bundle;
import org.osgi.service.component.annotations.Component;

@Component(service = IMappingBuilderDelegate.class)
public class MapBuilder implements IMappingBuilderDelegate {

	@Override
	public void prebuildMapping(final Resource resource) throws Throwable {
		// The loop keeps the first child of the last top-level object that has children. The error
		// check below dereferences it, so the resource must contain at least one such object.
		Map map = null;
		for (final EObject o : resource.getContents()) {
			if (!o.eContents().isEmpty()) {
				map = (Map)o.eContents().get(0);
			}
		}
		// A map with errors is silently skipped here, whereas buildMapping throws for the same
		// case.
		if (!map.getMapReference().hasErrors())  {
			// Build the metadata and process
			MetadataAndProcessBuilder.build(map, false);
		}
	}
	
	@Override
	public void buildMapping(final Resource resource) throws Exception {
		Map map = null;
		for (final EObject o : resource.getContents()) {
			if (!o.eContents().isEmpty()) {
				map = (Map)o.eContents().get(0);
			}
		}
		// The exception message carries the resource's platform path.
		if (!map.getMapReference().hasErrors())  {
			// Build the metadata and process
			MetadataAndProcessBuilder.build(map);
			} else {
				// A map that has errors is not built
				throw new Exception(Messages.bind(Messages.MapBuilder_1, resource.getURI().toPlatformString(true)));
			}
	}

	@Override
	public boolean canBeBuilt(final Resource resource) {
		Map map = null;
		for (final EObject o : resource.getContents()) {
			if (!o.eContents().isEmpty()) {
				map = (Map)o.eContents().get(0);
			}
		}
		if (!map.getMapReference().hasErrors())  {
			return true;
		}
		return false;
	}

	/**
	 * Returns <state>/tempBuiltFiles/<id>.md and <id>.proc whether or not they exist, plus every
	 * existing <id>-ref-*.md file. For an id "abc", the result is abc.md, abc.proc and files such
	 * as abc-ref-s1.md.
	 */
	@Override
	public List<String> getPrebuiltFilesPath(URI mappingURI) throws Exception {
		ICacheService cacheService = E4InjectorHelper.getService(ICacheService.class);
		String id = cacheService.getSourceId(mappingURI);
		List<String> res = new ArrayList<>();
		Bundle bundle = Platform.getBundle("com.zenriza.gmf.map"); //$NON-NLS-1$
		IPath path = Platform.getStateLocation(bundle);
		path = path.append("/tempBuiltFiles"); //$NON-NLS-1$
		res.add(path.append(id + ".md").toFile().getAbsolutePath()); //$NON-NLS-1$
		res.add(path.append(id + ".proc").toFile().getAbsolutePath()); //$NON-NLS-1$
		
		File[] files = path.toFile().listFiles();
		// listFiles gives null when the folder does not exist, so only the two fixed paths are
		// returned.
		if (files == null) {
			return res;
		}
		for (File ff: files)
		{
			if (ff.getName().startsWith(id + "-" + "ref-") //$NON-NLS-1$ //$NON-NLS-2$
					&& ff.getName().endsWith(".md")) //$NON-NLS-1$
			{
				res.add(ff.getAbsolutePath());
			}
		}
		return res;
	}

	/**
	 * Any failure is printed and the ids gathered so far are returned. A graph that is not an
	 * ISortedGraph yields an empty set, and the set drops duplicate and null ids.
	 */
	@Override
	public Collection<String> getAllDependancies(URI f) {
		Set<String> res = new HashSet<String>();
		// gather all mapping dependant of this mapping
		try {
			Graph g = GraphBuilderFactory.INSTANCE.getGraphBuilder(GraphBuilderFactory.GraphType.RESOURCE_DEPENDENCY, Collections.singleton(f));
			if (g instanceof ISortedGraph) {
				ISortedGraph sorted = (ISortedGraph)g;
				for (Object node: sorted.getAllSortedModelItem()) {
					String id = E4InjectorHelper.getService(ICacheService.class).getSourceId((URI)node);
					if (id != null)
						res.add(id);
				}
			}
		} catch (Throwable t) {
			t.printStackTrace();
		}
		return res;
	}
	
}
