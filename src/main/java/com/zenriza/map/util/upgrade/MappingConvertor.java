/*
 * Converts a v1 mapping XML document into the v2 form by streaming StAX events from one reader to
 * a writer. Two readers read the same content. The pre-pass over fastReader only decides whether a
 * source alias repeats an earlier target alias ignoring case, which turns on the "_2" suffix for
 * target aliases and process names. The main pass over reader sends each recognised start element
 * to a handler that writes the renamed element with filtered attributes, and skips unrecognised
 * subtrees with a depth counter. Handlers share per-datastore fields (id, target ref, hierarchy
 * flags) and the inTag/inCriteria text modes, and convert must run once, after construction.
 */
package com.zenriza.map.util.upgrade;

import java.io.InputStream;
import java.io.OutputStream;
import java.util.Iterator;
import java.util.UUID;

import javax.xml.namespace.QName;
import javax.xml.stream.XMLEventReader;
import javax.xml.stream.XMLInputFactory;
import javax.xml.stream.XMLOutputFactory;
import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamWriter;
import javax.xml.stream.events.Attribute;
import javax.xml.stream.events.Namespace;
import javax.xml.stream.events.StartElement;
import javax.xml.stream.events.XMLEvent;

public class MappingConvertor {
	private static final String SOURCE = "source";
	private static final String TARGET = "target";
	private static final String NAME = "name";
	private static final String ALIAS = "alias";
	private static final String MESSAGE = "message";
	private static final String DATASTORE = "datastore";
	private static final String CONNECTION = "connection";
	private static final String ANNOTATION = "annotation";
	private static final String VALUE = "value";
	private static final String CATEGORY = "category";
	/**
	 * Typed Object, yet matched through String.equals(Object), which compares content, so these
	 * behave like the String constants above.
	 */
	private static final Object STATUS = "status";
	private static final Object TYPE = "type";
	private static final Object MANDATORY = "mandatory";
	private static final Object POSITION = "position";
	private static final Object PRECISION = "precision";
	private static final Object SIZE = "size";
	private static final Object LOCATION = "location";
	private static final Object FULL_NAME = "fullName";

	/**
	 * These QNames carry no namespace, so getAttributeByName finds only unprefixed id, name and
	 * alias attributes.
	 */
	private static final QName ID = new QName("id");
	private static final QName Q_NAME = new QName("name");
	private static final QName Q_ALIAS = new QName("alias");
	
	/**
	 * reader drives the real conversion, fastReader only the alias pre-pass, and writer receives
	 * all v2 output.
	 */
	private XMLEventReader reader;
	private XMLEventReader fastReader;
	private XMLStreamWriter writer;

	/**
	 * Depth inside an unhandled subtree, 0 meaning not skipping; for <x><y/></x> with x unknown it
	 * goes 1, 2, 1, 0 and nothing of x or y is written.
	 */
	private int skipCount = 0;
	/**
	 * True only between a handled <tag> start and its end, so only that text is copied to the
	 * output.
	 */
	private boolean inTag = false;
	/**
	 * Set from the id of each source or target; with id "T1" the setDescriptor becomes
	 * "T1_setDesc" and every field inside references the same value.
	 */
	private String currentDataStoreId;
	/**
	 * Set from a target's copied ref attribute and cleared when that target ends, together with
	 * the two hierarchy flags below.
	 */
	private String currentTargetContainerRefId;
	private String currentTargetContainerName;
	private boolean isHierarchical = false;
	private boolean handledHierarchicalMissingRootField = false;

