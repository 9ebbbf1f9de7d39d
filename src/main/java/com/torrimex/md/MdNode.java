/*
 * Node of the model tree. It is a Configuration that also contains child configurations, child
 * nodes, templates, metadata links and usage attributes, and it holds one object reference.
 */
package com.torrimex.md;

import com.drarara.xdi.designer.core.models.ICacheWithMetaTypeName;
import com.drarara.xdi.designer.core.models.MetaDataLinkCapability;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;

public interface MdNode extends Configuration, IMdNode, MetaDataLinkCapability, ICacheWithMetaTypeName {

	EList<Configuration> getConfiguration();

	EList<MdNode> getNode();

	EList<Template> getTemplate();
	
	EList<MdLink> getMetaDataLink();

	EList<Attribute> getUsage();
	
	EObject getRef();

	void setRef(EObject value);
	
}
