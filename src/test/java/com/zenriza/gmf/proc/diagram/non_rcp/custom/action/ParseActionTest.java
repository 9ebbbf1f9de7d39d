package com.zenriza.gmf.proc.diagram.non_rcp.custom.action;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import net.sf.saxon.trans.XPathException;

import org.junit.Test;

/**
 * The syntax check of the code of an action, an XSL variable or a parameter (the "Check the
 * Syntax" action): the code is parsed as an XML fragment with the prefixes of the generated code.
 */
public class ParseActionTest {

	@Test
	public void reportsTheSyntaxErrorOfAnXslFragment() throws Exception {
		// prefixes of the generated code are known without a declaration of their own
		assertNotNull(ParseAction.parseXslExpression("<xsl:value-of select=\"$x\"/> <tech:any/>"));
		try {
			ParseAction.parseXslExpression("<xsl:if test=\"$x\"><xsl:value-of select=\"$x\"/></xsl:when>");
			fail("a wrongly closed element is a syntax error");
		} catch (XPathException e) {
			assertTrue(e.getMessage(), e.getMessage().contains("xsl:if"));
		}
	}
}
