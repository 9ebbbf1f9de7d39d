package com.zenriza.xsl.global;

import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import javax.xml.namespace.NamespaceContext;

import net.sf.saxon.Configuration;
import net.sf.saxon.xpath.XPathEvaluator;

/**
 * The XPath evaluator of the metadata expressions: a Saxon evaluator that also knows the prefixes
 * of the designer's functions and of the technology attributes (tech, ref, internal, and mdj for
 * {@link Functions}).
 */
public class XPathEvaluatorI extends XPathEvaluator {

	private static final Map<String, String> NAMESPACES = new HashMap<String, String>();

	static {
		NAMESPACES.put("tech", "http://www.torrimex.com/tech"); //$NON-NLS-1$ //$NON-NLS-2$
		NAMESPACES.put("ref", "http://www.torrimex.com/re"); //$NON-NLS-1$ //$NON-NLS-2$
		NAMESPACES.put("internal", "http://www.torrimex.com/internal"); //$NON-NLS-1$ //$NON-NLS-2$
		NAMESPACES.put("mdj", "java:" + Functions.class.getName()); //$NON-NLS-1$ //$NON-NLS-2$
	}

	public XPathEvaluatorI(Configuration config) {
		super(config);
	}

	/**
	 * Declares the tech, ref and internal prefixes; the other prefixes are resolved as before.
	 */
	public void initNamespaces() {
		final NamespaceContext standard = getNamespaceContext();
		setNamespaceContext(new NamespaceContext() {
			@Override
			public String getNamespaceURI(String prefix) {
				String uri = NAMESPACES.get(prefix);
				if (uri == null && standard != null) {
					uri = standard.getNamespaceURI(prefix);
				}
				return uri;
			}

			@Override
			public String getPrefix(String namespaceURI) {
				for (Map.Entry<String, String> e : NAMESPACES.entrySet()) {
					if (e.getValue().equals(namespaceURI)) {
						return e.getKey();
					}
				}
				return standard != null ? standard.getPrefix(namespaceURI) : null;
			}

			@Override
			public Iterator<String> getPrefixes(String namespaceURI) {
				String prefix = getPrefix(namespaceURI);
				return prefix != null ? Collections.singleton(prefix).iterator() : Collections.<String>emptyIterator();
			}
		});
	}
}