	/**
	 * Both input streams must carry the same document, because choices made in the pre-pass are
	 * applied to the main pass; DTDs and external entities are turned off for both readers, and a
	 * null encoding lets the writer use its default.
	 */
	public MappingConvertor(InputStream v1InputStream, InputStream copyInputStream, OutputStream v2OutputStream,
			String encoding) throws XMLStreamException {
		XMLInputFactory factory = XMLInputFactory.newInstance();
		factory.setProperty(XMLInputFactory.SUPPORT_DTD, false);
		factory.setProperty(XMLInputFactory.IS_SUPPORTING_EXTERNAL_ENTITIES, Boolean.FALSE);
		reader = factory.createXMLEventReader(v1InputStream, encoding);
		fastReader = factory.createXMLEventReader(copyInputStream, encoding);

		XMLOutputFactory outfactory = XMLOutputFactory.newInstance();
		writer = encoding == null ? outfactory.createXMLStreamWriter(v2OutputStream) : outfactory.createXMLStreamWriter(
				v2OutputStream, encoding);
	}
	
	/**
	 * Set during the pre-pass and never cleared, so once a clash is found it applies to every
	 * target and process of the document.
	 */
	private boolean incrementTargetName = false;
	
	// When we find a criteria, we have to look at the content :
	// -> if "NO_LOAD" then we get a tag <annotation name="template.load.disable" value="true" category="com.zenriza.map.helpers.semantic.v1"/>
	// -> otherwise we get a "tag"
	private boolean inCriteria;
	
	public void convert() throws XMLStreamException {
		
		// Alias (or name) of the most recent target seen in the pre-pass.
		String targetName = null;
		
		while(fastReader.hasNext()){
			XMLEvent event = fastReader.nextEvent();
			switch (event.getEventType()) {
			case XMLEvent.START_ELEMENT: {
				StartElement se = event.asStartElement();
				String s = se.getName().getLocalPart();
				boolean isSource = SOURCE.equals(s);
				if (isSource || TARGET.equals(s)){ // Only source or target matter here
					// Alias takes priority over name; every source and target is expected to carry
					// one of the two, since the value is read without a null check.
					Attribute a = se.getAttributeByName(Q_ALIAS);
					if(a == null){
						a =  se.getAttributeByName(Q_NAME);
					}
					String alias = a.getValue();
					if(isSource){
						// A target aliased "Orders" followed later by a source named "orders" sets
						// the flag; a source appearing before any target is never compared.
						if(targetName!=null && targetName.equalsIgnoreCase(alias)){
							incrementTargetName = true;
						}
					}else{
						targetName = alias;
					}
				}
				break;
			}
			}
		}
		
		fastReader.close();
		
		while (reader.hasNext()) {
			XMLEvent event = reader.nextEvent();

			switch (event.getEventType()) {
				case XMLEvent.START_ELEMENT: {
					// While skipping, each nested start only deepens the count, so its end will
					// not reach handleEndElement.
					if (skipCount != 0) {
						++skipCount;
					} else {
						StartElement se = event.asStartElement();
						// A false return means nothing was written for this element, so it and its
						// whole subtree are skipped.
						if (!handleStartEvent(se)) {
							++skipCount;
						}
					}
					break;
				}
	
				case XMLEvent.END_ELEMENT: {
					// Ends are matched against the skip depth first, so handleEndElement only sees
					// ends of elements whose starts were written or of criteria.
					if (skipCount > 0) {
						skipCount--;
					} else {
						handleEndElement(event);
					}
					break;
				}
	
				case XMLEvent.CHARACTERS: {
					// Text outside criteria and tag, such as indentation, is dropped; each
					// CHARACTERS event inside a criteria yields its own element.
					if (inCriteria) {
						String data = event.asCharacters().getData();
						// Exact comparison, so "NO_LOAD" surrounded by whitespace becomes a tag
						// instead of the annotation.
						if (data.equals("NO_LOAD")) {
							writer.writeStartElement(ANNOTATION);
							writer.writeAttribute("name", "template.load.disable");
							writer.writeAttribute("value", "true");
							writer.writeAttribute("category", "com.zenriza.map.helpers.semantic.v1");
							writer.writeEndElement();
						} else {
							writer.writeStartElement("tag");
							writer.writeCharacters(data);
							writer.writeEndElement();
						}
					}
					if (inTag) {
						writer.writeCharacters(event.asCharacters().getData());
					}
					break;
				}
	
				case XMLEvent.START_DOCUMENT: {
					handleStartDocument();
					break;
				}
	
				case XMLEvent.END_DOCUMENT: {
					handleEndDocument();
					break;
				}
			}
		}

		// Flushes before closing so buffered output reaches the stream; both readers are closed by
		// the time convert returns.
		writer.flush();
		writer.close();
		reader.close();
	}

