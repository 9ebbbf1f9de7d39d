/*
 * Re-serializes a SAX event stream into an in-memory XML document and rewrites references to moved
 * model objects along the way. The constructor collects the URI fragments of the objects to
 * migrate and of everything they contain. startElement then rewrites any attribute value that
 * refers to one of those fragments so it points at the new file path and file id, and in the same
 * element it swaps listed connection ids for the replacement. Output goes through an
 * XMLStreamWriter into an EscapingAttributeBufferedOutputStream over a ByteArrayOutputStream, and
 * the stream is put into attribute mode only while attributes are being written. Multi-line text
 * in certain expression elements is emitted as CDATA, and getNewContent exposes the bytes once the
 * parser has delivered endDocument.
 */
package com.zenriza.md.ui.diagram.custom.move;

import com.drarara.xdi.designer.core.services.cache.CacheHelper;

import java.io.BufferedOutputStream;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;

import javax.xml.stream.XMLOutputFactory;
import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamWriter;

import org.eclipse.emf.common.util.TreeIterator;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.util.EcoreUtil;
import org.xml.sax.Attributes;
import org.xml.sax.ContentHandler;
import org.xml.sax.Locator;
import org.xml.sax.SAXException;

public class MoveTorrimexModelsContentHandler implements ContentHandler {
	
	/**
	 * While isAttribute is set, rewrites bytes passed to write(int): CR, LF and tab become numeric
	 * references, and a complete "&quot;" becomes "&#34;". A '&' is held back until the following
	 * bytes either complete "&quot;" or diverge.
	 */
	public class EscapingAttributeBufferedOutputStream extends BufferedOutputStream {

		public EscapingAttributeBufferedOutputStream(OutputStream out) {
			super(out);
		}
		
		/**
		 * Turned on by startElement only around attribute output; while it is false, every byte
		 * passes straight to the buffered stream.
		 */
		boolean isAttribute = false;
		/**
		 * Holds the bytes of a partial "&quot;" match, starting with '&'; buffered is true exactly
		 * while this list is non-empty.
		 */
		List<Integer> buffer = new ArrayList<>();
		
		boolean buffered = false;
		
		@Override
		public synchronized void write(int b) throws IOException {
			if (!isAttribute) {
				super.write(b);
			} else {
				String replacement = null;
				if (buffered) {
					
					// The held bytes always start with '&', so buffer.size() indexes the next
					// expected character of "&quot;". On a mismatch the held bytes are released
					// and b is handled as a fresh byte, which may start a new match.
					if (b != "&quot;".charAt(buffer.size())) {
						buffered = false;
						for (Integer i : buffer) {
							super.write(i);
						}
						buffer.clear();
					} else {
						buffer.add(b);
						if (b != ';') {
							return;
						} else {
							buffered = false;
							buffer.clear();
							replacement = "&#34;";
						}
					}
				}
				
				// A completed "&quot;" reaches here with b equal to ';', so none of these tests
				// fire and replacement stays "&#34;". XML attribute-value normalization turns
				// literal CR, LF and tab into spaces when the file is read back, so they are
				// written as references instead. Example: for the bytes "&&", the first '&' is
				// held, then the second fails to match the expected 'q', releases the first and is
				// held itself.
				if (b == 13) replacement = "&#xD;";
				else if (b == 10) replacement = "&#xA;";
				else if (b == 9) replacement = "&#x9;";
				else if (b == '&') { 
					buffer.add(b);
					buffered = true;
					return;
				}
				if (replacement != null) {
					// Every replacement is exactly five characters. Writing through write() again
					// sends the leading '&' into the buffer; the '#' after it fails to match
					// "&quot;" and releases it.
					for (int i = 0 ; i < 5 ; i++) {
						write(replacement.charAt(i));
					}
				} else {
					super.write(b);
				}
			}
		}

		public void setAttribute(boolean b) {
			isAttribute = b; 
		}

	}

	/**
	 * URI fragments of every object to migrate and of all objects inside them; an attribute value
	 * is rewritten when it contains "#" + fragment + "?".
	 */
	private List<String> fragmentsToUpdate = new ArrayList<>();
	private String fileId;
	private XMLStreamWriter writer;
	private String filePath;
	private String encoding;
	private ByteArrayOutputStream bos;
	private EscapingAttributeBufferedOutputStream escapedBOS;
	/**
	 * Connection ids that are swapped for connectionRefReplacer, but only in elements where some
	 * attribute was rewritten; null disables the swap.
	 */
	private Collection<String> connectionRefToReplace;
	private String connectionRefReplacer;
	
	
	public MoveTorrimexModelsContentHandler(Collection<EObject> toMigrate, Collection<String> toMigrateConnection, String replacementConnection, String fileId, String filePath, String encoding) throws IOException, XMLStreamException {
		XMLOutputFactory xof = XMLOutputFactory.newInstance ();
		// The writer and the encoding field both fall back to UTF-8 when encoding is null, so the
		// declaration written in startDocument matches the bytes produced.
		this.writer  = xof.createXMLStreamWriter (escapedBOS = new EscapingAttributeBufferedOutputStream (bos = new ByteArrayOutputStream ()), encoding == null ? "UTF-8" : encoding);
		this.fileId = fileId;
		this.filePath = filePath;
		this.encoding = encoding == null ? "UTF-8" : encoding;
		this.connectionRefToReplace = toMigrateConnection;
		this.connectionRefReplacer = replacementConnection;
		for (EObject o : toMigrate) {
			fragmentsToUpdate.add( EcoreUtil.getURI(o).fragment());
			TreeIterator<EObject> it = o.eAllContents();
			while (it.hasNext()) {
				EObject eo = it.next();
				fragmentsToUpdate.add( EcoreUtil.getURI(eo).fragment());
			}
		}
			
	}
	
