/*
 * EMF element that owns a list of Attribute objects and a list of Externalize settings.
 */
package com.torrimex.md;

import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.emf.common.util.EList;

public interface Configuration extends Element, IConfiguration, IAdaptable {


	EList<Attribute> getAttribute();

	EList<Externalize> getExternalize();
}
