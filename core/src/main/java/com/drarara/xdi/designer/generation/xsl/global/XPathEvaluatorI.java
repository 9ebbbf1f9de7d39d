package com.drarara.xdi.designer.generation.xsl.global;

import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import javax.xml.XMLConstants;
import javax.xml.namespace.NamespaceContext;

import net.sf.saxon.Configuration;
import net.sf.saxon.xpath.XPathEvaluator;

/**
 * XPath evaluator knowing the prefixes of the generated code.
 */
public class XPathEvaluatorI extends XPathEvaluator {

	/** The namespace of the elements wrapping the XSL fragments embedded in a code to parse. */
	public static final String INDY_PARSE_NAMESPACE = "http://www.drarara.com/xdi/indyParse"; //$NON-NLS-1$

	private static final Map<String, String> NAMESPACES = new HashMap<String, String>();

	static {
		NAMESPACES.put("indyParse", INDY_PARSE_NAMESPACE); //$NON-NLS-1$
		NAMESPACES.put("xsl", "http://www.w3.org/1999/XSL/Transform"); //$NON-NLS-1$ //$NON-NLS-2$
		NAMESPACES.put("proc", "http://www.example.org/proc"); //$NON-NLS-1$ //$NON-NLS-2$
		NAMESPACES.put("deliv", "http://www.vendor.example/deliv"); //$NON-NLS-1$ //$NON-NLS-2$
		NAMESPACES.put("rdbms", "http://www.example.org/rdbms"); //$NON-NLS-1$ //$NON-NLS-2$
		NAMESPACES.put("tech", "http://www.vendor.example/tech"); //$NON-NLS-1$ //$NON-NLS-2$
		NAMESPACES.put("saxon", "http://saxon.sf.net/"); //$NON-NLS-1$ //$NON-NLS-2$
	}

	public XPathEvaluatorI(Configuration configuration) {
		super(configuration);
	}

	/**
	 * Binds the prefixes of the generated code (indyParse, xsl, proc, deliv, rdbms, tech, saxon).
	 */
	public void initNamespaces() {
		setNamespaceContext(new NamespaceContext() {
			@Override
			public String getNamespaceURI(String prefix) {
				String uri = NAMESPACES.get(prefix);
				return uri == null ? XMLConstants.NULL_NS_URI : uri;
			}

			@Override
			public String getPrefix(String namespaceURI) {
				for (Map.Entry<String, String> e : NAMESPACES.entrySet()) {
					if (e.getValue().equals(namespaceURI)) {
						return e.getKey();
					}
				}
				return null;
			}

			@Override
			public Iterator<String> getPrefixes(String namespaceURI) {
				String p = getPrefix(namespaceURI);
				return p == null ? Collections.<String> emptyIterator() : Collections.singleton(p).iterator();
			}
		});
	}
}
