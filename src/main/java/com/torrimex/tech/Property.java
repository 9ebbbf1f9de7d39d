/*
 * EMF model interface for a level attribute, joining Element's icon and XPath data with
 * IProperty's code and value access. It stores mapping info kinds, a hint map, display and
 * category text, default, initial and default-value strings, metadata XPaths, reverse settings, a
 * tooltip, a PropertyType and a value set. Most flags come with unset and isSet so that an
 * explicit value can be told apart from a default.
 */
package com.torrimex.tech;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.common.util.EMap;

public interface Property extends Element, IProperty {
	/**
	 * May hold several MappingInfo kinds at once, such as MANDATORY and TYPE together.
	 */
	EList<MappingInfo> getMappingInfo();
	EMap<String, String> getHint();
	String getCategory();
	void setCategory(String value);
	String getCode();
	void setCode(String value);
	boolean isConfigurable();
	void setConfigurable(boolean value);
	void unsetConfigurable();
	boolean isSetConfigurable();
	String getDefault();
	void setDefault(String value);
	String getDefaultValue();
	void setDefaultValue(String value);
	String getDisplayName();
	void setDisplayName(String value);
	/**
	 * Display order is an int, so an unset order still reads as a number; isSetDisplayOrder tells
	 * that case from an explicit value.
	 */
	int getDisplayOrder();
	void setDisplayOrder(int value);
	void unsetDisplayOrder();
	boolean isSetDisplayOrder();
	boolean isEditable();
	void setEditable(boolean value);
	void unsetEditable();
	boolean isSetEditable();
	boolean isExternalizable();
	void setExternalizable(boolean value);
	void unsetExternalizable();
	boolean isSetExternalizable();
	boolean isExternalize();
	void setExternalize(boolean value);
	void unsetExternalize();
	boolean isSetExternalize();
	String getInitialValue();
	void setInitialValue(String value);
	boolean isKeyValue();
	void setKeyValue(boolean value);
	void unsetKeyValue();
	boolean isSetKeyValue();
	String getMdDefaultXpath();
	void setMdDefaultXpath(String value);
	String getMdXpathAccess();
	void setMdXpathAccess(String value);
	boolean isMultiLine();
	void setMultiLine(boolean value);
	void unsetMultiLine();
	boolean isSetMultiLine();
	boolean isNullable();
	void setNullable(boolean value);
	void unsetNullable();
	boolean isSetNullable();
	boolean isOverridableOnChildFile();
	void setOverridableOnChildFile(boolean value);
	void unsetOverridableOnChildFile();
	boolean isSetOverridableOnChildFile();
	boolean isRefreshPropertiesCompositeOnValueChange();
	void setRefreshPropertiesCompositeOnValueChange(boolean value);
	void unsetRefreshPropertiesCompositeOnValueChange();
	boolean isSetRefreshPropertiesCompositeOnValueChange();
	String getReverseCode();
	void setReverseCode(String value);
	String getReverseUpdateXpathQuery();
	void setReverseUpdateXpathQuery(String value);
	String getToolTip();
	void setToolTip(String value);
	/**
	 * PropertyType follows the same unset and isSet pattern as the boolean flags.
	 */
	PropertyType getType();
	void setType(PropertyType value);
	void unsetType();
	boolean isSetType();
	boolean isUnbounded();
	void setUnbounded(boolean value);
	void unsetUnbounded();
	boolean isSetUnbounded();
	/**
	 * The value set, like the string features, has no unset or isSet pair.
	 */
	ValueSet getValueSet();
	void setValueSet(ValueSet value);
	boolean isXdgHarvested();
	void setXdgHarvested(boolean value);
	void unsetXdgHarvested();
	boolean isSetXdgHarvested();
}
