package com.torrimex.md.presentation.internal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.torrimex.md.MdNode;
import com.torrimex.md.MdRootNode;
import com.torrimex.md.MdTestSupport;
import com.torrimex.tech.Level;
import com.torrimex.tech.Tech;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * An XML document becomes a tree of metadata nodes of a technology, and the tree becomes XML
 * again.
 */
public class Xml2MdConverterTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	private MdRootNode demo;
	private Level schemaLevel;

	@Before
	public void setUp() throws Exception {
		MdTestSupport.setUpStandalone();
		// the demo technology, whose schemas also list the tables they link to
		MdTestSupport.write(tmp.getRoot(), "demo.tech", MdTestSupport.DEMO_TECH.replace("<parent>SERVER</parent>", //$NON-NLS-1$
				"<attribute code=\"LINKS\" xmlName=\"links\" type=\"reference\" unbounded=\"true\"/><parent>SERVER</parent>")); //$NON-NLS-1$
		demo = MdTestSupport.load(MdTestSupport.write(tmp.getRoot(), "demo.md", MdTestSupport.DEMO_MD)); //$NON-NLS-1$
		schemaLevel = ((Tech) demo.getLevel().eContainer()).getLevel("SCHEMA"); //$NON-NLS-1$
	}

	private Xml2MdConverter.Result convert(String xml) throws Exception {
		return new Xml2MdConverter().convert(new ByteArrayInputStream(xml.getBytes(StandardCharsets.UTF_8)), demo, schemaLevel);
	}

	@Test
	public void convertsAnXmlDocumentIntoNodesAndBack() throws Exception {
		Xml2MdConverter.Result result = convert("""
				<schema name="HR" defaultTable="t2">
				  <links>t1</links>
				  <links>t2</links>
				  <table id="t1" name="EMP" alias="E"/>
				  <table id="t2" name="DEPT"/>
				</schema>
				"""); //$NON-NLS-1$
		assertTrue(result.getProblems().isEmpty());
		MdNode hr = result.getResult();
		assertEquals("HR", hr.getName()); //$NON-NLS-1$
		// the nodes after the property elements stay under the schema
		assertEquals(2, hr.getNode().size());
		MdNode emp = hr.getNodeByName("TABLE", "EMP"); //$NON-NLS-1$ //$NON-NLS-2$
		MdNode dept = hr.getNodeByName("TABLE", "DEPT"); //$NON-NLS-1$ //$NON-NLS-2$
		assertEquals("E", emp.getAttributeByShortCode("ALIAS").getValue()); //$NON-NLS-1$ //$NON-NLS-2$
		// references to nodes of the document, by attribute and by element text
		assertSame(dept, hr.getAttributeByShortCode("DEFAULT_TABLE").getRef()); //$NON-NLS-1$
		assertEquals(Arrays.asList(emp, dept), hr.getAttributeByShortCode("LINKS").getRefs()); //$NON-NLS-1$

		// imported into the metadata file, then written as XML (the XPath view of the nodes, with the
		// level's tech:* attributes) and read again
		demo.getNode().add(hr);
		String xml = Xml2MdConverter.convertMd2XMLString(hr, "UTF-8"); //$NON-NLS-1$
		assertTrue(xml, xml.contains("<links>")); //$NON-NLS-1$
		MdNode again = convert(xml).getResult();
		assertEquals("HR", again.getName()); //$NON-NLS-1$
		MdNode emp2 = again.getNodeByName("TABLE", "EMP"); //$NON-NLS-1$ //$NON-NLS-2$
		assertEquals("E", emp2.getAttributeByShortCode("ALIAS").getValue()); //$NON-NLS-1$ //$NON-NLS-2$
		assertEquals(Arrays.asList(emp2, again.getNodeByName("TABLE", "DEPT")), again.getAttributeByShortCode("LINKS").getRefs()); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
	}

	@Test
	public void anElementAroundTheRootLevelIsReportedAndSkipped() throws Exception {
		Xml2MdConverter.Result result = convert("<export><schema name=\"HR\"><table name=\"EMP\"/></schema></export>"); //$NON-NLS-1$
		assertEquals("HR", result.getResult().getName()); //$NON-NLS-1$
		assertEquals(1, result.getResult().getNode().size());
		assertEquals(1, result.getProblems().size());
	}

	@Test
	public void theTextOfASkippedElementStaysOutOfThePropertyValue() throws Exception {
		Xml2MdConverter.Result result = convert("<schema name=\"HR\"><links><note>see</note>t1</links><table id=\"t1\" name=\"EMP\"/></schema>"); //$NON-NLS-1$
		MdNode hr = result.getResult();
		assertEquals(Arrays.asList(hr.getNodeByName("TABLE", "EMP")), hr.getAttributeByShortCode("LINKS").getRefs()); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
	}
}
