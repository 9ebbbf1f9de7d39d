/*
 * Declares the model type that groups levels, value sets, actions, templates, XPath expressions
 * and metadata link types as lists, plus id, name, description and an extension priority whose
 * unset and isSet calls tell an explicit value apart from the default.
 */
package com.torrimex.tech;

import com.drarara.xdi.designer.core.models.ICacheWithMetaTypeName;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;

public interface Tech extends EObject , ITech , ICacheWithMetaTypeName {
	EList<Level> getLevel();

	EList<ValueSet> getValueSet();

	EList<Action> getAction();

	EList<Tpl> getTemplate();

	EList<XpathExpression> getXPathExpression();

	EList<MetaDataLinkType> getMetaDataLinkType();

	EList<String> getContributedRegistryID();

	String getDescription();

	void setDescription(String value);

	int getExtensionPriority();

	void setExtensionPriority(int value);

	void unsetExtensionPriority();

	boolean isSetExtensionPriority();

	String getId();

	void setId(String value);

	String getName();

	void setName(String value);

	EObject getRef();

	void setRef(EObject value);

	EList<EObject> getExtendedRefs();

}