	/**
	 * Closes the element opened by the matching handler; for a target it first adds the
	 * setDescriptor as its last child and resets the per-target state.
	 */
	private void handleEndElement(XMLEvent event) throws XMLStreamException {
		String s = event.asEndElement().getName().getLocalPart();
		if (s.equals("target")) {
			// create setDescriptor
			writer.writeStartElement("setDescriptor");
			// Must equal the setDescriptorRef written by handleTrgField for fields of this
			// datastore, both being built from currentDataStoreId.
			writer.writeAttribute("id", currentDataStoreId + "_setDesc");
			writer.writeAttribute("label", "A");
			writer.writeEndElement(); // close "setDescriptor">

			currentTargetContainerRefId = null;
			isHierarchical = false;
			handledHierarchicalMissingRootField = false;
		}
	
		// A criteria writes no start element, so writing an end here would close its parent too
		// early.
		if (!inCriteria) {
			writer.writeEndElement(); // close
		} else {
			// We ignore the end element of a criteria, because it's empty for
			// v2
			inCriteria = false;
		}
		if (s.equals("tag")) {
			inTag = false;
		}
	}

	/**
	 * Routes by local name only, ignoring namespace; criteria returns true without writing
	 * anything, so its end is still delivered.
	 */
	private boolean handleStartEvent(StartElement se) throws XMLStreamException {
		boolean res = true;
		String s = se.getName().getLocalPart();
		if ("srcField".equals(s)) {
			handleSrcField(se);
		} else if ("trgField".equals(s)) {
			handleTrgField(se);
		} else if (SOURCE.equals(s) || TARGET.equals(s)) {
			handleDatastore(se);
		} else if ("variable".equals(s)) {
			handleVariable(se);
		} else if ("join".equals(s) || "filter".equals(s)) {
			handleClause(se);
		} else if ("constraint".equals(s)) {
			handleConstraint(se);
		} else if ("tag".equals(s)) {
			handleTag(se);
		} else if ("process".equals(s)) {
			handleProcess(se);
		} else if ("parameter".equals(s)) {
			handleParameter(se);
		} else if ("map".equals(s)) {
			handleMap(se);
		} else if ("criteria".equals(s)) {
			inCriteria = true; // Character data of the criteria is written as annotation or tag
		} else {
			res = false;
		}

		return res;
	}

	/**
	 * Writes the root element in the v2 namespace keeping its prefix, then its namespace
	 * declarations and its attributes unchanged; the element stays open until its end event.
	 */
	private void handleMap(StartElement se) throws XMLStreamException {
		
		writer.writeStartElement(se.getName().getPrefix(), se.getName().getLocalPart(),
				"http://www.zenriza.com/v2/map");
		
		Iterator<Namespace> it = se.getNamespaces();
		while (it.hasNext()) {
			Namespace n = it.next();
			// Whatever prefix binds the v1 namespace, the default one included, is rebound to the
			// v2 namespace. Other declarations are copied unchanged.
			if(n.getNamespaceURI().equals("http://www.example.org/map")){ // Bind the v1 namespace's prefix to the v2 namespace
				writer.writeNamespace(n.getPrefix(), "http://www.zenriza.com/v2/map");
			} else {
				writer.writeNamespace(n.getPrefix(), n.getNamespaceURI());
			}
		}
			
		Iterator<Attribute> it1 = se.getAttributes();
		while (it1.hasNext()) {
			Attribute a = it1.next();
			writer.writeAttribute(a.getName().getPrefix(), a.getName().getNamespaceURI(),
					a.getName().getLocalPart(), a.getValue());
		}
		
	}
	
