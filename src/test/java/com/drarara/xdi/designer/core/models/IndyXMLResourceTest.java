/*
 * Builds a one-class Ecore package at runtime, a Node with an ID attribute id, a name, a single
 * reference ref and a containment list children, and saves and loads its instances through
 * IndyXMLResource in a temporary project P. setUp also registers a fresh CacheService as the
 * standalone ICacheService. tearDown undoes the three global registrations, package, project
 * mapping and cache, so tests do not see each other's state. One test moves the target of a
 * cross-file reference and reloads after rebuilding the cache; the other loads a file with a
 * repeated id.
 */
package com.drarara.xdi.designer.core.models;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.drarara.xdi.designer.core.internal.cache.CacheService;
import com.drarara.xdi.designer.core.services.ICacheService;
import com.drarara.xdi.designer.core.services.cache.CacheHelper;
import com.drarara.xdi.designer.core.utils.E4InjectorHelper;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Collections;

import org.eclipse.core.runtime.jobs.Job;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.emf.ecore.EcoreFactory;
import org.eclipse.emf.ecore.EcorePackage;
import org.eclipse.emf.ecore.plugin.EcorePlugin;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.emf.ecore.resource.impl.ResourceFactoryImpl;
import org.eclipse.emf.ecore.resource.impl.ResourceSetImpl;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * A reference between two model files carries the file id of its target, so that it still
 * resolves, through the cache, once the target file has moved.
 */
