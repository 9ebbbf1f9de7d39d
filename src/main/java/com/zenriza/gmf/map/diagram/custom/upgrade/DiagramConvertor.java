/*
 * Rewrites a version 1 diagram XML stream into the version 2 layout in a single streaming pass
 * with StAX. convert reads each event and routes start elements by local name: "children" elements
 * go to handleChild, "element" elements and note-attachment edges go to handleElement, other edges
 * are read past without being written, and everything else is copied by handleStartEvent.
 * handleChild renames node type codes through getV2Type, adds compartment children under
 * datastores, and reports which elements to drop. convert then skips a dropped element and its
 * subtree with the skipCount depth counter, and flushes and closes the writer and reader at the
 * end.
 */
package com.zenriza.gmf.map.diagram.custom.upgrade;

import com.zenriza.map.MapPackage;

import java.io.InputStream;
import java.io.OutputStream;
import java.util.Iterator;

import javax.xml.namespace.QName;
import javax.xml.stream.XMLEventReader;
import javax.xml.stream.XMLInputFactory;
import javax.xml.stream.XMLOutputFactory;
import javax.xml.stream.XMLStreamConstants;
import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamWriter;
import javax.xml.stream.events.Attribute;
import javax.xml.stream.events.Namespace;
import javax.xml.stream.events.StartElement;
import javax.xml.stream.events.XMLEvent;

import org.eclipse.gmf.runtime.diagram.ui.geoshapes.type.GeoshapeType;
import org.eclipse.gmf.runtime.diagram.ui.util.INotationType;

/**
 * Converts a version 1 style diagram and upgrades it to version 2 style
 *
 */
@SuppressWarnings("nls")
public class DiagramConvertor {

	/**
	 * Type codes written to the output. V2_FILTER and V1_SOURCE share a value without clashing,
	 * because V1 codes are only compared with input attributes and V2 codes are only written.
	 */
	private static final String V2_FILTER = "2002";
	private static final String V2_JOIN ="2005";
	private static final String V2_DATASTORE="2004";
	private static final String V2_VARIABLE="2003";
	private static final String V2_VARIABLE_ALIAS = "5002";
	private static final String V2_DATASTORE_ALIAS = "5005";
	private static final String V2_DATASTORE_SETDESC_CPT="7003";
	private static final String V2_DATASTORE_FIELD_CPT="7004";
	private static final String V2_DATASTORE_CONSTRAINT_CPT="7005";
	private static final String CHILDREN = "children";
	private static final String NOTATION_DECORATION_NODE="notation:DecorationNode";
	/**
	 * Type codes matched against the "type" attribute of input children elements; getV2Type maps
	 * each of the six to its V2 counterpart.
	 */
	private static final String V1_SOURCE="2002";
	private static final String V1_TARGET="2001";
	private static final String V1_JOIN="2003";
	private static final String V1_FILTER="2007";
	private static final String V1_VARIABLE="2008";
	private static final String V1_VARIABLE_ALIAS="5007";
	/**
	 * Child and edge type values that are copied through unchanged.
	 */
	private static final String T_NOTE="Note";
	private static final String T_NOTE_1="DiagramName";
	private static final String T_NOTE_2="Description";
	private static final String T_NOTE_EDGE="NoteAttachment";
	/**
	 * Qualified names used both to look up attributes on input elements and to write the
	 * attributes of the generated decoration nodes.
	 */
	private static final QName XMI_TYPE=new QName("http://www.omg.org/XMI","type","xmi");
	private static final QName XMI_ID=new QName("http://www.omg.org/XMI","id","xmi");
	private static final QName TYPE=new QName("type");
	private XMLEventReader reader;
	private XMLStreamWriter writer;
	/**
	 * Element depth inside a dropped subtree; 0 means events are being written. For a dropped
	 * children element with one nested child, the count goes 1, 2, 1, 0 and no tag is written.
	 */
	private int skipCount=0;
	/**
	 * Encoding used by the writer, declared in the output document.
	 */
	private String encoding;
	