	/**
	 * Copies the parameter minus the dropped attributes and adds a random UUID id, so repeated
	 * conversions of one file give different ids.
	 */
	private void handleParameter(StartElement s) throws XMLStreamException {
		writer.writeStartElement(s.getName().getPrefix(), s.getName().getLocalPart(), s.getName()
				.getNamespaceURI());
		Iterator<Attribute> it = s.getAttributes();
		while (it.hasNext()) {
			Attribute a = it.next();
			String localName = a.getName().getLocalPart();
			if (	localName.equals("nodeCode") || 
					localName.equals("templateCriteria") ||
					localName.equals("visibility") ||
					localName.equals("ref") ||
					localName.equals("targetRef")) {
				continue; // Ignore these attributes
			}
			writer.writeAttribute(a.getName().getNamespaceURI(), a.getName().getLocalPart(), a.getValue());
		}
		writer.writeAttribute("id", UUID.randomUUID().toString());
	}
	
	
	private void handleProcess(StartElement s) throws XMLStreamException {
		// A process is written as a template element in the same namespace.
		writer.writeStartElement(s.getName().getPrefix(), "template", s.getName().getNamespaceURI());
		Iterator<Attribute> it = s.getAttributes();
		while (it.hasNext()) {
			Attribute a = it.next();
			String localName = a.getName().getLocalPart();
			
			// Checked before the drop list, so with the flag set a name "load" is written as
			// "load_2".
			if(incrementTargetName && localName.equals("name")){
				writer.writeAttribute(a.getName().getNamespaceURI(), a.getName().getLocalPart(), a.getValue()+"_2");
				continue;
			}
			if (	localName.equals("nodeCode") || 
					localName.equals("templateCriteria") ||
					localName.equals("visibility") ||
					localName.equals("ref") ||
					localName.equals("targetRef")) {
				continue; // Ignore these attributes
			}else if(a.getName().getLocalPart().equals(TARGET)){ // "target" becomes "process"
				writer.writeAttribute(a.getName().getNamespaceURI(), "process", a.getValue());
			}else{
				writer.writeAttribute(a.getName().getNamespaceURI(), a.getName().getLocalPart(), a.getValue());
			}
		}
		

		
		
	}

	/**
	 * Opens the tag element and enables text copying until its end event.
	 */
	private void handleTag(StartElement s) throws XMLStreamException {
		writer.writeStartElement(s.getName().getPrefix(), s.getName().getLocalPart(), s.getName()
				.getNamespaceURI());
		inTag = true;
	}

	/**
	 * Copies a constraint without its type, message and status attributes.
	 */
	private void handleConstraint(StartElement s) throws XMLStreamException {
		writer.writeStartElement(s.getName().getPrefix(), s.getName().getLocalPart(), s.getName()
				.getNamespaceURI());
		Iterator<Attribute> it = s.getAttributes();
		while (it.hasNext()) {
			Attribute a = it.next();
			String localName = a.getName().getLocalPart();
			if (localName.equals(TYPE) || localName.equals(MESSAGE) || localName.equals(STATUS)) {
				continue;
			}
			writer.writeAttribute(a.getName().getNamespaceURI(), a.getName().getLocalPart(),
					a.getValue());
		}

	}

