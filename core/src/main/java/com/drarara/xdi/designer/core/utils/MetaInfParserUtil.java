package com.drarara.xdi.designer.core.utils;

import java.io.StringReader;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

/**
 * Reads the meta information of the model elements: an XML fragment holding
 * <code>&lt;metaInf id="..." .../&gt;</code> elements and other elements, possibly beside text.
 */
public final class MetaInfParserUtil {

	/** The element of the meta information entries. */
	public static final String META_INF_ELEMENT = "metaInf"; //$NON-NLS-1$

	private static final Pattern META_INF = Pattern.compile(
			"<metaInf\\b[^>]*/>|<metaInf\\b[^>]*>.*?</metaInf\\s*>", Pattern.DOTALL); //$NON-NLS-1$

	private MetaInfParserUtil() {
	}

	private static Document parse(String metaInf) throws Exception {
		DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
		f.setNamespaceAware(false);
		f.setExpandEntityReferences(false);
		f.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true); //$NON-NLS-1$
		DocumentBuilder b = f.newDocumentBuilder();
		b.setErrorHandler(null);
		return b.parse(new InputSource(new StringReader("<metaInfRoot>" + metaInf + "</metaInfRoot>"))); //$NON-NLS-1$ //$NON-NLS-2$
	}

	/**
	 * @return the metaInf elements, or null when the text is null, empty or not well formed
	 */
	public static NodeList parseMetaInf(String metaInf) {
		if (metaInf == null || metaInf.trim().isEmpty()) {
			return null;
		}
		try {
			return parse(metaInf).getDocumentElement().getElementsByTagName(META_INF_ELEMENT);
		} catch (Exception ex) {
			return null;
		}
	}

	/**
	 * @return the elements of that name
	 * @throws IllegalArgumentException when the text is not well formed
	 */
	public static NodeList parseMetaInf(String metaInf, String elementName) {
		if (metaInf == null || metaInf.trim().isEmpty()) {
			return emptyNodeList();
		}
		try {
			return parse(metaInf).getDocumentElement().getElementsByTagName(elementName);
		} catch (Exception ex) {
			throw new IllegalArgumentException("Unreadable meta information: " + ex.getMessage(), ex); //$NON-NLS-1$
		}
	}

	/**
	 * @return the meta information without its metaInf elements
	 */
	public static String getNonMetaInf(String metaInf) {
		if (metaInf == null) {
			return ""; //$NON-NLS-1$
		}
		return META_INF.matcher(metaInf).replaceAll("").trim(); //$NON-NLS-1$
	}

	private static NodeList emptyNodeList() {
		final List<Node> l = new ArrayList<Node>();
		return new NodeList() {
			@Override
			public Node item(int index) {
				return index < l.size() ? l.get(index) : null;
			}

			@Override
			public int getLength() {
				return 0;
			}
		};
	}
}
