/*
 * EMF model interface for a level, joining Element's icon and XPath data with ILevel's lookups. It
 * holds the level's child collections (attributes, XPath expressions, mapping types, property
 * pages, views, messages, child properties and a hint map) and a long run of flags and class
 * references. Parents, change-to targets and the super level are kept as plain strings, not Level
 * references. Connection, reverse and wizard behaviour are each described by a bundle name and
 * class name string pair.
 */
package com.torrimex.tech;

import java.math.BigInteger;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.common.util.EMap;

public interface Level extends Element, ILevel {
	EList<Property> getAttribute();
	EList<String> getParent();
	EList<XpathExpression> getXPathExpression();
	EList<MappingType> getMappingType();
	EList<PropertyPage> getPropertyPage();
	EList<String> getChangeTo();
	EList<View> getView();
	EList<MessageEntry> getMessages();
	/**
	 * Hints are an EMF string-to-string map, so a key is read directly instead of by scanning a
	 * list of entries.
	 */
	EMap<String, String> getHint();
	EList<ChildProperty> getChildProperty();
	/**
	 * Most enum and boolean features from here on come as getter, setter, unset and isSet;
	 * following the EMF unsettable pattern, isSet reports whether a value was stored, which tells
	 * an explicit value apart from the default even when the two are equal.
	 */
	DisplayType getActiveDisplayName();
	void setActiveDisplayName(DisplayType value);
	void unsetActiveDisplayName();
	boolean isSetActiveDisplayName();
	boolean isAutoDelete();
	void setAutoDelete(boolean value);
	void unsetAutoDelete();
	boolean isSetAutoDelete();
	String getCode();
	void setCode(String value);
	boolean isConfigurable();
	void setConfigurable(boolean value);
	void unsetConfigurable();
	boolean isSetConfigurable();
	boolean isConnection();
	void setConnection(boolean value);
	void unsetConnection();
	boolean isSetConnection();
	String getConnectionBundleName();
	void setConnectionBundleName(String value);
	String getConnectionClass();
	void setConnectionClass(String value);
	boolean isCreateAction();
	void setCreateAction(boolean value);
	void unsetCreateAction();
	boolean isSetCreateAction();
	String getDisplayName();
	void setDisplayName(String value);
	boolean isFiltered();
	void setFiltered(boolean value);
	void unsetFiltered();
	boolean isSetFiltered();
	boolean isHasName();
	void setHasName(boolean value);
	void unsetHasName();
	boolean isSetHasName();
	/**
	 * Returns a FileType, while ILevel.isIsFile, also on this type, answers with a boolean.
	 */
	FileType getIsFile();
	void setIsFile(FileType value);
	void unsetIsFile();
	boolean isSetIsFile();
	boolean isMandatory();
	void setMandatory(boolean value);
	void unsetMandatory();
	boolean isSetMandatory();
	boolean isMdLinkSupported();
	void setMdLinkSupported(boolean value);
	void unsetMdLinkSupported();
	boolean isSetMdLinkSupported();
	boolean isMoveAction();
	void setMoveAction(boolean value);
	void unsetMoveAction();
	boolean isSetMoveAction();
	OrderingMethod getOrderType();
	void setOrderType(OrderingMethod value);
	void unsetOrderType();
	boolean isSetOrderType();
	boolean isOverride();
	void setOverride(boolean value);
	void unsetOverride();
	boolean isSetOverride();
	OverridePolicy getOverridePolicy();
	void setOverridePolicy(OverridePolicy value);
	void unsetOverridePolicy();
	boolean isSetOverridePolicy();
	/**
	 * Position is an unbounded BigInteger and, like the string features, has no unset or isSet
	 * pair.
	 */
	BigInteger getPosition();
	void setPosition(BigInteger value);
	String getPositionReverseCode();
	void setPositionReverseCode(String value);
	boolean isRemoveAction();
	void setRemoveAction(boolean value);
	void unsetRemoveAction();
	boolean isSetRemoveAction();
	boolean isReverse();
	void setReverse(boolean value);
	void unsetReverse();
	boolean isSetReverse();
	String getReverseBundleName();
	void setReverseBundleName(String value);
	String getReverseClass();
	void setReverseClass(String value);
	String getReverseCode();
	void setReverseCode(String value);
	boolean isSubMetaDataFileCapability();
	void setSubMetaDataFileCapability(boolean value);
	void unsetSubMetaDataFileCapability();
	boolean isSetSubMetaDataFileCapability();
	String getSuperLevel();
	void setSuperLevel(String value);
	boolean isUnique();
	void setUnique(boolean value);
	void unsetUnique();
	boolean isSetUnique();
	String getWizardBundleName();
	void setWizardBundleName(String value);
	String getWizardClass();
	void setWizardClass(String value);
}