	/**
	 * The same encoding is used to read the input, write the output, and fill the declaration that
	 * convert writes for START_DOCUMENT.
	 */
	public DiagramConvertor(InputStream v1InputStream, OutputStream v2OutputStream, String encoding) throws XMLStreamException{
		this.encoding = encoding;
		XMLInputFactory factory = XMLInputFactory.newInstance();
		// DTD support and external entities are both turned off, so the reader resolves no DTDs or
		// external entities from the input.
		factory.setProperty(XMLInputFactory.SUPPORT_DTD, false); // This disables DTDs entirely for that factory
		factory.setProperty("javax.xml.stream.isSupportingExternalEntities", Boolean.FALSE); // disable external entities
		reader = factory.createXMLEventReader(v1InputStream, encoding);
		XMLOutputFactory outfactory = XMLOutputFactory.newInstance();
		writer = outfactory.createXMLStreamWriter(v2OutputStream, encoding);
	}
	/**
	 * This method takes the v1 style diagram and the parameters used to configure the
	 * stream objects and creates the v2 style diagram.
	 * @throws XMLStreamException 
	 */
	public void convert() throws XMLStreamException{
		// Only the four handled event types are acted on; character data, comments and other
		// events fall through the switch and are not written.
		while(reader.hasNext()){
			XMLEvent event = reader.nextEvent();
			switch(event.getEventType()){
				case XMLStreamConstants.START_ELEMENT:{
					if(skipCount==0){
						StartElement se = event.asStartElement();
						// A false return means nothing was written, so this element starts a
						// skipped subtree and its matching end tag must not be written.
						if(CHILDREN.equals(se.getName().getLocalPart())){
							if(!handleChild(se)){
								skipCount++;
							}
						}else if("element".equals(se.getName().getLocalPart())){
							handleElement(se);
						}else if("edges".equals(se.getName().getLocalPart())){
							// getValue is called on the result directly, so every edges element is
							// expected to carry a type attribute.
							Attribute a = se.getAttributeByName(TYPE);
							// All edges which are NOT note attachments can be removed
							if(!T_NOTE_EDGE.equals(a.getValue())){
								// The loop reads up to and including the matching end tag, so the
								// END_ELEMENT case never sees it and skipCount stays unchanged.
								do{
									event = reader.nextEvent(); // Keep consuming until this is the end
								}while(event.getEventType()!=XMLStreamConstants.END_ELEMENT || 
										!event.asEndElement().getName().getLocalPart().equals("edges"));
							}else{
								handleElement(se);
							}
						}else{
							handleStartEvent(se);
						}
					}else{
						// Any start tag nested inside a dropped subtree deepens the count, so the
						// skip ends only at the dropped element's own end tag.
						skipCount++;
					}
					break;
				}
				case XMLStreamConstants.END_ELEMENT:{
					if(skipCount>0){
						skipCount--;
					}else{
						// This closes whichever element was last opened by handleStartEvent,
						// handleElement or handleChild; the generated decoration nodes close
						// themselves and do not affect this pairing.
						writer.writeEndElement();
					}
					break;
				}
				case XMLStreamConstants.START_DOCUMENT:{
					writer.writeStartDocument(encoding, "1.0");
					break;
				}
				case XMLStreamConstants.END_DOCUMENT:{
					writer.writeEndDocument();
					break;
				}
			}
		}
		writer.flush();
		writer.close();
		reader.close();
	}
	
	/**
	 * Copies a start tag with its namespaces and attributes unchanged, except that the "map"
	 * prefix is rebound to the current MapPackage namespace URI.
	 */
	private void handleStartEvent(StartElement se) throws XMLStreamException{
		writer.writeStartElement(se.getName().getPrefix(), se.getName().getLocalPart(), se.getName().getNamespaceURI());
		Iterator<?> it = se.getNamespaces();
		while(it.hasNext()){
			Namespace n = (Namespace) it.next();
			if(n.getPrefix().equals("map")){
				writer.writeNamespace(n.getPrefix(), MapPackage.eNS_URI);
			}else{
				writer.writeNamespace(n.getPrefix(), n.getNamespaceURI());
			}
		}
		it = se.getAttributes();
		while(it.hasNext()){
			Attribute a = (Attribute) it.next();
			writer.writeAttribute(a.getName().getPrefix(), a.getName().getNamespaceURI(), a.getName().getLocalPart(), a.getValue());
		}
	}
	
