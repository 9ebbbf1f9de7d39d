/*
 * Checks the order of the resource dependency graph without a workspace. The ICacheService is a
 * dynamic proxy that answers getReferencedResources from a fixed table and throws for any other
 * method, so the builder may call only that method. Starting from c.map, the builder follows the
 * references transitively and lists each mapping after those it references.
 */
package com.zenriza.map.compute.graph.builder;

import static org.junit.Assert.assertEquals;

import com.drarara.xdi.designer.core.services.ICacheService;
import com.drarara.xdi.designer.core.utils.E4InjectorHelper;
import com.zenriza.map.compute.graph.GraphBuilderFactory;
import com.zenriza.map.compute.graph.ISortedGraph;

import java.lang.reflect.Proxy;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.eclipse.emf.common.util.URI;
import org.junit.After;
import org.junit.Test;

/**
 * The mappings are built in the order of their dependencies: a mapping comes after the models it
 * references.
 */
public class ResourceDependanciesGraphBuilderTest {

	private static URI uri(String name) {
		return URI.createPlatformResourceURI("/P/" + name, true);
	}

	@After
	public void tearDown() {
		// The service registry is static, so the proxy is unregistered after each test.
		E4InjectorHelper.registerStandaloneService(ICacheService.class, null);
	}

	@Test
	public void sortsTheMappingsAfterWhatTheyReference() throws Exception {
		// c.map references b.map, which references a.map and t.md
		Map<URI, List<URI>> references = new HashMap<>();
		references.put(uri("c.map"), Arrays.asList(uri("b.map")));
		references.put(uri("b.map"), Arrays.asList(uri("a.map"), uri("t.md")));
		ICacheService cache = (ICacheService) Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[] { ICacheService.class },
				(proxy, method, args) -> {
					if (method.getName().equals("getReferencedResources")) {
						// URIs missing from the table, here a.map and t.md, reference nothing, and
						// this ends the walk.
						return references.getOrDefault(args[0], Collections.emptyList());
					}
					throw new UnsupportedOperationException(method.getName());
				});
		E4InjectorHelper.registerStandaloneService(ICacheService.class, cache);

		ISortedGraph<URI> g = (ISortedGraph<URI>) GraphBuilderFactory.INSTANCE.getGraphBuilder(
				GraphBuilderFactory.GraphType.RESOURCE_DEPENDENCY, Arrays.asList(uri("c.map")));
		// Only .map URIs appear in the order; t.md is referenced by b.map but left out.
		assertEquals(Arrays.asList(uri("a.map"), uri("b.map"), uri("c.map")), g.getSortedModelItem());
	}
}
