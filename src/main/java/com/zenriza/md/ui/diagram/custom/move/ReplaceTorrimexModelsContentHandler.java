/*
 * SAX handler that writes the parsed XML again into an in-memory buffer while rewriting
 * references. The constructor maps fragments from the replaced object's tree to the replacer's
 * tree. It also records the fragments of both objects' nearest connection ancestors. startElement
 * points each mapped attribute reference at filePath; once an element has a rewritten reference,
 * its reference to the old connection is redirected too. getNewContent holds the full result only
 * after endDocument has closed the writer. Processing instructions, ignorable whitespace and
 * skipped entities are dropped.
 */
package com.zenriza.md.ui.diagram.custom.move;

import com.torrimex.md.Configuration;
import com.torrimex.md.MdNode;
import com.torrimex.tech.Level;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;

import javax.xml.stream.XMLOutputFactory;
import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamWriter;
import javax.xml.xpath.XPathExpressionException;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.eclipse.emf.common.util.TreeIterator;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.util.EcoreUtil;
import org.xml.sax.Attributes;
import org.xml.sax.ContentHandler;
import org.xml.sax.Locator;
import org.xml.sax.SAXException;

/**
 * This class rewrites XML content and replaces any reference to the target object by a reference to the one provided by user.
 */
public class ReplaceTorrimexModelsContentHandler implements ContentHandler {
	/**
	 * Logger.
	 */
	private Logger logger = LogManager.getLogger(ReplaceTorrimexModelsContentHandler.class);

	/**
	 * Writes into bos using the constructor's encoding.
	 */
	private XMLStreamWriter writer;

	private ByteArrayOutputStream bos;

	/**
	 * Encoding used by the output writer and declared in the output document.
	 */
	private String encoding;

	/**
	 * Keys are URI fragments in the replaced tree, and values are the matching fragments in the
	 * replacer's tree.
	 */
	private HashMap<String, String> replacementMap = new HashMap<>();

	/**
	 * Fragment of the replaced object's nearest connection ancestor. It stays null when there is
	 * none or the XPath fails, which turns off the connection rewrite.
	 */
	private String connectionRefToReplace;

	private String connectionRefReplacer;

	/**
	 * Path of the replacer's file, relative to the usage file.
	 */
	private String filePath;

	/**
	 * Selects the nearest ancestor whose tech:connection attribute is 'true'.
	 */
	public static String XPATH_GET_CONNECTION_REF = "ancestor::*[@tech:connection='true'][1]";

	public ReplaceTorrimexModelsContentHandler(EObject toReplace, EObject replacer, String filePath, String encoding) throws IOException, XMLStreamException {
		/* Initialize output stream */
		XMLOutputFactory xof = XMLOutputFactory.newInstance();
		// The encoding defaults to UTF-8. The same value is declared later in startDocument.
		writer = xof.createXMLStreamWriter(bos = new ByteArrayOutputStream(), this.encoding = encoding == null ? "UTF-8" : encoding);
		this.filePath = filePath;

		buildReplacementMap(toReplace, replacer);

		try {
			// Both objects are cast to MdNode. The replacer's connection is looked up only when
			// the replaced object has one.
			Configuration cf = ((MdNode) toReplace).evaluateMdNode(XPATH_GET_CONNECTION_REF);
			if (cf != null) {
				connectionRefToReplace = EcoreUtil.getURI(cf).fragment();
				cf = ((MdNode) replacer).evaluateMdNode(XPATH_GET_CONNECTION_REF);
				connectionRefReplacer = EcoreUtil.getURI(cf).fragment();
			}
		} catch (XPathExpressionException e) {
			// The failure is logged only when debug logging is on. Otherwise it is ignored, and
			// the connection fields stay null.
			if (logger.isDebugEnabled()) {
				logger.error("Failed to update ref {} with {}", toReplace, replacer, e);
			}
		}
	}

	/**
	 * Maps the fragment of the replaced object and of its matching child nodes to the replacer's ones.
	 */
	private void buildReplacementMap(EObject toReplace, EObject replacer) {
		// The root pair is mapped first. eAllContents then visits every descendant of the replaced
		// object, but not the object itself.
		replacementMap.put(EcoreUtil.getURI(toReplace).fragment(), EcoreUtil.getURI(replacer).fragment());
		TreeIterator<EObject> it = toReplace.eAllContents();
		while (it.hasNext()) {
			EObject obj = it.next();
			if (obj instanceof MdNode) {
				look4Matchs(obj, replacer);
			}
		}
	}