	/**
	 * Set by startElement for an expression element that opens directly after the start of
	 * expression, targetFilter, filter or join, with no end tag in between; cleared by every end
	 * tag.
	 */
	private boolean isExpression = false;
	private String previousStart = null;
	
	@Override
	public void characters(char[] ch, int start, int length) throws SAXException {
		try {
			String cdata = null;
			// Inside such an expression, multi-line text is kept in a CDATA section, while
			// single-line text is escaped as usual.
			if (isExpression) {
				try {
					cdata = new String (ch, start, length);
					if (cdata.contains("\n")) {
						writer.writeCData(cdata);
					} else {
						writer.writeCharacters (ch, start, length);
					}
				} catch (Exception e) {
				}
			} else {
				writer.writeCharacters (ch, start, length);
			}
		} catch (XMLStreamException e) {
			throw new SAXException (e.getMessage (), e);
		}
	}

	@Override
	public void endDocument() throws SAXException {
		try {
			writer.writeEndDocument ();
			writer.close ();
		} catch (XMLStreamException e) {
			throw new SAXException (e.getMessage (), e);
		}
	}
	
	/**
	 * toByteArray returns a copy, so each call gives a fresh stream over the bytes collected so
	 * far, starting at the beginning.
	 */
	public InputStream getNewContent () {
		return new ByteArrayInputStream(this.bos.toByteArray());
	}

	@Override
	public void endElement(String uri, String localName, String qName) throws SAXException {
		try {
			// Any end tag breaks the start-after-start chain that startElement checks for
			// expression elements.
			this.previousStart = null;
			this.isExpression = false;
			writer.writeEndElement ();
		} catch (XMLStreamException e) {
			throw new SAXException (e.getMessage (), e);
		}
	}

	@Override
	public void endPrefixMapping(String prefix) throws SAXException {
	}

	@Override
	public void ignorableWhitespace(char[] ch, int start, int length) throws SAXException {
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
			// Declares the same encoding the writer was created with, then writes a newline after
			// the declaration.
			writer.writeStartDocument (encoding, "1.0");
			writer.writeCharacters("\n");
		} catch (XMLStreamException e) {
			throw new SAXException (e.getMessage (), e);
		}
	}

	@Override
	public void startElement(String uri, String localName, String qName, Attributes atts) throws SAXException {
		try {
			// The prefix is the part of the qualified name before ':', or empty when there is
			// none; a namespace declaration for it follows below.
			writer.writeStartElement (qName.contains(":") ? qName.substring(0, qName.indexOf(":")) : "",  localName,  uri);
			// Pushes pending start-tag output to the stream while it is still out of attribute
			// mode, so that only attribute text gets escaped.
			writer.flush();
			if (qName.contains(":")) {
				writer.writeNamespace(qName.substring(0, qName.indexOf(":")), uri);
			} 
			HashMap<String, String> attributeValues = new HashMap<>();
			boolean replaced = false;
			for (int i = 0 ; i < atts.getLength () ; i++) {
				String val = atts.getValue (i);
				boolean toUpdate = false;
				// The fragment must be followed by '?', so fragment frag does not match a value
				// containing "#frag2?".
				for (String s : fragmentsToUpdate) {
					if (val.contains ("#" + s + "?")) {
						toUpdate = true;
						break;
					}
				}
				if (toUpdate) {
					String oldFileId = CacheHelper.extractEltInfo (val, "fileId");
					// Everything before the first '#' is replaced by filePath, and every
					// occurrence of the old file id after it becomes fileId; with old id A, the
					// value p#frag?A becomes filePath + "#frag?" + fileId.
					val = filePath + val.substring(val.indexOf("#")).replace(oldFileId, fileId);
					replaced = true;
				}
				// Values are keyed by qualified name, so attributes are later written in HashMap
				// iteration order rather than input order.
				attributeValues.put(atts.getQName (i), val);
			}
			escapedBOS.setAttribute(true);
			for (String s : attributeValues.keySet()) {
				String val  = attributeValues.get(s);
				
				// Once any attribute of the element was rewritten, the connection swap is tried on
				// all of its attributes, including values that were not themselves rewritten.
				if (replaced) {
					
					int k = val.indexOf("#");
					
					if (k != -1 && connectionRefToReplace != null) {
						for (String conId : connectionRefToReplace) {
							// Only an exact match of everything after the first '#' counts: p#C
							// becomes p#R when C is listed and R is the replacer.
							if (val.substring(k + 1).equals(conId)) {
								val =  val.substring(0, k + 1) + connectionRefReplacer;
								break;
							}
						}
					}
				}
				
				writer.writeAttribute (s, val);
			}
			// Flushes the attribute output while escaping is still on.
			writer.flush();
			escapedBOS.setAttribute(false);
			isExpression = false;
			// Decided after the attributes are written, so the characters of this element see the
			// new state.
			if (localName.equals("expression")
				&& previousStart != null 
				&& (previousStart.equals("expression") || previousStart.equals("targetFilter") || previousStart.equals("filter") || previousStart.equals("join"))) {
				isExpression = true;
			}
			previousStart = localName;
		} catch (XMLStreamException e) {
			throw new SAXException (e.getMessage (), e);
		}
	}

	private HashMap<String, String> prefix = new HashMap<>();
	
	@Override
	public void startPrefixMapping(String prefix, String namespaceURI) throws SAXException {
		try {
			// Binds the prefix to its URI in the writer, so later prefixed names resolve to the
			// declared namespace.
			writer.setPrefix(prefix, namespaceURI);
		} catch (XMLStreamException e) {
			throw new SAXException (e.getMessage (), e);
		}
	}
}