	/**
	 * Handle join or filter
	 */
	private void handleClause(StartElement s) throws XMLStreamException {

		writer.writeStartElement(s.getName().getPrefix(), s.getName().getLocalPart(), s.getName()
				.getNamespaceURI());
		Attribute expression = null;
		String messageValue = null;
		Iterator<Attribute> it = s.getAttributes();
		while (it.hasNext()) {
			Attribute a = it.next();
			String localName = a.getName().getLocalPart();
			if (localName.equals("internalExpression") || localName.equals(STATUS)) {
				continue;
			} else if (localName.equals("expression")) {
				expression = a;
				continue;
			} else {
				writer.writeAttribute(a.getName().getNamespaceURI(), a.getName().getLocalPart(),
						a.getValue());
			}
			if (localName.equals(MESSAGE)) {
				messageValue = a.getValue();
			}
		}

		// Child annotations and the expression element come only after every attribute, because
		// once a child is written no more attributes can be added to this element.
		if (messageValue != null) {
			handleMessageHint(messageValue);
		}

		if (expression != null) {
			// Empty prefix and namespace URI, so this child is written unqualified even under a
			// prefixed parent.
			writer.writeStartElement("", "expression", "");
			writer.writeCharacters(expression.getValue());
			writer.writeEndElement();
		}
	}

	/**
	 * Turns layout hints embedded in a message into annotation children of the currently open
	 * element; without a position marker nothing is written, template included.
	 */
	private void handleMessageHint(String messageValue) throws XMLStreamException {
		int start = messageValue.indexOf("%position{");
		int end = messageValue.indexOf("}position%");

		if (start != -1 && end != -1) {
			// 10 is the length of "%position{"; "a%position{10;20;30;40}position%" yields
			// "10;20;30;40", so x=10, y=20, height=30, width=40.
			String sizes = messageValue.substring(start + 10, end);
			String[] c = sizes.split(";");

			// Parse the coordinates

			Integer x = null;
			if (c.length > 0) {
				try {
					// A non-numeric part leaves its value null instead of failing the conversion.
					x = Integer.valueOf(c[0]);
				} catch (NumberFormatException e) {
				}
			}

			Integer y = null;
			if (c.length > 1) {
				try {
					y = Integer.valueOf(c[1]);
				} catch (NumberFormatException e) {
				}
			}

			Integer height = null;
			if (c.length > 2) {
				try {
					height = Integer.valueOf(c[2]);
				} catch (NumberFormatException e) {
				}
			}

			Integer width = null;
			if (c.length > 3) {
				try {
					width = Integer.valueOf(c[3]);
				} catch (NumberFormatException e) {
				}
			}

			// write annotation location

			if (x != null && y != null) {
				writer.writeStartElement(ANNOTATION);
				writer.writeAttribute(NAME, "node.location");
				writer.writeAttribute(VALUE, "{" + x + ";" + y + "}");
				writer.writeAttribute(CATEGORY, "com.zenriza.map.helpers.diagram");
				writer.writeEndElement(); // close "annotation">
			}

			// write annotation size
			if (width != null || height != null) {
				writer.writeStartElement(ANNOTATION);
				writer.writeAttribute(NAME, "node.size");
				if (height == null) {
					height = -1;
				}
				if (width == null) {
					width = -1;
				}
				writer.writeAttribute(VALUE, "{" + width + ";" + height + "}");
				writer.writeAttribute(CATEGORY, "com.zenriza.map.helpers.diagram");
				writer.writeEndElement(); // close "annotation">
			}

			// Handle template

			start = messageValue.indexOf("%template{");
			end = messageValue.indexOf("}template%");
			if (start != -1 && end != -1) {
				// "%template{" is also 10 characters long, so the text between the markers is
				// taken as the template value.
				String templateHelper = messageValue.substring(start + 10, end);
				if (templateHelper != null) {
					writer.writeStartElement(ANNOTATION);
					writer.writeAttribute(NAME, "template.load");
					writer.writeAttribute(VALUE, templateHelper);
					writer.writeAttribute(CATEGORY, "com.zenriza.map.helpers.semantic");
					writer.writeEndElement(); // close "annotation">
				}
			}
		}
	}

