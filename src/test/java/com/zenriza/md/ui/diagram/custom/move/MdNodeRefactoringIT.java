package com.zenriza.md.ui.diagram.custom.move;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.drarara.xdi.designer.core.models.InternalResourceURIConverter;
import com.drarara.xdi.designer.core.services.ICacheService;
import com.drarara.xdi.designer.core.utils.E4InjectorHelper;
import com.torrimex.md.Attribute;
import com.torrimex.md.DocumentRoot;
import com.torrimex.md.MdNode;
import com.torrimex.md.MdTestSupport;
import com.zenriza.product.PlatformTestRunner;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.util.Collections;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.jobs.Job;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.emf.ecore.resource.impl.ResourceSetImpl;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;

/**
 * Moving a metadata node to another metadata file, and replacing a node by another one, in the
 * workspace: the files using the node follow (needs the designer's runtime: workspace, cache).
 * The cache counts one file per file id, so the files here have ids no other test uses and each
 * test's project is deleted after it.
 */
@RunWith(PlatformTestRunner.class)
public class MdNodeRefactoringIT {

	/** A server with a schema SALES holding a table ORDERS, its default table. */
	private static final String SOURCE_MD = """
			<?xml version="1.0" encoding="UTF-8"?>
			<md:node xmlns:md="http://www.torrimex.com/md" id="s0" name="srv" defType="SERVER" internalVersion="V200" ref="demo.tech#TECH_DEMO">
			  <node id="s1" name="SALES" defType="SCHEMA">
			    <attribute id="s3" defType="SCHEMA.DEFAULT_TABLE" ref="#s2"/>
			    <node id="s2" name="ORDERS" defType="TABLE" position="1"/>
			  </node>
			</md:node>
			"""; //$NON-NLS-1$

	/** Another server, with a schema HR holding a table EMP. */
	private static final String TARGET_MD = """
			<?xml version="1.0" encoding="UTF-8"?>
			<md:node xmlns:md="http://www.torrimex.com/md" id="b0" name="srv2" defType="SERVER" internalVersion="V200" ref="demo.tech#TECH_DEMO">
			  <node id="b1" name="HR" defType="SCHEMA">
			    <node id="b2" name="EMP" defType="TABLE" position="1"/>
			  </node>
			</md:node>
			"""; //$NON-NLS-1$

	/** A schema of a third server whose default table is ORDERS of demo.md. */
	private static final String USAGE_MD = """
			<?xml version="1.0" encoding="UTF-8"?>
			<md:node xmlns:md="http://www.torrimex.com/md" id="c0" name="srv3" defType="SERVER" internalVersion="V200" ref="demo.tech#TECH_DEMO">
			  <node id="c1" name="LOCAL" defType="SCHEMA">
			    <attribute id="c2" defType="SCHEMA.DEFAULT_TABLE" ref="demo.md#s2?fileId=s0;type=md;name=ORDERS?"/>
			  </node>
			</md:node>
			"""; //$NON-NLS-1$

	private IProject project;

	private void write(String name, String content) throws Exception {
		project.getFile(name).create(new ByteArrayInputStream(content.getBytes(StandardCharsets.UTF_8)), true, null);
	}

	private URI uri(String name) {
		return URI.createPlatformResourceURI("/" + project.getName() + "/" + name, true); //$NON-NLS-1$
	}

	@Before
	public void setUp() throws Exception {
		project = ResourcesPlugin.getWorkspace().getRoot().getProject("refactoring" + System.nanoTime()); //$NON-NLS-1$
		project.create(null);
		project.open(null);
		write("demo.tech", MdTestSupport.DEMO_TECH); //$NON-NLS-1$
		write("demo.md", SOURCE_MD); //$NON-NLS-1$
		write("b.md", TARGET_MD); //$NON-NLS-1$
		write("c.md", USAGE_MD); //$NON-NLS-1$
		ICacheService cache = E4InjectorHelper.getService(ICacheService.class);
		cache.init(false);
		Job.getJobManager().join(ICacheService.class, null);
	}

	@After
	public void tearDown() throws Exception {
		project.delete(true, null);
		Job.getJobManager().join(ICacheService.class, null);
	}

	/** The default table of LOCAL, read again from the file. */
	private MdNode defaultTableOfLocal() {
		ResourceSet rs = new ResourceSetImpl();
		rs.setURIConverter(new InternalResourceURIConverter());
		MdNode local = ((DocumentRoot) rs.getResource(uri("c.md"), true).getContents().get(0)).getNode().getNodeByName("SCHEMA", "LOCAL"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		Attribute att = local.getAttributeByShortCode("DEFAULT_TABLE"); //$NON-NLS-1$
		return (MdNode) att.getRef();
	}

	@Test
	public void movesANodeToAnotherFileAndItsUsagesFollow() throws Exception {
		URI orders = uri("demo.md").appendFragment("s2?fileId=s0;type=md;name=ORDERS?"); //$NON-NLS-1$ //$NON-NLS-2$
		URI hr = uri("b.md").appendFragment("b1?fileId=b0;type=md;name=HR?"); //$NON-NLS-1$ //$NON-NLS-2$
		assertTrue(new MdNodeRefactorer(Collections.singleton(orders), hr).execute().contains(uri("c.md"))); //$NON-NLS-1$

		ResourceSet rs = new ResourceSetImpl();
		rs.setURIConverter(new InternalResourceURIConverter());
		Resource demo = rs.getResource(uri("demo.md"), true); //$NON-NLS-1$
		assertNull(((DocumentRoot) demo.getContents().get(0)).getNode().getNodeByName("SCHEMA", "SALES").getNodeByName("TABLE", "ORDERS")); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
		MdNode moved = defaultTableOfLocal();
		assertEquals("ORDERS", moved.getName()); //$NON-NLS-1$
		assertEquals(uri("b.md"), moved.eResource().getURI()); //$NON-NLS-1$
		assertEquals("HR", ((MdNode) moved.eContainer()).getName()); //$NON-NLS-1$
	}

	@Test
	public void replacesANodeInItsUsages() throws Exception {
		URI orders = uri("demo.md").appendFragment("s2?fileId=s0;type=md;name=ORDERS?"); //$NON-NLS-1$ //$NON-NLS-2$
		URI emp = uri("b.md").appendFragment("b2?fileId=b0;type=md;name=EMP?"); //$NON-NLS-1$ //$NON-NLS-2$
		assertTrue(new MdNodeReplacer(orders, emp).execute().contains(uri("c.md"))); //$NON-NLS-1$

		MdNode replacement = defaultTableOfLocal();
		assertNotNull(replacement);
		assertEquals("EMP", replacement.getName()); //$NON-NLS-1$
		assertEquals(uri("b.md"), replacement.eResource().getURI()); //$NON-NLS-1$
	}
}
