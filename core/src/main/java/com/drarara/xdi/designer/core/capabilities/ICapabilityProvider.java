package com.drarara.xdi.designer.core.capabilities;

import java.util.Collection;

/**
 * An object declaring capabilities, a process template.
 */
public interface ICapabilityProvider {

	/**
	 * @return the capability of that category and name, or null
	 */
	ICapability getCapability(String category, String name);

	/**
	 * @return the capabilities of that category
	 */
	Collection<ICapability> getCapabilities(String category);
}
