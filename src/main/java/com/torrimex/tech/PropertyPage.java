/*
 * Property page entry holding a page name together with a bundle name and a class name.
 */
package com.torrimex.tech;

import org.eclipse.emf.ecore.EObject;

public interface PropertyPage extends EObject {
	String getBundleName();
	void setBundleName(String value);
	String getClassName();
	void setClassName(String value);
	String getPageName();
	void setPageName(String value);
}
