package com.zenriza.xsl.global;

import com.torrimex.md.IConfiguration;
import com.torrimex.md.custom.xpath.MdNodeWrapper2;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.xml.xpath.XPathExpressionException;

import net.sf.saxon.om.NodeInfo;

/**
 * String functions shared by the XPath patterns of the metadata ("{xpath}" formulas) and by the
 * expression editors.
 */
public class Functions {

	/**
	 * The variable tags of an expression: %{name}%, ${name}$ and #{name}#.
	 */
	private static final Pattern VARIABLE_TAG = Pattern.compile("([%$#])\\{[^{}]*\\}\\1"); //$NON-NLS-1$

	private Functions() {
	}

	/**
	 * @return the parts of the text that match the regular expression, in order, each without its
	 *         first and last character (the delimiters): "{a}" and "{b}" in "{a}.{b}" with the
	 *         regular expression "\\{[^}]*\\}" give "a" and "b"
	 */
	public static String[] motifList(String text, String regex) {
		List<String> list = new ArrayList<String>();
		Matcher m = Pattern.compile(regex).matcher(text);
		while (m.find()) {
			String motif = m.group();
			list.add(motif.length() < 2 ? "" : motif.substring(1, motif.length() - 1)); //$NON-NLS-1$
		}
		return list.toArray(new String[list.size()]);
	}

	/**
	 * Replaces every match of the regular expression with the replacement, taken literally.
	 */
	public static String replaceAll(String text, String regex, String replacement) {
		return Pattern.compile(regex).matcher(text).replaceAll(Matcher.quoteReplacement(replacement));
	}

	/**
	 * @return the text with the characters that mean something in a regular expression escaped, so
	 *         that it matches itself
	 */
	public static String replaceRegexpString(String text) {
		StringBuilder sb = new StringBuilder(text.length() * 2);
		for (char c : text.toCharArray()) {
			if ("\\[](){}.*+?^$|".indexOf(c) >= 0) { //$NON-NLS-1$
				sb.append('\\');
			}
			sb.append(c);
		}
		return sb.toString();
	}

	/**
	 * <code>mdj:xpath(node, code)</code>: the value of the XPath expression of that code of the
	 * metadata node's technology, on that node.
	 */
	public static String xpath(NodeInfo node, String code) throws XPathExpressionException {
		return ((IConfiguration) ((MdNodeWrapper2) node).getNode()).evaluateXpathExpression(code);
	}

	/**
	 * @return the variable tags of the expression with their delimiters, e.g. "#{ORDERS.ID}#", in
	 *         order of appearance
	 */
	public static List<String> variableListAll(String expression) {
		List<String> list = new ArrayList<String>();
		if (expression != null) {
			Matcher m = VARIABLE_TAG.matcher(expression);
			while (m.find()) {
				list.add(m.group());
			}
		}
		return list;
	}
}
