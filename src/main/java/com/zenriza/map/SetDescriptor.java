/*
 * Declares a node in a tree of set descriptors, where each node has child nodes, a parent link, a
 * qualified-name label and the field it describes.
 */
package com.zenriza.map;

import javax.xml.namespace.QName;

import org.eclipse.emf.common.util.EList;

public interface SetDescriptor extends MapModelItem, ISetDescriptor {
	EList<SetDescriptor> getChild();
	Field getField();
	void setField(Field value);
	QName getLabel();
	void setLabel(QName value);
	SetDescriptor getParent();
	void setParent(SetDescriptor value);
}
