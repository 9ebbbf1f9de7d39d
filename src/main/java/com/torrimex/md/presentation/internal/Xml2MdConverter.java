/*
 * Builds an MdNode tree from XML with a SAX handler that follows a Tech's levels and properties.
 * Elements that match a level become nodes, and their XML attributes and property child elements
 * become Attribute values. Anything that does not match is recorded as a Problem with its
 * position. Reference values are collected while parsing and resolved once the document is read:
 * to nodes found by id in the same document, or to proxy nodes for absolute URIs. idMap and the
 * pending references are converter fields shared by the handler and convert. convertMd2XMLString
 * goes the other way, serializing a node's wrapper through Saxon into an indented XML string.
 */
package com.torrimex.md.presentation.internal;

import com.drarara.xdi.designer.core.services.cache.CacheHelper;
import com.torrimex.md.Attribute;
import com.torrimex.md.MdFactory;
import com.torrimex.md.MdNode;
import com.torrimex.md.custom.xpath.MdNodeWrapper2;
import com.torrimex.tech.Level;
import com.torrimex.tech.Property;
import com.torrimex.tech.PropertyType;
import com.torrimex.tech.Tech;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.math.BigInteger;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Stack;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.stream.StreamResult;

import net.sf.saxon.Configuration;
import net.sf.saxon.event.ComplexContentOutputter;
import net.sf.saxon.event.PipelineConfiguration;
import net.sf.saxon.event.Receiver;
import net.sf.saxon.event.SerializerFactory;
import net.sf.saxon.event.TreeReceiver;
import net.sf.saxon.om.Item;
import net.sf.saxon.om.NodeInfo;
import net.sf.saxon.om.SingletonIterator;
import net.sf.saxon.om.UnfailingIterator;

import org.eclipse.core.runtime.Assert;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.InternalEObject;
import org.xml.sax.Attributes;
import org.xml.sax.ContentHandler;
import org.xml.sax.InputSource;
import org.xml.sax.Locator;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

public class Xml2MdConverter {

	/**
	 * A parse problem message. Column and line are -1 when no locator was supplied.
	 */
	class Problem {
		int coloumn;
		String message;
		int line;

		public Problem(String message) {
			this(message, -1, -1);
		}

		public Problem(String message, int coloumn, int line) {
			super();
			this.message = message;
			this.coloumn = coloumn;
			this.line = line;
		}

	}

	/**
	 * Builds the tree element by element. currentNode and currentLevel track the open level
	 * element. skippedElements holds the names of ignored elements so their end tags are consumed
	 * without leaving the current node.
	 */
	class EventHanlder implements ContentHandler {

		Tech tech = null;
		MdNode currentNode = null;
		MdNode rootNode = null;
		Level currentLevel = null;
		Level rootLevel = null;
		Attribute currentAttribute = null;
		StringBuffer tagContentBuffer = null;
		Locator locator;
		List<Problem> problems = new ArrayList<Problem>();
		Stack<String> skippedElements = new Stack<String>();
		MdNode substituteContainer;
		/**
		 * True between the start and end tags of a property element: its end tag leaves the
		 * current node as it is.
		 */
		boolean inPropertyElement = false;

		EventHanlder(MdNode substituteContainer, Level rootLevel) {
			// The root level must be contained in a Tech; its levels are what findLevel searches.
			this.tech = (Tech) rootLevel.eContainer();
			this.rootLevel = rootLevel;
			this.substituteContainer = substituteContainer;
		}

		private void addProblem(String message) {
			if (locator != null) {
				problems.add(new Problem(message, locator.getColumnNumber(), locator.getLineNumber()));
			} else {
				problems.add(new Problem(message));
			}
		}

		@Override
		public void setDocumentLocator(Locator locator) {
			this.locator = locator;

		}

		@Override
		public void startDocument() throws SAXException {
		}

		@Override
		public void endDocument() throws SAXException {

		}

		@Override
		public void startPrefixMapping(String prefix, String uri) throws SAXException {

		}

		@Override
		public void endPrefixMapping(String prefix) throws SAXException {

		}