	/**
	 * Opens the element and copies its attributes. Source and target elements have their xmi:type
	 * rewritten to map:Datastore, and a map:Map element has its root href adjusted.
	 */
	private void handleElement(StartElement se) throws XMLStreamException{
		writer.writeStartElement(se.getName().getPrefix(), se.getName().getLocalPart(), se.getName().getNamespaceURI());
		Attribute xmiType = se.getAttributeByName(XMI_TYPE);
		if(xmiType!=null){
			if(xmiType.getValue().equals("map:Source") || xmiType.getValue().equals("map:Target")){
				Iterator<?> it = se.getAttributes();
				while(it.hasNext()){
					Attribute a = (Attribute) it.next();
					
					// The type attribute is recognised by its name: a StAX implementation may
					// return a new Attribute instance on each call.
					if(a.getName().equals(xmiType.getName())){
						// Both input types collapse into the single datastore type here, mirroring
						// getV2Type.
						writer.writeAttribute(a.getName().getPrefix(), a.getName().getNamespaceURI(), a.getName().getLocalPart(), "map:Datastore");
					}else{
						writer.writeAttribute(a.getName().getPrefix(), a.getName().getNamespaceURI(), a.getName().getLocalPart(), a.getValue());
					}
				}
				// Returning early skips the href adjustment below, which only applies to map:Map.
				return;
			}
		}
		Iterator<?> it = se.getAttributes();
		while(it.hasNext()){
			Attribute a = (Attribute) it.next();
			String value = a.getValue();
			// The V1 map was the root of its file (map.map#/); in V2 the document root holds it
			if(xmiType!=null && xmiType.getValue().equals("map:Map") && "href".equals(a.getName().getLocalPart()) && value.endsWith("#/")){
				// For example, "map.map#/" becomes "map.map#//@map".
				value = value + "/@map";
			}
			writer.writeAttribute(a.getName().getPrefix(), a.getName().getNamespaceURI(), a.getName().getLocalPart(), value);
		}
	}
	