	/**
	 * Copies a variable without its type, name, message and status attributes.
	 */
	private void handleVariable(StartElement s) throws XMLStreamException {
		writer.writeStartElement(s.getName().getPrefix(), s.getName().getLocalPart(), s.getName()
				.getNamespaceURI());
		Iterator<Attribute> it = s.getAttributes();
		while (it.hasNext()) {
			Attribute a = it.next();
			String localName = a.getName().getLocalPart();
			if (localName.equals(TYPE) || localName.equals(NAME) || localName.equals(MESSAGE) || localName.equals(STATUS)) {
				continue;
			}
			writer.writeAttribute(a.getName().getNamespaceURI(), a.getName().getLocalPart(),
					a.getValue());
		}
		
	}

	/**
	 * Writes a source or target as a datastore; the id attribute is required, and name and alias
	 * are held back so they can be rewritten after the loop.
	 */
	private void handleDatastore(StartElement s) throws XMLStreamException {

		boolean isTarget = s.getName().getLocalPart().equals("target");

		writer.writeStartElement(s.getName().getPrefix(), DATASTORE, s.getName().getNamespaceURI());
		currentDataStoreId = s.getAttributeByName(ID).getValue(); // Retrieve the ID for the datastore

		Attribute name = null;
		Attribute alias = null;
		String messageValue = null;
		boolean controlDefined = false;

		// Write the attributes
		Iterator<Attribute> it = s.getAttributes();
		while (it.hasNext()) {
			Attribute a = it.next();
			String localName = a.getName().getLocalPart();
			// Message is removed from the output attributes but kept for annotation parsing below.
			if (localName.equals(CONNECTION) || localName.equals(MESSAGE) || localName.equals(STATUS) || localName.equals(TYPE)) {
				if (localName.equals(MESSAGE)) {
					messageValue = a.getValue();
				}
				continue; // ignored for v2
			} else if (isTarget) {
				if (localName.equals(NAME)) {
					name = a;
					continue;
				}
			} else { // Source
				if (localName.equals(NAME)) {
					name = a;
					continue;
				}
				if (localName.equals(ALIAS)) {
					alias = a;
					continue;
				}
			}

			if(localName.equals("control")){
				controlDefined = true;
			}
			writer.writeAttribute(a.getName().getNamespaceURI(), a.getName().getLocalPart(),
					a.getValue());

			// Recorded after the attribute is written; it is cleared when the target ends.
			if (isTarget && localName.equals("ref")) {
				currentTargetContainerRefId = a.getValue();
			}
		}

		if (alias != null) {
			if(isTarget && incrementTargetName){
				writer.writeAttribute(alias.getName().getNamespaceURI(), ALIAS, alias.getValue() + "_2"); 
			} else{
				writer.writeAttribute(alias.getName().getNamespaceURI(), ALIAS, alias.getValue());
			}
		} else if (name != null) {
			if(isTarget && incrementTargetName){
				writer.writeAttribute(name.getName().getNamespaceURI(), ALIAS, name.getValue() + "_2"); 
			} else {
				writer.writeAttribute(name.getName().getNamespaceURI(), ALIAS, name.getValue());
			}
		}

		if (isTarget && name != null) { // Remembers the container name
			currentTargetContainerName = name.getValue();
			// A target missing control gets control="true"; one found in the loop was already
			// copied.
			if(!controlDefined){ // Ensure that a control attribute is there
				writer.writeAttribute(name.getName().getNamespaceURI(), "control", "true"); 
			}
		}

		// "[A]" pairs with the label "A" given to the setDescriptor at the target's end.
		if (name != null) {
			writer.writeAttribute(name.getName().getNamespaceURI(), "subExpression", "[A]");
		}

		// Annotations are child elements, so this must stay after every attribute write.
		if (messageValue != null) {
			handleMessageHint(messageValue);
		}

	}

