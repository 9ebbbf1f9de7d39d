package com.zenriza.md.ui.editor.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import com.torrimex.md.MdNode;
import com.torrimex.md.MdRootNode;
import com.torrimex.md.MdTestSupport;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * A reverse script reading XML into the node it works on gets the converted children and
 * attributes on that node.
 */
public class ScriptEngineReverseAPITest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	@Test
	public void reverseWithXmlAttachesTheConvertedNodes() throws Exception {
		MdTestSupport.setUpStandalone();
		MdRootNode root = MdTestSupport.loadDemo(tmp.getRoot());
		MdNode sales = root.getNodeByName("SCHEMA", "SALES"); //$NON-NLS-1$ //$NON-NLS-2$
		ScriptEngineReverseAPI.NodeWrapper wrapper = new ScriptEngineReverseAPI.NodeWrapper(sales);
		wrapper.node = sales;

		wrapper.reverseWithXml(new ByteArrayInputStream("<schema name=\"SALES\" prefix=\"S_\"><table name=\"RETURNS\" alias=\"R\"/></schema>" //$NON-NLS-1$
				.getBytes(StandardCharsets.UTF_8)));

		assertEquals(3, sales.getNode().size());
		MdNode returns = sales.getNodeByName("TABLE", "RETURNS"); //$NON-NLS-1$ //$NON-NLS-2$
		assertNotNull(returns);
		assertEquals("R", returns.getAttributeByShortCode("ALIAS").getValue()); //$NON-NLS-1$ //$NON-NLS-2$
		assertEquals("S_", sales.getAttributeByShortCode("PREFIX").getValue()); //$NON-NLS-1$ //$NON-NLS-2$
	}
}
