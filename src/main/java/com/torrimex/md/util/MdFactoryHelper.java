/*
 * Creates metadata model objects through MdFactory.eINSTANCE and sets their defType, optionally
 * attaching a new node to a parent or filling a new attribute from an existing one.
 */
package com.torrimex.md.util;

import com.torrimex.md.Attribute;
import com.torrimex.md.MdFactory;
import com.torrimex.md.MdNode;
import com.torrimex.md.MdRootNode;
import com.torrimex.md.impl.StringToStringMapEntryImpl;

public class MdFactoryHelper {
	public static Attribute createAttribute(String defType) {
		Attribute att = MdFactory.eINSTANCE.createAttribute();
		att.setDefType(defType);
		return att;
	}
	
	/**
	 * Copies defType, name, value and ref, then replaces the new attribute's values, refs and
	 * entry map with the source's contents; the id is not copied.
	 */
	public static Attribute createAttribute(Attribute att) {
		Attribute retour = MdFactory.eINSTANCE.createAttribute();
		retour.setDefType(att.getDefType());
		retour.setName(att.getName());
		retour.setValue(att.getValue());
		retour.setRef(att.getRef());
		retour.getValues().clear();
		retour.getValues().addAll(att.getValues());
		retour.getRefs().clear();
		retour.getRefs().addAll(att.getRefs());
		retour.getValueEntry().clear();
		retour.getValueEntry().putAll(att.getValueEntry());
		return retour;
	}
	
	public static MdNode createMdNode(String defType) {
		MdNode node = MdFactory.eINSTANCE.createMdNode();
		node.setDefType(defType);
		return node;
	}
	
	public static MdRootNode createMdRootNode(String defType) {
		MdRootNode node = MdFactory.eINSTANCE.createMdRootNode();
		node.setDefType(defType);
		return node;
	}
	
	public static MdNode createMdNode(String newDefType, MdNode parent) {
		MdNode node = MdFactory.eINSTANCE.createMdNode();
		node.setDefType(newDefType);
		// The new node is added to the parent's node list before it is returned.
		parent.getNode().add(node);
		return node;
	}
	
	public static StringToStringMapEntryImpl createStringToStringMapEntry() {
		// Builds an anonymous subclass of StringToStringMapEntryImpl directly, not through
		// MdFactory.
		return new  StringToStringMapEntryImpl() {};
	}

}