	/**
	 * Writes a field holding an outer expression (id, setDescriptorRef, location, aggregate) whose
	 * inner expression carries the mapping as CDATA; the field stays open until its end event.
	 */
	private void handleTrgField(StartElement s) throws XMLStreamException {
	
		writer.writeStartElement(s.getName().getPrefix(), "field", s.getName().getNamespaceURI());
		Attribute expression = null;
		Attribute location = null;
		Attribute aggregate = null;
		Iterator<Attribute> it = s.getAttributes();
		while (it.hasNext()) {
			Attribute a = it.next();
			String localName = a.getName().getLocalPart();
			if (localName.equals(MANDATORY) 
				|| localName.equals("internalMapping")
				|| localName.equals(POSITION) 
				|| localName.equals(PRECISION) 
				|| localName.equals(SIZE) 
				|| localName.equals(TYPE) 
				|| localName.equals(MESSAGE) 
				|| localName.equals(FULL_NAME)
				|| localName.equals(STATUS) ) {
				// ignored for V2
			}else if(localName.equals("mapping")){
				expression = a;
			}else if (localName.equals("aggregate")){
				aggregate = a;
			}else if(localName.equals(LOCATION)){
				location = a;
			}else {
				writer.writeAttribute(a.getName().getNamespaceURI(), a.getName().getLocalPart(), a.getValue());
			}
			
			// Checked for every attribute, ignored ones included, so a fullName containing "/"
			// marks the target hierarchical although fullName is not written.
			if(!isHierarchical && (localName.equals("expand") || localName.equals("parent") || (localName.equals(FULL_NAME) && a.getValue().contains("/")))){ // detects hierarchical targets
				isHierarchical = true;
			}
		}
		
		writer.writeStartElement(s.getName().getPrefix(), "expression", s.getName().getNamespaceURI());
		// For field id "F1" in datastore "T1" this gives id "F1_expression" and setDescriptorRef
		// "T1_setDesc".
		writer.writeAttribute("id", s.getAttributeByName(ID).getValue() + "_expression"); // Same id with suffix
		writer.writeAttribute("setDescriptorRef", currentDataStoreId + "_setDesc");
		if(location!=null){
			writer.writeAttribute(location.getName().getPrefix(), location.getName().getNamespaceURI(), location.getName().getLocalPart(),location.getValue());
		}
		if(aggregate!=null){
			writer.writeAttribute(aggregate.getName().getPrefix(), aggregate.getName().getNamespaceURI(), aggregate.getName().getLocalPart(),aggregate.getValue());
		}
		writer.writeStartElement("expression");

		// Without a mapping attribute the inner expression is left empty.
		if(expression!=null){	writer.writeCData(expression.getValue()); }

		writer.writeEndElement(); // Inner End expression
		writer.writeEndElement(); // End expression
		
		
	}

	/**
	 * Copies a source field as field, dropping its type, size, position and other attributes in
	 * the list.
	 */
	private void handleSrcField(StartElement s) throws XMLStreamException {
		writer.writeStartElement(s.getName().getPrefix(), "field", s.getName().getNamespaceURI());
		Iterator<Attribute> it = s.getAttributes();
		while (it.hasNext()) {
			Attribute a = it.next();
			String localName = a.getName().getLocalPart();
			if (localName.equals(POSITION) || localName.equals(PRECISION)
				|| localName.equals(SIZE) || localName.equals(TYPE)
				|| localName.equals(MESSAGE) || localName.equals(MANDATORY) || localName.equals(FULL_NAME) 
				|| localName.equals(STATUS) || localName.equals(LOCATION)) {
				continue; // ignored for V2
			}
			writer.writeAttribute(a.getName().getNamespaceURI(), a.getName().getLocalPart(),
					a.getValue());

		}
	}

	private void handleEndDocument() throws XMLStreamException {
		writer.writeEndDocument();
	}

	private void handleStartDocument() throws XMLStreamException {
		writer.writeStartDocument();
	}
}
