package com.torrimex.md.custom.xpath;

import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import javax.xml.namespace.NamespaceContext;

/**
 * Fixed prefix/URI table for XPath evaluation, shared by all instances and filled once when the
 * class loads.
 */
class NativeEvaluationNamespaceContext implements NamespaceContext {

	// Contains the namespaces map (keys= prefix, values=uri)
	private static Map<String, String> namespaces = new HashMap<String, String>();
	private static Map<String, String> uris = new HashMap<String, String>();

	static {
		// tech namespace
		namespaces.put("tech", "http://www.torrimex.com/tech"); //$NON-NLS-1$ //$NON-NLS-2$
		// Reads the URI back from the forward map, so it must follow the put above; this keeps
		// uris the exact inverse of namespaces.
		uris.put(namespaces.get("tech"), "tech"); //$NON-NLS-1$ //$NON-NLS-2$

		// ref namespace
		namespaces.put("ref", "http://www.torrimex.com/re"); //$NON-NLS-1$ //$NON-NLS-2$
		uris.put(namespaces.get("ref"), "ref"); //$NON-NLS-1$ //$NON-NLS-2$

		// internal namespace
		namespaces.put("internal", "http://www.torrimex.com/internal"); //$NON-NLS-1$ //$NON-NLS-2$
		uris.put(namespaces.get("internal"), "internal"); //$NON-NLS-1$ //$NON-NLS-2$
	}

	/**
	 * Get the Namespace URI
	 * 
	 * @param prefix
	 *            the requested prefix
	 * @return the namespace uri
	 */
	@Override
	public String getNamespaceURI(String prefix) {
		return namespaces.get(prefix);
	}

	@Override
	public String getPrefix(String namespaceURI)
	{
		return uris.get(namespaceURI);
	}

	public Iterator<String> getPrefixes(String namespaceURI)
	{
		String prefix = getPrefix(namespaceURI);
		if (prefix != null) {
			return Collections.singleton(prefix).iterator();
		}
		// An unknown URI gives null rather than an empty iterator.
		return null;
	}

}