public class IndyXMLResourceTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	private EPackage pkg;
	private EClass node;
	private EAttribute id;
	private EAttribute name;
	private EReference ref;
	private EReference children;
	private File project;
	private CacheService cache;

	@Before
	public void setUp() throws Exception {
		EcoreFactory f = EcoreFactory.eINSTANCE;
		pkg = f.createEPackage();
		pkg.setName("indytest"); //$NON-NLS-1$
		pkg.setNsPrefix("indytest"); //$NON-NLS-1$
		pkg.setNsURI("http://indytest"); //$NON-NLS-1$
		node = f.createEClass();
		node.setName("Node"); //$NON-NLS-1$
		id = f.createEAttribute();
		id.setName("id"); //$NON-NLS-1$
		id.setEType(EcorePackage.Literals.ESTRING);
		// Marking id as the ID attribute lets EMF look a Node up by its id within its resource.
		id.setID(true);
		name = f.createEAttribute();
		name.setName("name"); //$NON-NLS-1$
		name.setEType(EcorePackage.Literals.ESTRING);
		ref = f.createEReference();
		ref.setName("ref"); //$NON-NLS-1$
		ref.setEType(node);
		children = f.createEReference();
		children.setName("children"); //$NON-NLS-1$
		children.setEType(node);
		children.setContainment(true);
		// -1 is EMF's unbounded upper bound, which makes children a many-valued list that the
		// tests cast to List.
		children.setUpperBound(-1);
		node.getEStructuralFeatures().add(id);
		node.getEStructuralFeatures().add(name);
		node.getEStructuralFeatures().add(ref);
		node.getEStructuralFeatures().add(children);
		pkg.getEClassifiers().add(node);
		// Registered under its namespace URI so a file's xmlns:indytest resolves to this package
		// on load.
		EPackage.Registry.INSTANCE.put(pkg.getNsURI(), pkg);

		project = tmp.newFolder("P"); //$NON-NLS-1$
		EcorePlugin.getPlatformResourceMap().put("P", URI.createFileURI(project.getAbsolutePath() + "/")); //$NON-NLS-1$ //$NON-NLS-2$
		cache = new CacheService();
		E4InjectorHelper.registerStandaloneService(ICacheService.class, cache);
	}

	@After
	public void tearDown() {
		E4InjectorHelper.registerStandaloneService(ICacheService.class, null);
		EcorePlugin.getPlatformResourceMap().remove("P"); //$NON-NLS-1$
		EPackage.Registry.INSTANCE.remove(pkg.getNsURI());
	}

	/**
	 * Each call gives a new resource set whose .md files load as IndyXMLResource, so a second set
	 * reads the files from disk instead of reusing objects already in memory.
	 */
	private ResourceSet resourceSet() {
		ResourceSet rs = new ResourceSetImpl();
		rs.getResourceFactoryRegistry().getExtensionToFactoryMap().put("md", new ResourceFactoryImpl() { //$NON-NLS-1$
			@Override
			public Resource createResource(URI uri) {
				return new IndyXMLResource(uri);
			}
		});
		return rs;
	}

	/**
	 * A null nodeId leaves id unset, as for orders, whose id the save is expected to supply.
	 */
	private EObject create(String nodeId, String nodeName) {
		EObject o = pkg.getEFactoryInstance().create(node);
		if (nodeId != null) {
			o.eSet(id, nodeId);
		}
		o.eSet(name, nodeName);
		return o;
	}

	@SuppressWarnings("unchecked")
	@Test
	public void referenceFollowsTheMovedFileThroughTheCache() throws Exception {
		URI aURI = URI.createPlatformResourceURI("/P/a.md", true); //$NON-NLS-1$
		URI bURI = URI.createPlatformResourceURI("/P/b.md", true); //$NON-NLS-1$
		ResourceSet rs = resourceSet();
		Resource a = rs.createResource(aURI);
		EObject rootA = create("FA", "A"); //$NON-NLS-1$ //$NON-NLS-2$
		EObject customer = create("NA", "CUSTOMER"); //$NON-NLS-1$ //$NON-NLS-2$
		((java.util.List<EObject>) rootA.eGet(children)).add(customer);
		a.getContents().add(rootA);
		Resource b = rs.createResource(bURI);
		EObject rootB = create("FB", "B"); //$NON-NLS-1$ //$NON-NLS-2$
		EObject orders = create(null, "ORDERS"); //$NON-NLS-1$
		((java.util.List<EObject>) rootB.eGet(children)).add(orders);
		// orders in b.md points at customer in a.md, so the reference crosses files.
		orders.eSet(ref, customer);
		b.getContents().add(rootB);
		// a.md is saved before b.md; the asserts below show b.md's href naming customer by element
		// id NA, file id FA, type md and name CUSTOMER.
		a.save(null);
		b.save(null);

		// a new object gets an id, and a reference carries the id of the target's file
		assertTrue(orders.eGet(id) != null);
		assertEquals("FA", CacheHelper.extractFileID(customer)); //$NON-NLS-1$
		String xml = new String(Files.readAllBytes(new File(project, "b.md").toPath()), StandardCharsets.UTF_8); //$NON-NLS-1$
		assertTrue(xml, xml.contains("a.md#NA?fileId=FA;type=md;name=CUSTOMER?")); //$NON-NLS-1$

		File moved = new File(project, "lib/a.md"); //$NON-NLS-1$
		moved.getParentFile().mkdirs();
		// After the move, b.md's href still names a.md, which no longer exists; the cache is
		// rebuilt and its jobs joined so it finds file id FA at lib/a.md.
		assertTrue(new File(project, "a.md").renameTo(moved)); //$NON-NLS-1$
		cache.init(false);
		Job.getJobManager().join(ICacheService.class, null);

		// A fresh resource set loads b.md from disk, so ref starts from the saved href; the
		// asserts show it resolves to the object in lib/a.md.
		ResourceSet rs2 = resourceSet();
		EObject ordersAgain = ((java.util.List<EObject>) rs2.getResource(bURI, true).getContents().get(0).eGet(children)).get(0);
		EObject target = (EObject) ordersAgain.eGet(ref);
		assertFalse(target.eIsProxy());
		assertEquals("CUSTOMER", target.eGet(name)); //$NON-NLS-1$
		assertEquals(URI.createPlatformResourceURI("/P/lib/a.md", true), target.eResource().getURI()); //$NON-NLS-1$
		// Within rs2, the dependency helper reports ordersAgain as the only user of the moved
		// target.
		assertEquals(Collections.singletonList(ordersAgain), cache.getDependencyHelper().getUsage(rs2, target));
	}

	@Test
	public void sameIdTwiceIsAnError() throws Exception {
		// Written as raw XML so both children carry id X, which a save would not produce.
		File f = new File(project, "dup.md"); //$NON-NLS-1$
		Files.write(f.toPath(), ("<indytest:Node xmlns:indytest=\"http://indytest\" id=\"F\">" //$NON-NLS-1$
				+ "<children id=\"X\"/><children id=\"X\"/></indytest:Node>").getBytes(StandardCharsets.UTF_8)); //$NON-NLS-1$
		try {
			resourceSet().getResource(URI.createPlatformResourceURI("/P/dup.md", true), true); //$NON-NLS-1$
			org.junit.Assert.fail();
		} catch (RuntimeException ex) {
			// The duplicate-id exception may arrive wrapped, so the cause chain is walked until it
			// is found or ends; the assert message prints the outer exception if none is found.
			Throwable t = ex;
			while (t != null && !(t instanceof ModelWithDuplicateIdException)) {
				t = t.getCause();
			}
			assertTrue(String.valueOf(ex), t instanceof ModelWithDuplicateIdException);
		}
	}
}