	/**
	 * Returns true only when a start tag was written, so the END_ELEMENT case will close it. It
	 * returns false for a missing type attribute or any type that is not a known node, geoshape or
	 * note.
	 */
	private boolean handleChild(StartElement se) throws XMLStreamException{
		Attribute a = se.getAttributeByName(TYPE);
		if(a!=null && (V1_FILTER.equals(a.getValue()) || V1_JOIN.equals(a.getValue())
				|| V1_VARIABLE.equals(a.getValue()) || V1_VARIABLE_ALIAS.equals(a.getValue()) || V1_SOURCE.equals(a.getValue()) || V1_TARGET.equals(a.getValue()))){
			writer.writeStartElement(se.getName().getPrefix(), se.getName().getLocalPart(), se.getName().getNamespaceURI());
			Iterator<?> it = se.getAttributes();
			while(it.hasNext()){
				Attribute at = (Attribute) it.next();
				// Only the type attribute is replaced, using getV2Type; all other attributes keep
				// their values.
				if(at.getName().equals(a.getName())){
					writer.writeAttribute(at.getName().getPrefix(), at.getName().getNamespaceURI(), at.getName().getLocalPart(), getV2Type(a.getValue()));
				}else{
					writer.writeAttribute(at.getName().getPrefix(), at.getName().getNamespaceURI(), at.getName().getLocalPart(), at.getValue());
				}
			}
			// Each generated node is opened and closed at once, so it comes before any nested
			// children that convert later copies into this datastore.
			if(V1_SOURCE.equals(a.getValue()) || V1_TARGET.equals(a.getValue())) {
				// Create a new child node with the type of datastore alias
				writer.writeStartElement(se.getName().getPrefix(), CHILDREN, se.getName().getNamespaceURI());
				writer.writeAttribute(XMI_TYPE.getPrefix(), XMI_TYPE.getNamespaceURI(), XMI_TYPE.getLocalPart(),NOTATION_DECORATION_NODE);
				// Generated ids come from the source xmi:id plus a fixed suffix; an element with
				// id "n1" gets "n1_alias", "n1_setDescCompartment", "n1_fieldCompartment" and
				// "n1_constraintCompartment".
				writer.writeAttribute(XMI_ID.getPrefix(), XMI_ID.getNamespaceURI(), XMI_ID.getLocalPart(),
						se.getAttributeByName(XMI_ID).getValue()+"_alias");
				writer.writeAttribute(TYPE.getPrefix(), TYPE.getNamespaceURI(), TYPE.getLocalPart(),V2_DATASTORE_ALIAS);
				writer.writeEndElement();
				
				// Create a new child node with the type of set desc
				writer.writeStartElement(se.getName().getPrefix(), CHILDREN, se.getName().getNamespaceURI());
				writer.writeAttribute(XMI_TYPE.getPrefix(), XMI_TYPE.getNamespaceURI(), XMI_TYPE.getLocalPart(),NOTATION_DECORATION_NODE);
				writer.writeAttribute(XMI_ID.getPrefix(), XMI_ID.getNamespaceURI(), XMI_ID.getLocalPart(),
						se.getAttributeByName(XMI_ID).getValue()+"_setDescCompartment");
				writer.writeAttribute(TYPE.getPrefix(), TYPE.getNamespaceURI(), TYPE.getLocalPart(),V2_DATASTORE_SETDESC_CPT);
				writer.writeEndElement();
				
				// Create a new child node with the type of field
				writer.writeStartElement(se.getName().getPrefix(), CHILDREN, se.getName().getNamespaceURI());
				writer.writeAttribute(XMI_TYPE.getPrefix(), XMI_TYPE.getNamespaceURI(), XMI_TYPE.getLocalPart(),NOTATION_DECORATION_NODE);
				writer.writeAttribute(XMI_ID.getPrefix(), XMI_ID.getNamespaceURI(), XMI_ID.getLocalPart(),
						se.getAttributeByName(XMI_ID).getValue()+"_fieldCompartment");
				writer.writeAttribute(TYPE.getPrefix(), TYPE.getNamespaceURI(), TYPE.getLocalPart(),V2_DATASTORE_FIELD_CPT);
				writer.writeEndElement();
				
				// Create a new child node with the type of constraint
				writer.writeStartElement(se.getName().getPrefix(), CHILDREN, se.getName().getNamespaceURI());
				writer.writeAttribute(XMI_TYPE.getPrefix(), XMI_TYPE.getNamespaceURI(), XMI_TYPE.getLocalPart(),NOTATION_DECORATION_NODE);
				writer.writeAttribute(XMI_ID.getPrefix(), XMI_ID.getNamespaceURI(), XMI_ID.getLocalPart(),
						se.getAttributeByName(XMI_ID).getValue()+"_constraintCompartment");
				writer.writeAttribute(TYPE.getPrefix(), TYPE.getNamespaceURI(), TYPE.getLocalPart(),V2_DATASTORE_CONSTRAINT_CPT);
				writer.writeEndElement();
			}
		}else if(a!=null){
			boolean geoShape=false;
			// A type counts as a geoshape when it equals the semantic hint of any registered
			// GeoshapeType shape type.
			for(Object o : GeoshapeType.getShapeTypes()){
				if(((INotationType)o).getSemanticHint().equals(a.getValue())){
					geoShape = true;
					break;
				}
			}
			// Geoshapes and notes are copied unchanged, anything else is dropped
			if(geoShape || T_NOTE.equals(a.getValue())
					|| T_NOTE_1.equals(a.getValue())
					|| T_NOTE_2.equals(a.getValue())){
				writer.writeStartElement(se.getName().getPrefix(), se.getName().getLocalPart(), se.getName().getNamespaceURI());
				Iterator<?> it = se.getAttributes();
				while(it.hasNext()){
					Attribute at = (Attribute) it.next();
					writer.writeAttribute(at.getName().getPrefix(), at.getName().getNamespaceURI(), at.getName().getLocalPart(), at.getValue());
				}
			}else{
				return false;
			}
		}else{
			return false;
		}
		return true;
	}

	/**
	 * Both V1 source and target map to V2_DATASTORE. A null result only comes from codes outside
	 * the six, which handleChild screens out before calling this.
	 */
	private String getV2Type(String value) {
		if(value.equals(V1_FILTER)){
			return V2_FILTER;
		}else if(value.equals(V1_JOIN)){
			return V2_JOIN;
		}else if(value.equals(V1_SOURCE)){
			return V2_DATASTORE;
		}else if(value.equals(V1_TARGET)){
			return V2_DATASTORE;
		}else if(value.equals(V1_VARIABLE)){
			return V2_VARIABLE;
		}else if(value.equals(V1_VARIABLE_ALIAS)){
			return V2_VARIABLE_ALIAS;
		}
		return null;
	}
}
