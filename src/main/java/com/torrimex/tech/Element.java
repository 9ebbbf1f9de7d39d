/*
 * Base for model elements that carry icons: it joins EObject with IElement's icon URL and
 * meta-info lookups, and stores an icon list plus icon name, icon bundle, meta info, XML name and
 * XPath strings for condition, display name and icon.
 */
package com.torrimex.tech;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;

public interface Element extends EObject, IElement {
	EList<Icon> getIcons();
	String getIcon();
	void setIcon(String icon);
	String getIconBundleName();
	void setIconBundleName(String iconBundleName);
	String getMetaInf();
	void setMetaInf(String metaInf);
	String getXmlName();
	void setXmlName(String xmlName);
	String getXpathCondition();
	void setXpathCondition(String xpathCondition);
	String getXpathDisplayName();
	void setXpathDisplayName(String xpathDisplayName);
	String getXpathIcon();
	void setXpathIcon(String xpathIcon);
}
