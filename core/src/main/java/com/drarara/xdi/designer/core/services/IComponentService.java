package com.drarara.xdi.designer.core.services;

import java.util.Collection;
import java.util.Optional;

/**
 * Knows the installed components of the designer and the licence permission each requires.
 */
public interface IComponentService {

	/**
	 * An installed component.
	 */
	interface IComponent {

		/**
		 * @return the licence permission the component requires, or null
		 */
		String getLicensePermission();

		/**
		 * @return the label of the component
		 */
		String getLabel();
	}

	Optional<IComponent> getComponentByBundleProvider(String bundleName);

	Collection<IComponent> getComponents();
}
