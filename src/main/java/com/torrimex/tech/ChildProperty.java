/*
 * EMF model object for a child property entry: category, display name, a display order that can be
 * unset, a level reference held as a string, and an XPath for its display name.
 */
package com.torrimex.tech;

import org.eclipse.emf.ecore.EObject;

public interface ChildProperty extends EObject {
	String getCategory();
	void setCategory(String category);
	String getDisplayName();
	void setDisplayName(String displayName);
	int getDisplayOrder();
	void setDisplayOrder(int displayOrder);
	void unsetDisplayOrder();
	boolean isSetDisplayOrder();
	String getLevelRef();
	void setLevelRef(String levelRef);
	String getXPathDisplayName();
	void setXPathDisplayName(String value);
}