		@Override
		public void startElement(String uri, String localName, String qName, Attributes atts) throws SAXException {

			Level lvl = findLevel(localName);
			if (lvl != null) {
				// un level n'est retenu que si le level courant fait partie de ses parents
				if (currentLevel != null) {
					if (!lvl.getParent().contains(currentLevel.getCode())) {
						lvl = null;
					}
				}
			}

			boolean createdNode = false;
			if (lvl != null) {
				createdNode = true;
				MdNode node = MdFactory.eINSTANCE.createMdNode();
				node.setDefType(lvl.getCode());
				// Until the root is found, only rootLevel may start the tree. Other level elements
				// are pushed as skipped (add appends to the stack's top), so the root may sit
				// inside wrapper elements.
				if (rootNode == null) {
					if (rootLevel != lvl) {
						// On commence par le level
						skippedElements.add(localName);
						return;
					}
					rootNode = node;
					rootNode.setSubstituteContainer(substituteContainer);
				}
				// The new node is appended to the open node and becomes the open node itself.
				if (currentNode != null) {
					currentNode.getNode().add(node);
				}
				currentNode = node;
				currentLevel = lvl;

				String id = null;
				for (int i = 0; i < atts.getLength(); i++) {

					String attName = atts.getLocalName(i);
					String attValue = atts.getValue(i);
					final Property prop = findProp(attName, lvl);
					// An XML attribute with no matching property: name is set only on levels that
					// have names, defType is ignored, id is kept for idMap, and an unparsable
					// position is silently dropped. Anything else is reported.
					if (prop == null) {
						if (lvl.isHasName() && attName.equals("name")) { //$NON-NLS-1$
							node.setName(attValue);
						} else if (attName.equals("defType")) { //$NON-NLS-1$
							continue;
						} else if (attName.equals("id")) { //$NON-NLS-1$
							id = attValue;
						} else if (attName.equals("position")) { //$NON-NLS-1$
							try {
								node.setPosition(BigInteger.valueOf(Long.valueOf(attValue)));
							} catch (Exception e) {

							}
						} else {
							addProblem(Messages.bind(Messages.Xml2MdConverter_4, attName, lvl.getCode()));
						}

					} else if (!prop.isUnbounded()) {
						Attribute att = currentNode.getAttributeByShortCode(prop.getCode());
						if (att != null) {

							addProblem(Messages.bind(Messages.Xml2MdConverter_6, attName, lvl.getCode()));
						} else {
							att = MdFactory.eINSTANCE.createAttribute();
							currentNode.getAttribute().add(att);
							att.setDefType(currentLevel.getCode() + "." + prop.getCode()); //$NON-NLS-1$
							if (prop.getType() == PropertyType.REFERENCE) {
								addAttributeToResolve(att, attValue);
							} else {
								att.setValue(attValue);
							}
						}
					} else {
						addProblem(Messages.bind(Messages.Xml2MdConverter_9, attName, lvl.getCode()));
					}
				}
				// createdNode is always true at this point. A repeated id overwrites the earlier
				// node in idMap.
				if (createdNode && id != null) {
					idMap.put(id, currentNode);
				}
				return;
			}

			boolean handled = false;
			// Before any level is open, currentLevel is null, so every element here is reported
			// and skipped.
			final Property p = currentLevel == null ? null : findProp(localName, currentLevel);

			if (p != null) {
				// Ca commence par attribut different de form <|attribute name="toto" ...>
				if (p.isUnbounded()) {
					// Repeated elements for an unbounded property accumulate in one shared
					// Attribute.
					Attribute att = currentNode.getAttributeByShortCode(p.getCode());
					if (att == null) {
						att = MdFactory.eINSTANCE.createAttribute();
						att.setDefType(currentLevel.getCode() + "." + p.getCode()); //$NON-NLS-1$
						currentNode.getAttribute().add(att);
					}
					// The key and value come from XML attributes. If either is absent, null is
					// stored for it.
					if (p.isKeyValue()) {
						String valueKey = null;
						String value = null;
						for (int i = 0; i < atts.getLength(); i++) {
							if (atts.getLocalName(i).equals("key")) { //$NON-NLS-1$
								valueKey = atts.getValue(i);
							} else if (atts.getLocalName(i).equals("value")) {//$NON-NLS-1$
								value = atts.getValue(i);
							}
						}
						if (p.getType() == PropertyType.REFERENCE) {
							// The referenced id is the element text, read in endElement.
							currentAttribute = att;
						} else {
							att.getValueEntry().put(valueKey, value);
						}

					} else {
						// For a list value or a referenced id, the element text is read in endElement.
						currentAttribute = att;
					}
					handled = true;
					// Marks the element as a property so its end tag does not move up to the
					// parent node.
					inPropertyElement = true;
				} else {
					addProblem(Messages.bind(Messages.Xml2MdConverter_15, p.getCode(), currentLevel.getCode()));
				}

			} else {
				addProblem(Messages.bind(Messages.Xml2MdConverter_18, localName));
			}

			if (!handled) {
				// Pushed so the matching end tag is recognised and consumed in endElement.
				skippedElements.push(localName);
			}

		}

