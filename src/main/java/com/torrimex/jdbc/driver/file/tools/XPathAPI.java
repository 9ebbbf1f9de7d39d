package com.torrimex.jdbc.driver.file.tools;

import java.util.ArrayList;
import java.util.List;

import javax.xml.xpath.XPathExpressionException;
import javax.xml.xpath.XPathFactoryConfigurationException;

import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Minimal XPath style node selection: absolute child paths, "*" wildcard and a trailing "@attribute".<br/>
 */

public class XPathAPI {

	public static NodeList selectNodeList(Node node, String path) throws XPathFactoryConfigurationException, XPathExpressionException {
		return __selectNodeList(node, path);
	}

	/**
	 * The first char of path is dropped, so paths are written as "/a/b". Matching begins with the
	 * children of node, not with node itself.
	 */
	private static NodeList __selectNodeList(final Node node, String path) throws XPathFactoryConfigurationException, XPathExpressionException {
		final List<Node> list = _selectNodeList(node, 0, path.substring(1).split("/"));
		return new NodeList() {

			@Override
			public Node item(int paramInt) {
				// Backed by a plain list, so an out-of-range index throws instead of returning
				// null.
				return list.get(paramInt);
			}

			@Override
			public int getLength() {
				return list.size();
			}
		};

	}

	private static List<Node> _selectNodeList(Node node, int position, String... path) throws XPathFactoryConfigurationException, XPathExpressionException {
		List<Node> nodes = new ArrayList<>();
		if (!path[position].startsWith("@")) {
			NodeList children = node.getChildNodes();
			for (int i = 0; i < children.getLength(); i++) {
				Node child = children.item(i);
				if (child.getNodeType() == Node.ELEMENT_NODE && (child.getNodeName().equals(path[position]) || path[position].equals("*"))) {
					// on test si on a le retour attendu
					if (position == path.length - 1) {
						nodes.add(child);
					} else {
						// sinon on test les child de ce node, recursivite
						nodes.addAll(_selectNodeList(child, position + 1, path));
					}
				}
			}
		} else {
			// on test si on est sur un node de type atrribut, si c'est le cas,
			// on le traite
			nodes.add(node.getAttributes().getNamedItem(path[position].substring(1)));
		}
		return nodes;
	}
}
