/*
 * Loads the demo metadata and a copy of it under other/b.md in which quoted values and fragments
 * starting with n start with b, and ORDERS is renamed EMP. It then feeds a one-attribute usage
 * document through ReplaceTorrimexModelsContentHandler with a namespace-aware SAX parser. The ref
 * to ORDERS in demo.md must come out as a ref to EMP in the path given to the handler.
 */
package com.zenriza.md.ui.diagram.custom.move;

import static org.junit.Assert.assertTrue;

import com.torrimex.md.MdNode;
import com.torrimex.md.MdRootNode;
import com.torrimex.md.MdTestSupport;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.nio.charset.StandardCharsets;

import javax.xml.parsers.SAXParserFactory;

import org.eclipse.emf.ecore.EObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.xml.sax.InputSource;
import org.xml.sax.XMLReader;

/**
 * A file using a replaced node is rewritten to refer to the replacing node, in the replacing
 * node's file.
 */
public class ReplaceTorrimexModelsContentHandlerTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	@Test
	public void referencesMoveToTheReplacerAndItsFile() throws Exception {
		MdTestSupport.setUpStandalone();
		MdRootNode demo = MdTestSupport.loadDemo(tmp.getRoot());
		File sub = tmp.newFolder("other"); //$NON-NLS-1$
		MdTestSupport.write(sub, "demo.tech", MdTestSupport.DEMO_TECH); //$NON-NLS-1$
		MdRootNode other = MdTestSupport.load(MdTestSupport.write(sub, "b.md", MdTestSupport.DEMO_MD //$NON-NLS-1$
				.replace("\"n", "\"b").replace("#n", "#b").replace("ORDERS", "EMP"))); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
		EObject orders = demo.getNodeByName("SCHEMA", "SALES").getNodeByName("TABLE", "ORDERS"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
		MdNode emp = other.getNodeByName("SCHEMA", "SALES").getNodeByName("TABLE", "EMP"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$

		String usage = "<md:node xmlns:md=\"http://www.torrimex.com/md\" id=\"c0\"><attribute id=\"c2\" ref=\"demo.md#n2?fileId=n0;type=md;name=ORDERS?\"/></md:node>"; //$NON-NLS-1$
		ReplaceTorrimexModelsContentHandler handler = new ReplaceTorrimexModelsContentHandler(orders, emp, "other/b.md", "UTF-8"); //$NON-NLS-1$ //$NON-NLS-2$
		SAXParserFactory factory = SAXParserFactory.newInstance();
		// The usage document declares the md prefix, so the handler gets namespace URIs and local
		// names.
		factory.setNamespaceAware(true);
		XMLReader reader = factory.newSAXParser().getXMLReader();
		reader.setContentHandler(handler);
		reader.parse(new InputSource(new ByteArrayInputStream(usage.getBytes(StandardCharsets.UTF_8))));

		// The rewritten document is decoded with UTF-8, the encoding passed to the handler.
		String rewritten = new String(handler.getNewContent().readAllBytes(), StandardCharsets.UTF_8);
		assertTrue(rewritten, rewritten.contains("ref=\"other/b.md#b2?fileId=b0;type=md;name=EMP?\"")); //$NON-NLS-1$
	}
}