		private Property findProp(String attName, Level lvl) {
			// The first property whose XML name matches wins, and null is returned when none does.
			for (Iterator<Property> iterator = lvl.getAttribute().iterator(); iterator.hasNext();) {
				Property p = iterator.next();
				if (attName.equals(p.getXmlName())) {
					return p;
				}
			}
			return null;
		}

		private Level findLevel(String localName) {

			for (Iterator<Level> iterator = tech.getLevel().iterator(); iterator.hasNext();) {
				Level l = iterator.next();
				if (l.getXmlName().equals(localName)) {
					return l;
				}
			}
			return null;
		}

		@Override
		public void endElement(String uri, String localName, String qName) throws SAXException {

			// Only the top of the stack is compared. A match pops it and discards any text read
			// inside.
			if (!skippedElements.isEmpty() && localName.equals(skippedElements.peek())) {

				skippedElements.pop();
				tagContentBuffer = null;
				return;
			}

			if (currentAttribute != null) {
				// String finished
				if (tagContentBuffer != null) {
					if (currentAttribute.getTechProperty().getType() == PropertyType.REFERENCE) {
						// Resolved with the other references once the whole document is read.
						addAttributeToResolve(currentAttribute, tagContentBuffer.toString());
					} else {
						currentAttribute.getValues().add(tagContentBuffer.toString());
					}
					tagContentBuffer = null;
				}
				currentAttribute = null;
			}
			// Only the end tag of a level element goes up to the parent node.
			if (inPropertyElement) {
				inPropertyElement = false;
			} else if (currentNode != null) {
				// A level end tag returns to the container node. When there is none, currentLevel
				// is left unchanged.
				currentNode = (MdNode) currentNode.eContainer();
				if (currentNode != null) {
					currentLevel = currentNode.getLevel();
				}

			}
			// Text still buffered here was not consumed by any property, so it is reported.
			if (tagContentBuffer != null) {
				addProblem(Messages.Xml2MdConverter_22 + localName);
				tagContentBuffer = null;
			}
		}

		@Override
		public void characters(char[] ch, int start, int length) throws SAXException {

			// A whitespace-only chunk is ignored only while no text has been buffered yet. Once
			// text has started, every chunk is kept. For example, chunks " " then "a" give "a",
			// while "a" then " " give "a ".
			if (tagContentBuffer == null) {
				// ignore le blanc
				String s = new String(ch, start, length);
				if (s.matches("\\s*")) { //$NON-NLS-1$
					return;
				}
				tagContentBuffer = new StringBuffer();
			}
			tagContentBuffer.append(ch, start, length);

		}

		@Override
		public void ignorableWhitespace(char[] ch, int start, int length) throws SAXException {

		}

		@Override
		public void processingInstruction(String target, String data) throws SAXException {

		}

		@Override
		public void skippedEntity(String name) throws SAXException {

		}

	}

	/**
	 * Collects every id per attribute, since an unbounded reference property can hold several.
	 */
	private void addAttributeToResolve(Attribute att, String nodeId) {
		List<String> l = attributeRefToResolve.get(att);
		if (l == null) {
			attributeRefToResolve.put(att, l = new ArrayList<String>());
		}
		l.add(nodeId);
	}

	public class Result {
		private List<Problem> problems;
		private MdNode result;

		public Result(List<Problem> problems, MdNode result) {
			super();
			this.problems = problems;
			this.result = result;
		}

		public List<Problem> getProblems() {
			return problems;
		}

		public MdNode getResult() {
			return result;
		}
	}

	/**
	 * Filled by the handler's id attributes and read when references are resolved in convert.
	 */
	Map<String, MdNode> idMap = new HashMap<String, MdNode>();
	Map<Attribute, List<String>> attributeRefToResolve = new HashMap<Attribute, List<String>>();

	SAXParserFactory parserFactory = SAXParserFactory.newInstance();

