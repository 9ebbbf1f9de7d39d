/*
 * Round-trips metadata files through the md resource factory registered by setUpStandalone. Each
 * node's level is resolved from demo.tech through the file's ref and each node's defType. The
 * tests cover several cases: loading and saving values, lists, maps, references and ids; upgrading
 * a V100 file with a warning; reloading after demo.tech changes on disk; the parameter type of a
 * technology action; and LevelCodeProvider.
 */
package com.torrimex.md;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.drarara.xdi.designer.core.models.OutdatedModelDiagnostic;
import com.torrimex.md.services.LevelCodeProvider;
import com.torrimex.md.util.MdFactoryHelper;
import com.torrimex.tech.Level;
import com.torrimex.tech.Parameter;
import com.torrimex.tech.ParameterType;
import com.torrimex.tech.Tech;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.eclipse.emf.ecore.resource.Resource;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Loading and saving .md files against their .tech.
 */
public class MdResourceTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	@Before
	public void setUp() {
		// Registers the factories, packages and services, and clears any current configuration,
		// before each test.
		MdTestSupport.setUpStandalone();
	}

	@Test
	public void loadsAndSavesAMetadataFileAgainstItsTechnology() throws Exception {
		File dir = tmp.getRoot();
		MdRootNode root = MdTestSupport.loadDemo(dir);
		MdNode schema = root.getNode().get(0);
		// defType SERVER is looked up in the tech named by ref="demo.tech#TECH_DEMO".
		assertEquals("SERVER", root.getLevel().getCode());
		assertEquals("SCHEMA", schema.getLevel().getCode());
		List<String> children = new ArrayList<String>();
		// Only SCHEMA declares SERVER as its parent, so it is the only child level.
		for (Level l : root.getChildrenLevel()) {
			children.add(l.getCode());
		}
		assertEquals(List.of("SCHEMA"), children);
		Attribute url = root.getAttributeByShortCode("URL");
		// The full code joins the level code and the attribute code.
		assertEquals("SERVER.URL", url.getTechProperty().getFullCode());
		assertEquals("jdbc:demo://127.0.0.1:5000/db", url.getValue());
		// ref="#n2" resolves to the same ORDERS object that getNodeByName returns.
		assertSame(schema.getNodeByName("TABLE", "ORDERS"), schema.getAttributeByShortCode("DEFAULT_TABLE").getRef());

		url.setValue("jdbc:demo://127.0.0.1:6000/db");
		MdNode customers = MdFactoryHelper.createMdNode("TABLE");
		customers.setName("CUSTOMERS");
		schema.getNode().add(customers);
		// an attribute left without a value is not written
		customers.getAttribute().add(MdFactoryHelper.createAttribute("TABLE.ALIAS"));
		// Saves back into demo.md in place.
		root.eResource().save(null);

		// Loading into a new resource set means nothing is reused from the first load.
		MdRootNode again = MdTestSupport.load(new File(dir, "demo.md"));
		MdNode schemaAgain = again.getNode().get(0);
		// A file written as V200 keeps that version.
		assertEquals(Version.V200, again.getInternalVersion());
		assertEquals("jdbc:demo://127.0.0.1:6000/db", again.getAttributeValueByShortCode("URL"));
		assertEquals(List.of("x", "y"), again.getAttributeByShortCode("TAGS").getValues());
		assertEquals("v1", again.getAttributeByShortCode("OPTIONS").getValueEntry().get("k1"));
		assertSame(schemaAgain.getNodeByName("TABLE", "ORDERS"), schemaAgain.getAttributeByShortCode("DEFAULT_TABLE").getRef());
		MdNode customersAgain = schemaAgain.getNodeByName("TABLE", "CUSTOMERS");
		assertNotNull(customersAgain);
		// The valueless ALIAS attribute added before saving is not read back.
		assertTrue(customersAgain.getAttribute().isEmpty());
		// The id given on creation survives the save and reload.
		assertEquals(customers.getId(), customersAgain.getId());
	}

	@Test
	public void upgradesAFileOfAnOlderVersionAndTellsSo() throws Exception {
		File dir = tmp.getRoot();
		MdTestSupport.write(dir, "demo.tech", MdTestSupport.DEMO_TECH);
		// This V100 file stores an empty USER value next to a valued URL.
		File md = MdTestSupport.write(dir, "old.md", """
				<?xml version="1.0" encoding="UTF-8"?>
				<md:node xmlns:md="http://www.torrimex.com/md" id="o0" name="old" defType="SERVER" internalVersion="V100" ref="demo.tech#TECH_DEMO">
				  <attribute id="o1" defType="SERVER.URL" value="jdbc:demo://127.0.0.1/old"/>
				  <attribute id="o2" defType="SERVER.USER" value=""/>
				</md:node>
				""");
		MdRootNode root = MdTestSupport.load(md);
		Resource r = root.eResource();
		// There is exactly one warning, an OutdatedModelDiagnostic naming V100.
		assertEquals(1, r.getWarnings().size());
		assertTrue(r.getWarnings().get(0) instanceof OutdatedModelDiagnostic);
		assertTrue(r.getWarnings().get(0).getMessage().contains("V100"));
		// the empty attribute is dropped on load, the valued one stays
		assertNull(root.getAttributeByShortCode("USER"));
		assertEquals("jdbc:demo://127.0.0.1/old", root.getAttributeValueByShortCode("URL"));

		// The save writes internalVersion V200, so a new load reports no warning.
		r.save(null);
		String saved = new String(Files.readAllBytes(md.toPath()), StandardCharsets.UTF_8);
		assertTrue(saved, saved.contains("internalVersion=\"V200\""));
		assertTrue(MdTestSupport.load(md).eResource().getWarnings().isEmpty());
	}

	@Test
	public void aReloadSeesTheTechnologyAsItIsNow() throws Exception {
		File dir = tmp.getRoot();
		MdRootNode root = MdTestSupport.loadDemo(dir);
		Resource md = root.eResource();
		// DEMO_TECH gives SCHEMA no OWNER attribute.
		assertNull(root.getNode().get(0).getLevel().getAttributeByShortCode("OWNER"));

		// <parent>SERVER</parent> occurs only in the SCHEMA level, so OWNER is added to SCHEMA
		// alone.
		MdTestSupport.write(dir, "demo.tech", MdTestSupport.DEMO_TECH.replace("<parent>SERVER</parent>",
				"<attribute code=\"OWNER\" xmlName=\"owner\"/><parent>SERVER</parent>"));
		// demo.tech is unloaded along with the md file, so the next load reads the changed file
		// instead of the tech already in the set. The loop runs over a copy of the resource list.
		for (Resource r : new ArrayList<Resource>(md.getResourceSet().getResources())) {
			r.unload();
		}
		md.load(null);
		// The first content of the md resource is a DocumentRoot wrapping the server node.
		MdRootNode again = ((DocumentRoot) md.getContents().get(0)).getNode();
		assertNotNull(again.getNode().get(0).getLevel().getAttributeByShortCode("OWNER"));
	}

	@Test
	public void theActionsOfItsTechnologyKeepTheTypeOfTheirParameters() throws Exception {
		File dir = tmp.getRoot();
		// Appends a COUNT action with one xpath-typed parameter just before the closing tag.
		MdTestSupport.write(dir, "demo.tech", MdTestSupport.DEMO_TECH.replace("</tech:tech>",
				"<action code=\"COUNT\"><parameter name=\"SCHEMAS\" type=\"xpath\" value=\"count(schema)\"/></action></tech:tech>"));
		MdRootNode root = MdTestSupport.load(MdTestSupport.write(dir, "demo.md", MdTestSupport.DEMO_MD));
		// The SERVER level is contained in the Tech, which holds the actions.
		Parameter parameter = ((Tech) root.getLevel().eContainer()).getAction().get(0).getParameter().get(0);
		assertEquals(ParameterType.XPATH, parameter.getType());
		// The parameter value is kept as the expression text and is not evaluated.
		assertEquals("count(schema)", parameter.getValue());
	}

	@Test
	public void theLevelCodeServiceAnswersTheDefTypeOfAConfiguration() throws Exception {
		MdRootNode root = MdTestSupport.loadDemo(tmp.getRoot());
		// The provider gives the level code for a node and null for an attribute.
		LevelCodeProvider provider = new LevelCodeProvider();
		MdNode orders = root.getNode().get(0).getNodeByName("TABLE", "ORDERS");
		assertEquals("TABLE", provider.getLevelCode(orders));
		assertNull(provider.getLevelCode(orders.getAttribute().get(0)));
	}
}
