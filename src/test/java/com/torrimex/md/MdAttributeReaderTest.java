/*
 * Each test loads the demo files into a temporary folder and queries the server node and its SALES
 * schema. As the expected values show, XPath sees each node as an element named by its level's
 * xmlName (server, schema, table) and each attribute as an XML attribute such as @alias.
 * MdAttributeReader is checked on stored values, static and XPath defaults, lists, maps,
 * references, the password type, the current configuration and a default that reads itself.
 */
package com.torrimex.md;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import com.torrimex.md.custom.xpath.XpathUtil;
import com.torrimex.md.util.MdAttributeReader;
import com.torrimex.md.util.MdFactoryHelper;
import com.zenriza.engine.objects.data.baseobjects.SemaphoreManagerI;

import java.util.List;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * XPath over the metadata of a level, and the attribute reader built on it.
 */
public class MdAttributeReaderTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	private MdRootNode root;
	private MdNode schema;

	@Before
	public void setUp() throws Exception {
		MdTestSupport.setUpStandalone();
		root = MdTestSupport.loadDemo(tmp.getRoot());
		schema = root.getNode().get(0);
	}

	@Test
	public void evaluatesXPathAndLevelExpressionsOverTheMetadata() throws Exception {
		// The path is relative to root, and the two tables are ORDERS and LEGACY.
		assertEquals("2", root.evaluate("count(schema/table)"));
		// Only ORDERS stores alias O.
		assertEquals("ORDERS", root.evaluate("schema/table[@alias='O']/@name"));
		// LEGACY has no alias: the property default shows instead
		assertEquals("T", root.evaluate("schema/table[@name='LEGACY']/@alias"));
		// SCHEMA_COUNT is the SERVER level's xPathExpression count(schema), and there is one
		// schema.
		assertEquals("1", root.evaluateXpathExpression("SCHEMA_COUNT"));
		// Each braced part is XPath evaluated on root: @name gives srv and schema/@name gives
		// SALES.
		assertEquals("srv.SALES", XpathUtil.pattern(root, "{@name}.{schema/@name}"));
		// doubled braces stand for themselves; variable tags are left as they are
		assertEquals("{@name}=srv %{DB}%", XpathUtil.pattern(root, "{{@name}}={@name} %{DB}%"));
	}

	/**
	 * The schema's siblings are counted among its parent's children, while root has none because
	 * it is the document element.
	 */
	@Test
	public void siblingAxesRunOverTheChildrenOfTheParent() throws Exception {
		// the server's tags and options stand as elements beside the schema
		assertEquals("3", schema.evaluate("count(following-sibling::*)"));
		// the root element is the only child of the document
		assertEquals("0", root.evaluate("count(following-sibling::*)"));
	}

	@Test
	public void readsValuesDefaultsListsMapsAndReferences() throws Exception {
		assertEquals("jdbc:demo://127.0.0.1:5000/db", MdAttributeReader.readAttribute("URL", root));
		// USER has neither a stored value nor a default in DEMO_TECH, so the default passed in is
		// returned.
		assertEquals("none", MdAttributeReader.readAttribute("USER", root, "none"));
		// TAGS is unbounded, so its values come back as a list in stored order.
		assertEquals(List.of("x", "y"), MdAttributeReader.readAttributeList("TAGS", root));
		// OPTIONS is both unbounded and keyValue, so it is read as a map.
		assertEquals("v1", MdAttributeReader.readAttributeMap("OPTIONS", root).get("k1"));
		// The reference type resolves ref="#n2" to the ORDERS node.
		assertEquals("ORDERS", MdAttributeReader.readAttributeRef("DEFAULT_TABLE", schema).getName());
		// XPath default of the schema, static default of the table
		assertEquals("srv_", MdAttributeReader.readAttribute("PREFIX", schema));
		// LEGACY stores no alias and ALIAS has no XPath default, so the static default T is
		// returned.
		assertEquals("T", MdAttributeReader.readAttribute("ALIAS", schema.getNodeByName("TABLE", "LEGACY")));
		try {
			// SERVER has no NOPE property, which is reported as UnknownTechPropertyException.
			MdAttributeReader.readAttribute("NOPE", root);
			fail();
		} catch (MdAttributeReader.UnknownTechPropertyException expected) {
		}
	}

	@Test
	public void decryptsAPasswordAttribute() throws Exception {
		SemaphoreManagerI manager = new SemaphoreManagerI();
		manager.getIsSemaphore("Incorrect Semaphore");
		Attribute password = MdFactoryHelper.createAttribute("SERVER.PASSWORD");
		// The stored value is whatever setSemaphore returns for the input. Because PASSWORD has
		// type password, the reader is expected to give back the plain input.
		password.setValue(manager.setSemaphore(true, "s3cret"));
		root.getAttribute().add(password);
		assertEquals("s3cret", MdAttributeReader.readAttribute("PASSWORD", root));
	}

	@Test
	public void theAttributeOfTheCurrentConfigurationWins() throws Exception {
		// PROD holds its own SERVER.URL, which differs from the value stored on root.
		Configuration prod = MdFactory.eINSTANCE.createConfiguration();
		prod.setName("PROD");
		root.getConfiguration().add(prod);
		Attribute url = MdFactoryHelper.createAttribute("SERVER.URL");
		url.setValue("jdbc:demo://127.0.0.1:7000/prod");
		prod.getAttribute().add(url);
		// setUpStandalone reset the current configuration to null, so root's own value is read.
		assertEquals("jdbc:demo://127.0.0.1:5000/db", MdAttributeReader.readAttribute("URL", root));
		// Once PROD is current, its attribute replaces root's.
		MdTestSupport.CONFIGURATION.setCurrentConfigurationName("PROD", false);
		assertEquals("jdbc:demo://127.0.0.1:7000/prod", MdAttributeReader.readAttribute("URL", root));
	}

	@Test
	public void aNamedConfigurationIsLookedUpPastAnUnnamedOne() throws Exception {
		MdNode legacy = schema.getNodeByName("TABLE", "LEGACY");
		// The added configuration has no name and holds no attribute.
		legacy.getConfiguration().add(MdFactory.eINSTANCE.createConfiguration());
		// Looking up PROD skips the unnamed configuration, and the static default T remains.
		assertEquals("T", MdAttributeReader.evaluateDefaultValue("ALIAS", legacy, "PROD"));
	}

	@Test
	public void noDefaultIsComputedForAStoredValue() throws Exception {
		try {
			// URL holds a stored value, so computing a default for it throws; any Exception is
			// accepted.
			MdAttributeReader.evaluateDefaultValue("URL", root, null);
			fail("URL holds a value");
		} catch (Exception expected) {
		}
		assertEquals("T", MdAttributeReader.evaluateDefaultValue("ALIAS", schema.getNodeByName("TABLE", "LEGACY"), null));
	}

	@Test
	public void aDefaultReadingItselfEndsOnTheStaticDefault() throws Exception {
		// This changes the in-memory level only, and the next test reloads demo.tech into a new
		// resource set.
		schema.getLevel().getAttributeByShortCode("PREFIX").setMdDefaultXpath("concat('x', @prefix)");
		// the inner evaluation of @prefix is not evaluated again: it takes the static default
		assertEquals("xP", MdAttributeReader.evaluateDefaultValue("PREFIX", schema, null));
	}
}