	public Xml2MdConverter() throws Exception {

		// External entities are disabled, and namespace awareness supplies the local names the
		// handler compares.
		this.parserFactory.setFeature("http://xml.org/sax/features/external-general-entities", false); //$NON-NLS-1$
		this.parserFactory.setFeature("http://xml.org/sax/features/external-parameter-entities", false); //$NON-NLS-1$
		this.parserFactory.setNamespaceAware(true);
	}

	public Result convert(InputStream xmlStream, MdNode substituteContainer, Level level) throws Exception {

		SAXParser parser = parserFactory.newSAXParser();

		// Create the XML reader
		XMLReader saxReader = parser.getXMLReader();

		// Set our content handler
		EventHanlder handler = new EventHanlder(substituteContainer, level);
		saxReader.setContentHandler(handler);

		// The whole document is parsed before any reference is resolved, so a reference may point
		// to a node defined later.
		saxReader.parse(new InputSource(xmlStream));

		for (Attribute att : attributeRefToResolve.keySet()) {
			List<String> l = attributeRefToResolve.get(att);
			final Property prop = att.getTechProperty();
			Assert.isTrue(prop.getType() == PropertyType.REFERENCE);
			if (l != null) {
				for (String s : l) {
					MdNode n = null;
					// A bare id gets a leading "#" so it parses as a relative URI with a fragment.
					// For example, "n1" becomes "#n1", whose fragment goes through extractEltID
					// into idMap. An id with no match is dropped without a problem.
					if (!s.contains("#")) { //$NON-NLS-1$
						s = "#" + s; //$NON-NLS-1$
					}
					URI uri = URI.createURI(s);
					if (uri.isRelative()) {
						String ID = CacheHelper.extractEltID(uri.fragment());
						n = idMap.get(ID);
					} else {
						// An absolute URI becomes an unresolved proxy node rather than being
						// looked up.
						MdNode ref = MdFactory.eINSTANCE.createMdNode();
						((InternalEObject) ref).eSetProxyURI(uri);
						n = ref;
					}
					if (n != null) {
						// Unbounded properties collect every target. A single reference keeps the
						// last one set.
						if (prop.isUnbounded()) {
							att.getRefs().add(n);
						} else {
							att.setRef(n);
						}
					}
				}
			}
		}

		// The root is null when no rootLevel element was found.
		return new Result(handler.problems, handler.rootNode);
	}

	public static String convertMd2XMLString(MdNode node, String encoding) throws Exception {

		ByteArrayOutputStream bos = null;
		StreamResult rs = new StreamResult(bos = new ByteArrayOutputStream());

		Properties p = new Properties();
		p.setProperty(OutputKeys.METHOD, "xml");//$NON-NLS-1$
		p.setProperty(OutputKeys.ENCODING, encoding);
		p.setProperty(OutputKeys.METHOD, "xml"); //$NON-NLS-1$
		p.setProperty(OutputKeys.INDENT, "yes"); //$NON-NLS-1$
		p.setProperty(OutputKeys.MEDIA_TYPE, "text"); //$NON-NLS-1$

		// The node's wrapper must be an MdNodeWrapper2, and setDocumentWrapper must run before
		// serializing.
		NodeInfo doc = node.getNodeWrapper();
		// The wrapper reads the document of the node's file (or of its substitute's file).
		((MdNodeWrapper2) doc).setDocumentWrapper(node);
		Configuration config = doc.getConfiguration();
		SerializerFactory sf = config.getSerializerFactory();

		PipelineConfiguration pipe = config.makePipelineConfiguration();
		Receiver receiver = null;
		TreeReceiver tr = null;
		try {
			receiver = sf.getReceiver(rs, pipe, p);
			// Declares the namespaces the attributes use (tech:*) on the elements.
			ComplexContentOutputter outputter = new ComplexContentOutputter();
			outputter.setPipelineConfiguration(pipe);
			outputter.setReceiver(receiver);
			// tr feeds the outputter, which feeds the serializer's receiver, so closing tr closes
			// the whole chain.
			tr = new TreeReceiver(outputter);
			tr.open();

			// The wrapper is sent as one item, and its whole subtree is written.
			UnfailingIterator iterator = SingletonIterator.makeIterator(doc);
			for (Item item = iterator.next(); item != null; item = iterator.next()) {
				tr.append(item, 0, 0);
			}
		} finally {
			// on ferme tr plutot que receiver directement
			if (tr != null)
				tr.close();
			else if (receiver != null)
				receiver.close();
		}
		// The bytes are decoded with the same encoding the serializer wrote them in.
		return new String(bos.toByteArray(), encoding);

	}

}
