package com.drarara.xdi.designer.core.internal.cache;

import com.drarara.xdi.designer.core.services.cache.CacheHelper;

import java.io.InputStream;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.eclipse.emf.common.util.URI;
import org.xml.sax.Attributes;
import org.xml.sax.helpers.DefaultHandler;

/**
 * Reads a model file with SAX: its file id (the first id attribute), the name, type and version
 * of its root element, the names of its elements and the references it holds (attribute values
 * of the form "path#eltId?fileId=F...?", or "path#eltId" when written by hand).
 */
class ModelFileIndexer {

	private static final SAXParserFactory FACTORY = SAXParserFactory.newInstance();

	static {
		FACTORY.setNamespaceAware(true);
		try {
			FACTORY.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true); //$NON-NLS-1$
		} catch (Exception ex) {
			// the parser reads no DTD anyway
		}
	}

	/**
	 * Fills the entry from the content of the file.
	 */
	static void index(SourceEntry entry, InputStream in) throws Exception {
		SAXParser parser;
		synchronized (FACTORY) {
			parser = FACTORY.newSAXParser();
		}
		parser.parse(in, new DefaultHandler() {
			private boolean root = true;

			@Override
			public void startElement(String uri, String localName, String qName, Attributes atts) {
				String id = atts.getValue("id"); //$NON-NLS-1$
				String name = atts.getValue("name"); //$NON-NLS-1$
				if (root) {
					root = false;
					entry.rootName = name;
					entry.rootDefType = atts.getValue("defType"); //$NON-NLS-1$
					entry.internalVersion = atts.getValue("internalVersion"); //$NON-NLS-1$
				}
				if (id != null && !id.isEmpty()) {
					if (entry.fileId == null) {
						entry.fileId = id;
						if (entry.rootName == null) {
							entry.rootName = name;
						}
					}
					if (name != null) {
						entry.eltNames.put(id, name);
					}
				}
				for (int i = 0; i < atts.getLength(); i++) {
					String v = atts.getValue(i);
					if (v != null && (v.indexOf('#') >= 0 || v.indexOf('?') >= 0)) {
						for (String token : v.trim().split("\\s+")) { //$NON-NLS-1$
							addReference(entry, token);
						}
					}
				}
			}
		});
		// references inside the file are not dependencies
		entry.referencedFileIds.remove(entry.fileId);
	}

	static void addReference(SourceEntry entry, String token) {
		String key = referenceKey(token);
		if (key != null) {
			entry.references.add(key);
			String fileId = CacheHelper.extractFileID(token);
			if (fileId != null) {
				entry.referencedFileIds.add(fileId);
			}
		} else if (token.indexOf('#') > 0) {
			try {
				entry.referencedURIs.add(URI.createURI(token).resolve(entry.uri).trimFragment());
			} catch (IllegalArgumentException ex) {
				// not a URI
			}
		}
	}

	/**
	 * @return the key of a reference: "fileId/eltId" for a reference to a model element,
	 *         "scheme:fragment" for another URI with a scheme and a fragment, or null
	 */
	static String referenceKey(String token) {
		if (token == null || token.isEmpty()) {
			return null;
		}
		String fileId = CacheHelper.extractFileID(token);
		if (fileId != null) {
			return fileId + "/" + CacheHelper.extractEltID(token); //$NON-NLS-1$
		}
		int hash = token.indexOf('#');
		if (hash > 0) {
			try {
				URI u = URI.createURI(token);
				if (u.scheme() != null && !u.isPlatform() && !u.isFile() && u.fragment() != null) {
					return u.scheme() + ":" + u.fragment(); //$NON-NLS-1$
				}
			} catch (IllegalArgumentException ex) {
				return null;
			}
		}
		return null;
	}
}