	/**
	 * Look 4 matching nodes between to-replace nodes hierarchy and replacer nodes hierarchy.
	 * 
	 * @param obj
	 * @param replacer
	 */
	private void look4Matchs(EObject obj, EObject replacer) {
		// A replacer node matches when it has the same non-null name and a Level with an equal
		// URI. The first match in the replacer's depth-first order wins. A node with no match is
		// left out of the map, so references to it are written unchanged.
		Level l = ((MdNode) obj).getLevel();
		String nodeName = ((MdNode) obj).getName();
		URI uri = EcoreUtil.getURI(l);
		TreeIterator<EObject> it = replacer.eAllContents();
		while (it.hasNext()) {
			EObject n = it.next();
			if (n instanceof MdNode) {
				if (nodeName != null && nodeName.equals(((MdNode) n).getName())) {
					URI uri1 = EcoreUtil.getURI(((MdNode) n).getLevel());
					if (uri.equals(uri1)) {
						replacementMap.put(EcoreUtil.getURI(obj).fragment(), EcoreUtil.getURI(n).fragment());
						break;
					}
				}
			}
		}
	}

	@Override
	public void characters(char[] chars, int start, int length) throws SAXException {
		try {
			// The writer escapes the text as needed.
			writer.writeCharacters(chars, start, length);
		} catch (XMLStreamException e) {
			throw new SAXException(e.getMessage(), e);
		}
	}

	@Override
	public void endDocument() throws SAXException {
		try {
			// Closing the writer here completes the content in bos.
			writer.writeEndDocument();
			writer.close();
		} catch (XMLStreamException e) {
			throw new SAXException(e.getMessage(), e);
		}
	}

	public InputStream getNewContent() {
		// Each call returns a new stream over a copy of the buffer's current bytes.
		return new ByteArrayInputStream(bos.toByteArray());
	}

	@Override
	public void endElement(String namespaceURI, String localName, String qName) throws SAXException {
		try {
			writer.writeEndElement();
		} catch (XMLStreamException e) {
			throw new SAXException(e.getMessage(), e);
		}
	}

	/**
	 * Prefix mappings are handled in startPrefixMapping and startElement.
	 */
	@Override
	public void endPrefixMapping(String prefix) throws SAXException {
	}

	@Override
	public void ignorableWhitespace(char[] chars, int start, int length) throws SAXException {
	}

	@Override
	public void processingInstruction(String target, String data) throws SAXException {
	}

	@Override
	public void setDocumentLocator(Locator locator) {
	}

	@Override
	public void skippedEntity(String name) throws SAXException {
	}

	@Override
	public void startDocument() throws SAXException {
		try {
			writer.writeStartDocument(encoding, "1.0");
		} catch (XMLStreamException e) {
			throw new SAXException(e.getMessage(), e);
		}
	}

	@Override
	public void startElement(String uri, String localName, String qName, Attributes atts) throws SAXException {
		try {
			// The prefix comes from the qName, and an unprefixed name gets the empty prefix.
			writer.writeStartElement(qName.contains(":") ? qName.substring(0, qName.indexOf(":")) : "", localName, uri);
			writer.flush();
			if (qName.contains(":")) {
				// Only prefixed elements get a namespace declaration written here.
				writer.writeNamespace(qName.substring(0, qName.indexOf(":")), uri);
			}
			// Keyed by qualified name, so the attribute order of the input is not kept in the
			// output.
			HashMap<String, String> attributesValues = new HashMap<>();
			boolean replaced = false;
			for (int i = 0; i < atts.getLength(); i++) {
				String val = atts.getValue(i);
				// Only the text after the first '#' is looked up. For example, "f.md#a1" with a1
				// mapped to b2 becomes "g.md#b2", where g.md is the replacer's file.
				int k = val.indexOf("#");
				if (k != -1) {
					String replacement = replacementMap.get(val.substring(k + 1));
					if (replacement != null) {
						val = filePath + "#" + replacement;
						replaced = true;
					}
				}
				attributesValues.put(atts.getQName(i), val);
			}
			for (String s : attributesValues.keySet()) {
				String val = attributesValues.get(s);
				// The connection rewrite applies only to elements where at least one reference was
				// already rewritten.
				if (replaced) {
					int k = val.indexOf("#");
					if (k != -1) {
						// The whole fragment must equal the old connection fragment, and the part
						// up to '#' is kept. Example: "c.md#k1" becomes "c.md#k2" when k1 is
						// replaced by k2.
						if (val.substring(k + 1).equals(connectionRefToReplace)) {
							val = val.substring(0, k + 1) + connectionRefReplacer;
						}
					}
				}
				writer.writeAttribute(s, val);
			}
			writer.flush();
		} catch (XMLStreamException e) {
			throw new SAXException(e.getMessage(), e);
		}
	}

	@Override
	public void startPrefixMapping(String prefix, String namespaceURI) throws SAXException {
		try {
			// This only binds the prefix in the writer's context. The declaration itself is
			// written by startElement.
			writer.setPrefix(prefix, namespaceURI);
		} catch (XMLStreamException e) {
			throw new SAXException(e.getMessage(), e);
		}
	}
}
