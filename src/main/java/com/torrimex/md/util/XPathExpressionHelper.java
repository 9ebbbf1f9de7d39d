/*
 * Builds XPath script strings that start from the element whose id attribute matches the node's
 * id, then append either a raw expression or an XpathExpression wrapped in an mdj:xpath call.
 */
package com.torrimex.md.util;

import com.torrimex.md.MdNode;
import com.torrimex.tech.XpathExpression;
import com.torrimex.tech.XpathParameter;

public class XPathExpressionHelper {

	public final static XPathExpressionHelper INSTANCE = new XPathExpressionHelper();

	public String getXPathScript(MdNode node, String expression) {
		String res = internalXPathScript(node, expression);
		// Each $current token in the expression becomes that same id selector, so it also points
		// at this node.
		res = res.replace("$current", String.format("//*[@id='%s']/", node.getId()));
		return res;
	}
	
	private String internalXPathScript(MdNode node, String expression) {
		String res = String.format("//*[@id='%s']/", node.getId());
		res += expression;
		return res;
	}
	
	/**
	 * Only the first code is used. Parameters without a default value stay as placeholders.
	 */
	public String getXPathScript(MdNode node, XpathExpression xpe) {
		String expression = String.format("mdj:xpath(.,'%s')", xpe.getCode().get(0));
		for (XpathParameter xp : xpe.getXPathParameter()) {
			if (xp.getDefaultValue() != null) {
				// The replacement is plain text, so every occurrence of $name in the code string
				// is substituted.
				expression = expression.replace("$" + xp.getName(), xp.getDefaultValue());
			}
		}
		return internalXPathScript(node, expression);
	}
}
